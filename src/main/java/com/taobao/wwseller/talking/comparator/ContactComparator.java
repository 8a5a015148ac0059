package com.taobao.wwseller.talking.comparator;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.talking.activity.MessageList;

import java.util.Comparator;

import net.lorsatec.taobao.db.model.ContactModel;

/**
 * 联系人列表排序器
 * 
 */
public final class ContactComparator implements Comparator {
	/**
	 * The order depends on the static MessageList.refreshType and currentTab, so both must be set
	 * before sorting. With type 6 and tab 1, contacts sort by ascending last-login time. With
	 * other tabs except 0 and 2, every pair compares as equal. With type 5, or type 6 tab 2, the
	 * most unread come first and ties fall back to newest login first.
	 */
	@Override
	public int compare(Object object1, Object object2) {
		ContactModel mContactModel1 = (ContactModel) object1;
		ContactModel mContactModel2 = (ContactModel) object2;
		int flag = 0;
		LogUtlis.e("list 排序===>","MessageList.activityType:"+MessageList.refreshType+"===MessageList.tabState:"+MessageList.currentTab);
		if(MessageList.refreshType==6){			
			if (MessageList.currentTab == 0) {
				
			} else if (MessageList.currentTab == 1) {
				long flag1 = mContactModel1.getLastlogintime() - mContactModel2
						.getLastlogintime();
				return (int) flag1;
			} else if (MessageList.currentTab == 2) {

				flag = mContactModel2.getUnreadcnt()
						- mContactModel1.getUnreadcnt();
				LogUtlis.e("mContactModel1===>" + mContactModel1.getContact(),
						"mContactModel2===>" + mContactModel2.getContact());
				LogUtlis.e("MessageList.tabState===>"
						+ MessageList.currentTab, "flag====>" + flag);
				if (flag != 0) {
					return flag;
				}
			} else {
				return flag;
			}
		}else if(MessageList.refreshType==5){
			flag = mContactModel2.getUnreadcnt()
				- mContactModel1.getUnreadcnt();
			if (flag != 0) {
				return flag;
			}
		}
		// This is the shared fallback: the most recent last-login time comes first.
		long timeDiff = mContactModel2.getLastlogintime()
				- mContactModel1.getLastlogintime();
		return (int) timeDiff;
	}

}
