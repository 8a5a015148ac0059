/*
 * Handles taps on rows of the chat history list, choosing the action by the type of the row view's
 * tag. A ChatMessage tag resends that message. Its body goes to the activity's contactId, its
 * stored row is deleted, and both the history list and any open chat screen are reloaded. A
 * MessageViewHolder tag opens PictureInfoActivity, but only for a type 7 or type 6 message whose
 * extra is a PictureInfo and whose state is 4. Every failure along either path is caught and
 * logged.
 */
package com.taobao.wwseller.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.activity.PictureInfoActivity;
import com.taobao.wwseller.talking.activity.picture.PictureInfo;
import com.taobao.wwseller.talking.adapter.MessageViewHolder;

import net.lorsatec.taobao.db.AppManagerSqlDao;

final class HistoryTalkingItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	HistoryTalkingItemClickListener(HistoryTalkingMessageActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		LogUtlis.e("onitemclick", (new StringBuilder("arg3")).append(l)
				.toString());
		try {
			// The message is sent before its row is deleted. If sendMessage throws, the catch
			// below skips the delete and both reloads.
			if (view.getTag() instanceof ChatMessage) {
				ChatMessage chatmessage = (ChatMessage) view.getTag();
				LoginState.accountManager.sendMessage(activity.contactId,
						chatmessage.body);
				// The row's id is concatenated straight into the statement, so only the row whose
				// id matches the tapped message is removed.
				String s = (new StringBuilder(
						"delete  from MessageModel where id ="))
						.append(chatmessage.id).toString();
				LogUtlis.e("sql", s);
				AppManagerSqlDao.getInstance(AppManager.context)
						.executeStatement(s);
				activity.reloadMessages();
				// Both lists read the table that was just changed. The chat screen is refreshed
				// too, but only while FriendTalkingActivity.instance is set.
				if (FriendTalkingActivity.instance != null)
					FriendTalkingActivity.instance.loadMessages(true);
				Toast.makeText(activity,
						activity.getString(R.string.talk_sendState_ReSendOK), 0).show();
			} else {
				// Any tag that is not a ChatMessage is cast here. A tag of another type throws
				// ClassCastException, which is caught and logged. A null tag casts to null and is
				// skipped by the check below.
				MessageViewHolder messageviewholder = (MessageViewHolder) view
						.getTag();
				if (messageviewholder != null) {
					ChatMessage chatmessage1 = messageviewholder.message;
					if (chatmessage1 != null) {
						LogUtlis.e("onitemclick", (new StringBuilder("msg.id"))
								.append(chatmessage1.id).toString());
						LogUtlis.e("onitemclick",
								(new StringBuilder("msg.pos")).append(i)
										.toString());
						// Type 5 messages do nothing on a tap.
						if (chatmessage1.type != 5) {
							if (chatmessage1.type == 7) {
								if (chatmessage1.extra != null
										&& (chatmessage1.extra instanceof PictureInfo)) {
									String s1 = chatmessage1.remark;
									int state;
									// The remark field holds the picture's state as a number. A
									// null or empty remark defaults to 5, which matches no case,
									// so nothing opens. A non-numeric remark throws
									// NumberFormatException into the catch. Example: remark "4"
									// gives state 4, which opens the viewer.
									if (Utils.StringisNotNull(s1))
										state = Integer.parseInt(s1);
									else
										state = 5;
									LogUtlis.e("msg.type",
											(new StringBuilder("statei"))
													.append(state).toString());
									switch (state) {
									case 4:
										Intent intent = new Intent(activity,
												PictureInfoActivity.class);
										Bundle bundle1 = new Bundle();
										String s3 = ((PictureInfo) chatmessage1.extra)
												.toJsonString();
										bundle1.putString("sourcefilepath", s3);
										// Type 7 messages pass jumptype "readok", while the type 6
										// branch below passes "snedok". The rest of the intent is
										// the same in both.
										bundle1.putString("jumptype", "readok");
										intent.putExtras(bundle1);
										activity.startActivity(intent);
										break;

									default:
										break;
									}
								}
							} else if (chatmessage1.type == 6
									&& chatmessage1.extra != null
									&& (chatmessage1.extra instanceof PictureInfo)) {
								String s = chatmessage1.remark;
								int i1;
								if (Utils.StringisNotNull(s))
									i1 = Integer.parseInt(s);
								else
									i1 = 5;
								LogUtlis.e("msg.type",
										(new StringBuilder("statei")).append(i1)
												.toString());
								switch (i1) {
								case 4:
									Intent intent1 = new Intent(activity,
											PictureInfoActivity.class);
									Bundle bundle = new Bundle();
									String s2 = ((PictureInfo) chatmessage1.extra)
											.toJsonString();
									bundle.putString("sourcefilepath", s2);
									bundle.putString("jumptype", "snedok");
									intent1.putExtras(bundle);
									activity.startActivity(intent1);
									break;

								default:
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception exception) {
			// Catches every exception from either branch, including bad casts and number parsing,
			// so a tap never crashes the list.
			LogUtlis.e("onItemClickError", exception);
		}
	}

	final HistoryTalkingMessageActivity activity;
}
