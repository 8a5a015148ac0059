/*
 * Contract for anything that supplies the view drawn as a tab's indicator.
 */
package com.taobao.wwseller.common.ui;

import android.view.View;

interface TabIndicator {
    /**
     * @return View包含tab标题(一般就是每个tab上面的文字说明). 选项卡的主机使用此视图来显示选项卡的指示.
     */
    View getIndicatorView();
	
}
