/*
 * Turns a tab tag into a tab number and records a statistics count for it. Tab 1 records 10, tab 2
 * records 2, tab 3 records 4 and tab 5 records 5. Tab 4 and any other number record nothing.
 */
package com.taobao.wwseller.login.activity;

import com.taobao.wwseller.common.ui.TabHost2;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.utils.StatisticsUtils;

final class ListTabChangeListener implements
		TabHost2.OnTabChangeListener {
	ListTabChangeListener(ListTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String s) {
		try {
			LogUtlis.e("invokeOnTabChangeListener===>",
					(new StringBuilder("===>")).append(s).toString());
			// Example: "Tab3" becomes "tab3", then "3", which parses to 3 and records 4. A tag
			// that leaves non-digits behind throws NumberFormatException, which is caught and
			// printed.
			s = s.toLowerCase().replaceAll("tab", "");
			LogUtlis.e("invokeOnTabChangeListener===>",
					(new StringBuilder("===>")).append(s).toString());
			int i = Integer.valueOf(s).intValue();
			LogUtlis.e("invokeOnTabChangeListener===>",
					(new StringBuilder("===>")).append(i).toString());
			switch (i) {
			case 1:
				StatisticsUtils.recordModelCount(10);
				break;

			case 2:
				StatisticsUtils.recordModelCount(2);
				break;

			case 3:
				StatisticsUtils.recordModelCount(4);
				break;

			case 4:
			default:
				break;

			case 5:
				StatisticsUtils.recordModelCount(5);
				break;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	final ListTabActivity activity;
}
