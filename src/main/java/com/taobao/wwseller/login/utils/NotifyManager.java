/*
 * Builds the user-facing texts for contact, group, blacklist and hangup results from string
 * resources, and posts and cancels the app's status-bar notifications and toasts. Notifications go
 * out under fixed ids from AppManager (onlineSmallIcon, systemMsgIcon, logoIcon), so each new one
 * of a kind replaces the last. Each one opens NotifyHelp with a notify_type extra telling it what
 * to do. One static NotificationManager is fetched lazily and shared. lastNotifyContactId and
 * lastNotifyId record the chat contact and the system message on screen, so the cancel methods can
 * ignore stale requests. Most text getters read LoginState.accountManager for display names.
 */
package com.taobao.wwseller.login.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.taobao.net.imservice.Group;
import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.model.SysHistoryMessageModel;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

import java.util.List;

public class NotifyManager {

	/**
	 * get string from the resources
	 * 
	 * @param resourceID
	 * @param format
	 *            the format arguments
	 * @return formatted string
	 */


	private static String getFormattedString(int resourceID, String... format) {
		// Varargs make format an empty array rather than null when no arguments are given, so
		// every resource text passes through String.format, and a literal percent sign must be
		// written as %% in the resource.
		String source = AppManager.context.getString(resourceID);
		if (source == null) {
			source = "";
		} else if (format != null) {
			source = String.format(source, format);
		}
		return source;
	}

	/**
	 * A success value of 0 means success, and any other value selects the failure text.
	 * LoginState.accountManager must be non-null.
	 */
	public static String getRemoveContactText(String contact, int success) {

		String contactName;
		contactName=LoginState.accountManager.getContactDisplayName(contact);

		if (success == 0) {
			String result = getFormattedString(
					R.string.SysText_RemoveContactScuess, contactName);
			return result;
		} else {
			String result;
			result = getFormattedString(
					R.string.SysText_RemoveContactFailed, contactName);
			return result;
		}

	}

	/**
	 * Like every getter here that calls getContactDisplayName, this needs
	 * LoginState.accountManager to be non-null.
	 */
	public static String getAddContactVerifyText(String contact) {
		String myText = getFormattedString(R.string.SysText_AddContactVerify,
				LoginState.accountManager.getContactDisplayName(contact));
		return myText;
	}

	public static String getBeAddedVerifyText(String contact, String verify) {
		String myText = getFormattedString(
				R.string.SysText_BeAddedContactVerify, LoginState.accountManager
						.getContactDisplayName(contact), verify);
		return myText;
	}
	
	//处理添加联系人时的文本提示
	public static String getAddContactText(String contactname, int nSuccess,
			int error, String extcode) {

		/** 获取显示用户的id */
		String showContactName;

		// Keeps only what follows the first "cntaobao" (8 characters), so "cntaobaoabc" and
		// "xcntaobaoabc" both show as "abc". A null name, or one without that marker, shows as an
		// empty name.
		if (contactname != null && contactname.contains("cntaobao")) {
			showContactName = contactname.substring(contactname.indexOf("cntaobao")
					+ 8);
		} else {
			showContactName = "";
		}
		LogUtlis.i("info", contactname + "********************"
				+ showContactName);
		if (nSuccess == 0) {
			String result = getFormattedString(
					R.string.SysText_AddContactScuess, showContactName);
			return result;
		} else {
			String result;
			// The failure text carries the reason from getContactErrorText, so codes 785 and 770
			// also append extcode.
			result = getFormattedString(
					R.string.SysText_AddContactFailed, showContactName,
					LoginErrorParse.getContactErrorText(error, extcode));
			return result;
		}

	}

	public static String getMoveGroupText(String cntgroupname,int success, long groupid) {

		String contactName=LoginState.accountManager.getContactDisplayName(cntgroupname);

		String groupName = "";
		// Every group is checked without stopping, so if two groups share groupid, the last one's
		// name wins; with no match the name stays empty. This needs accountManager and its
		// aliwwService to be non-null.
		for (Group group : (List<Group>) LoginState.accountManager.aliwwService.getOnlineContacts()) {
			if (group.groupId==groupid) {
				groupName=group.getName();
			}
		}
		String result;
		if (success == 0) {
			result=contactName+"移动到"+groupName+"成功";
		} else {
			result=contactName+"移动到"+groupName+"失败";
		}
		return result;
	}

	public static String getAddContactRejectedText(String savedUserId,String strDesc) {
		String myText = getFormattedString(R.string.SysText_AddContactRejected,
				LoginState.accountManager.getContactDisplayName(savedUserId), strDesc);
		return myText;
	}

	public static String getAddCntNtfAddedText(String savedUserId) {
		String myText = getFormattedString(R.string.SysText_AddCntNtfAdded,
				LoginState.accountManager.getContactDisplayName(savedUserId));
		return myText;
	}

	/**
	 * Unlike the other texts, this one shows the raw id rather than a display name, so it does not
	 * touch accountManager.
	 */
	public static String getSubscribeMsgText(String savedUserId) {
		String myText = getFormattedString(R.string.SysText_SubscribeMsg, savedUserId);
		return myText;
	}
	
	public static String getHangupText(boolean success) {
		if (success) {
			return getFormattedString(R.string.SysText_HangupYesScuess);
		} else 
			return getFormattedString(R.string.SysText_HangupNoScuess);
	}
	
	public static String getBlackText(String contact, int nSuccess) {
		String showContactName;
		showContactName = LoginState.accountManager.getContactDisplayName(contact);
		LogUtlis.i("info", "showContactName==========="
				+ showContactName);
		// Zero means success; any other nSuccess value selects the failure resource.
		if (nSuccess == 0) {
			return getFormattedString(
					R.string.SysText_AddBlackScuess, showContactName);
		}else {
			return getFormattedString(
					R.string.SysText_AddBlacktFailed, showContactName);
		}

	}
	
	public static String getRemoveBlackText(String contact, int nSuccess) {
		String showContactName;
		LogUtlis.e("info", "aliwwInstance"+ "***************"+LoginState.accountManager);
		showContactName = LoginState.accountManager.getContactDisplayName(contact);	
		LogUtlis.e("info", "showContactName"+"***************"
				+ showContactName);
		if (nSuccess == 0) {
			return getFormattedString(
					R.string.SysText_RemoveBlackScuess, showContactName);
		}else {
			return getFormattedString(
					R.string.SysText_RemoveBlacktFailed, showContactName);
		}
	}


	/**
	 * Used only by the cancel methods and the toast methods; the show methods use
	 * AppManager.context instead.
	 */
	public static Context context=null;

	/**
	 * Created lazily by whichever method runs first and then shared by all. A cancel method called
	 * before any show, and before context is set, does nothing.
	 */
	private static NotificationManager notificationManager;

	public static void cancelAllNotifications() {
		if(notificationManager==null)
		{
			if(context==null) return;
			notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		// Clears the online, system-message and chat notifications and resets both trackers, but
		// leaves the arrowIcon notification that cancelPendingNotify handles.
		notificationManager.cancel(AppManager.onlineSmallIcon);
		notificationManager.cancel(AppManager.systemMsgIcon);
		notificationManager.cancel(AppManager.logoIcon);

		lastNotifyContactId = null;
		lastNotifyId = 0;
	}

	public static void showNotification(int icon, String ticker, String message) {
		if(notificationManager==null)
		{
			notificationManager=(NotificationManager) AppManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Notification nf = new Notification(icon, ticker, System
				.currentTimeMillis());
		// The notification is ongoing and cannot be cleared by the user. Posting again under
		// onlineSmallIcon replaces the previous status notification instead of adding another.
		nf.flags = Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR;
		Intent nitent = new Intent(AppManager.context, NotifyHelp.class);
		// With request code 0 and no update flag, an equal intent reuses the existing PendingIntent
		// along with its old extras. Different data keeps the intents distinct.
		nitent.setData(Uri.parse(ticker));
		// online status notification type
		nitent.putExtra("notify_type", 1);
		PendingIntent npendingIntent = PendingIntent.getActivity(AppManager.context,
				0, nitent, PendingIntent.FLAG_IMMUTABLE);
		nf.setLatestEventInfo(AppManager.context, ticker, message, npendingIntent);
		notificationManager.notify(AppManager.onlineSmallIcon, nf);
	}

	/**
	 * These record what the chat and system-message notifications currently show, so the cancel
	 * methods remove a notification only when the caller names the same contact or message.
	 */
	public static String lastNotifyContactId = null;
	public static long lastNotifyId = 0;

	public static void cancelSystemNotify(long msgid) {

		if(notificationManager==null)
		{
			if(context==null) return;
			notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		// Zero cancels unconditionally; any other id cancels only if it is the one last shown.
		// With 42 shown, cancelSystemNotify(41) does nothing, while 42 or 0 clears it.
		if ((msgid == lastNotifyId) || (msgid == 0)) {
			notificationManager.cancel(AppManager.systemMsgIcon);
			lastNotifyId = 0;
		}

	}

	public static void showSendErrorNotify(Friend friend,
			int rid) {
		if(notificationManager==null)
		{
			notificationManager=(NotificationManager) AppManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		String ticker = AppManager.context
				.getString(R.string.Send_Message_Error_Notify_Title_Text);
		// Uses the systemMsgIcon id, so it replaces any system-message notification, but it leaves
		// lastNotifyId unchanged.
		Notification nf = new Notification(R.drawable.ww_system_msg, ticker,
				System.currentTimeMillis());
		nf.flags = Notification.FLAG_AUTO_CANCEL;
		Intent nitent = new Intent(AppManager.context, NotifyHelp.class);
		// rid must be a format resource that takes one argument, the friend's alias name. The
		// message text also serves as the intent data.
		String message = AppManager.context.getString(rid,friend.getAliasName());
		nitent.setData(Uri.parse(message));
		// NotifyHelp has no case for type 4, so tapping this notification only finishes that
		// activity.
		nitent.putExtra("notify_type", 4);
		PendingIntent npendingIntent = PendingIntent.getActivity(AppManager.context,
				0, nitent, PendingIntent.FLAG_IMMUTABLE);
		nf.setLatestEventInfo(AppManager.context, ticker, message, npendingIntent);
		notificationManager.notify(AppManager.systemMsgIcon, nf);
	}

	public static void showMessageNotify(Friend friend, ChatMessage msg) {
		if(notificationManager==null)
		{
			notificationManager=(NotificationManager) AppManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// msg must be non-null, because its body and type are read without a check.
		if (friend == null)
			return;

		String nickname = friend.getNickName();
		String ticker = String.format(AppManager.context.getString(
				R.string.FMsgNotifyContent), nickname);
		String selectText = msg.body;
		RemoteViews views = new RemoteViews(AppManager.context
				.getPackageName(), R.layout.notify_item_icon_text_icon);
		views.setImageViewResource(R.id.icon_li_1, R.drawable.msg_notification);
		views.setTextViewText(R.id.text_li_1, nickname);
		// types 7 and 6 are image messages
		if (msg.type == 7
				|| msg.type == 6) {
			views.setTextViewText(R.id.text_li_2, "【图片】");
		} else {
			views.setTextViewText(R.id.text_li_2, selectText);
		}

		// The count badge text is taken from the friend as is, unlike the system notification,
		// which caps its count.
		views.setTextViewText(R.id.icon_li_2, friend.getCountText());
		Notification nf;
		if (msg.type == 7
				|| msg.type == 6) {
			nf = new Notification(R.drawable.msg_notification, ticker + ": 【图片】",
					System.currentTimeMillis());
		} else {
			nf = new Notification(R.drawable.msg_notification, ticker + ": "
					+ selectText, System.currentTimeMillis());
		}

		nf.contentView = views;
		nf.flags = Notification.FLAG_AUTO_CANCEL;

		Intent nitent = new Intent(AppManager.context, NotifyHelp.class);
		// The contact's rawId as data gives each contact its own PendingIntent. The fixed logoIcon
		// id means only one chat notification is visible at a time, each replacing the last.
		nitent.setData(Uri.parse(friend.rawId));
		nitent.putExtra("notify_type", 2);
		nitent.putExtra("strarg1", friend.rawId);
		nitent.putExtra("nickname", friend.nickName);
		LogUtlis.e("contactModel.contact",friend.rawId);
		LogUtlis.e("contactModel.contact",friend.nickName);
		nf.contentIntent = PendingIntent.getActivity(AppManager.context,
				0, nitent, PendingIntent.FLAG_IMMUTABLE);

		notificationManager.notify(AppManager.logoIcon, nf);
		// Lets cancelContactNotify remove this notification later when it is asked for the same
		// contact.
		lastNotifyContactId = friend.rawId;
		
	}

	// 旺旺消息通知下拉拉框。
	public static void showSysMessageNotify(SysHistoryMessageModel msg) {
		if(notificationManager==null)
		{
			notificationManager=(NotificationManager) AppManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if (msg == null)
			return;
		LogUtlis.i("info","type==========="+msg.type);
		final String showText;
		if (msg.type ==4) {
			showText=AppManager.context.getString(R.string.AliwwMsgNotify);
		}else {
			// Html.fromHtml strips the markup so the ticker and the view show plain text; type 4
			// uses a fixed resource instead of the body.
			showText = Html.fromHtml(msg.body).toString();
		}
		RemoteViews views = new RemoteViews(AppManager.context
				.getPackageName(), R.layout.notify_item_icon_text_icon);
		views.setImageViewResource(R.id.icon_li_1, R.drawable.msg_notification);
		views.setTextViewText(R.id.text_li_1, AppManager.context.getText(R.string.strAliwwTitle));
		views.setTextViewText(R.id.text_li_2, showText);
		// Counts this account's MessageModel rows for contact systemmsg whose unread column is 0.
		// This needs LoginState.accountManager and its accountModel to be non-null.
		String sql = "select count(*) from MessageModel  where accountid="+LoginState.accountManager.accountModel.getId()+"  and contactname=\"systemmsg\" and unread=0";
		int count = AppManagerSqlDao.getInstance().queryInt(sql);
		// Above 9 the badge shows "9+", so a count of 10 shows "9+" and a count of 9 shows "9".
		if (count >9){
			views.setTextViewText(R.id.icon_li_2, "9+");
		}else{
			views.setTextViewText(R.id.icon_li_2, count +"");
		}
		
		LogUtlis.e("sql", count+ "xx");
		Notification nf = new Notification(R.drawable.msg_notification,
				showText, System.currentTimeMillis());
		nf.flags = Notification.FLAG_AUTO_CANCEL;
		nf.contentView = views;

		Intent nitent = new Intent(AppManager.context, NotifyHelp.class);
		// Title plus id as data gives each system message its own PendingIntent.
		nitent.setData(Uri.parse(msg.title + msg.id));
		nitent.putExtra("notify_type", 3);
		nitent.putExtra("longarg", msg.id);
		LogUtlis.d("SysemMessage", "" + msg.id);

		nf.contentIntent = PendingIntent.getActivity(AppManager.context,
				0, nitent, PendingIntent.FLAG_IMMUTABLE);

		notificationManager.notify(AppManager.systemMsgIcon, nf);
		NotifyManager.lastNotifyId = msg.id;
		// With the contact tracker cleared, cancelContactNotify leaves the logoIcon notification
		// in place until showMessageNotify sets the tracker again.
		lastNotifyContactId = null;

	}

	public static void cancelContactNotify(String msgFlag) {
		if(notificationManager==null)
		{
			if(context==null) return;
			notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		LogUtlis.e("removeContactMessageNotify", "msgFlag="+msgFlag);
		LogUtlis.e("removeContactMessageNotify", "lastNotifyContactId="+lastNotifyContactId);
		// Cancels only when a contact is tracked and msgFlag names it or is null. With "a"
		// tracked, "b" leaves the notification in place, while "a" or null removes it.
		if (null != lastNotifyContactId
				&& (lastNotifyContactId.equals(msgFlag) || (null == msgFlag))) {
			LogUtlis.e("removeContactMessageNotify", "remove="+lastNotifyContactId);
			notificationManager.cancel(AppManager.logoIcon);
			lastNotifyContactId = null;
		}

	}

	public static void cancelPendingNotify() {
		if(notificationManager==null)
		{
			if(context==null) return;
			notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		// arrowIcon is not cleared by cancelAllNotifications, so this method is the only one here
		// that removes it.
		notificationManager.cancel(AppManager.arrowIcon);
	}

	/**
	 * One shared toast: each show cancels the previous one, so rapid calls replace the text
	 * instead of queuing several toasts.
	 */
	public static Toast toast = null;

	public static void showToast(String text) {
		if (context == null || text == null)
			return;

		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showToastWithContext(String text) {
		Context context = NotifyManager.context;
		// Falls back to AppManager.context when NotifyManager.context is unset; showToast has no
		// such fallback and silently does nothing.
		if (context == null)
			context = AppManager.context;
		if (context == null || text == null)
			return;

		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}

}
