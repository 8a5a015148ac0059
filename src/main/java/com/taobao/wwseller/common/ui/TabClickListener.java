/*
 * Click listener bound to one tab index; a click reports that index to the widget's selection
 * listener with fromUser true.
 */
package com.taobao.wwseller.common.ui;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final TabWidget2 tabWidget;
    private final int tab;

    private TabClickListener(TabWidget2 tabwidget, int i) {
        tabWidget = tabwidget;
        tab = i;
    }
    
    public final void onClick(View view) {
        tabWidget.listener.onTabSelected(tab, true);
    }

    /**
     * The byte argument is ignored.
     */
    TabClickListener(TabWidget2 tabwidget, int i, byte byte0) {
        this(tabwidget, i);
    }
}
