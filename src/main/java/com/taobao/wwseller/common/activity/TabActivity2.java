package com.taobao.wwseller.common.activity;

import android.app.ActivityGroup;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.TabHost2;

/**
 * A TabActivity built on TabHost2: the layout tab_host2 holds the tab strip (R.id.tabs) and the
 * content frame (R.id.tabcontent) in which the tabs' activities run.
 */
public class TabActivity2 extends ActivityGroup {

	private TabHost2 tabHost;

	public TabHost2 getTabHost() {
		if (tabHost == null) {
			setContentView(R.layout.tab_host2);
			tabHost = (TabHost2) findViewById(R.id.tabhost);
			tabHost.setup(getLocalActivityManager());
		}
		return tabHost;
	}
}
