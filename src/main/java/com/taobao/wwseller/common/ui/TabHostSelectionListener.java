/*
 * Turns a tab selection into setCurrentTab on the host; user selections also move focus into the
 * tab content.
 */
package com.taobao.wwseller.common.ui;

final class TabHostSelectionListener implements TabSelectionListener {
	final TabHost2 tabHost;

	TabHostSelectionListener(TabHost2 tabhost) {
	    tabHost = tabhost;
	}
	
	public final void onTabSelected(int i, boolean flag)
	{
		tabHost.setCurrentTab(i);
	    if(flag)
	    	tabHost.tabContent.requestFocus(2);
	}
}
