/*
 * Contract for a tab's body: supply its content view and hide it.
 */
package com.taobao.wwseller.common.ui;

import android.view.View;

interface TabContent {
	
	 View getContentView();
    /**
     * 将选项卡的内容视图隐藏掉.
     */
	 void hide();
}
