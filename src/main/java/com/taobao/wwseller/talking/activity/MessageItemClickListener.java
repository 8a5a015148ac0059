/*
 * Opens the screen for a tapped MessageList row, chosen by the selected tab. On the system tab it
 * opens SystemMessageDetail with the tapped message's id. On any other tab it looks the contact up
 * in the account's contact cache and starts FriendTalkingActivity with the contact's raw id and
 * nickname.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;

import net.lorsatec.taobao.db.model.ContactModel;
import net.lorsatec.taobao.db.model.MessageModel;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageList messageList;

	MessageItemClickListener(MessageList messageList) {
		this.messageList = messageList;
	}

	public final void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		if (messageList.selectedId != messageList.systemTab.getId()) {

			LogUtlis.e("MeaageList=====>", "position==>" + paramInt);

			// paramInt indexes recentAdapter.contacts directly, so row positions must line up one
			// to one with that list.
			ContactModel contactModel = (ContactModel) messageList.recentAdapter.contacts
					.get(paramInt);
			Friend contact = LoginState.accountManager.contactCache
					.getContact(contactModel.getContact());

			// A contact missing from the cache gets no feedback, and the tap does nothing.
			if (contact != null) {
				LogUtlis.i("info", contactModel.getContactname()
						+ "===========>" + contactModel.getGroupid());
				
				// A contact whose groupId is -11 gets a long toast instead of a chat screen;
				// duration 1 equals Toast.LENGTH_LONG.
				if(contact.groupId==-11L){
					Toast.makeText(messageList,
							"不能和在自己黑名单中的用户聊天", 1).show();
				}else{
					Intent intent = new Intent(messageList, FriendTalkingActivity.class);

					Bundle localBundle = new Bundle();

					localBundle.putString("contactId", contact.rawId);

					localBundle.putString("nickname", contact.nickName);

					intent.putExtras(localBundle);

					messageList.startActivity(intent);
				}
			}

		} else {
			Intent localIntent = new Intent(messageList, SystemMessageDetail.class);

			Bundle localBundle = new Bundle();

			localBundle.putInt("id",
					((MessageModel) messageList.systemAdapter.items.get(paramInt)).getId());
			// With CLEAR_TOP, an existing SystemMessageDetail in the task has the activities above
			// it closed instead of a new copy being stacked.
			localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			localIntent.putExtras(localBundle);
			// cancelSystemNotify is called with 0 before the detail screen opens.
			NotifyManager.cancelSystemNotify(0L);

			messageList.startActivity(localIntent);
		}
	}
}
