/*
 * Turns a stored MessageModel system notice into a display record that can travel through a
 * Parcel. The MessageModel constructor picks the title, body and contact fields by type, taking
 * titles from string resources and bodies from NotifyManager text helpers; type 3 also parses a
 * time||title||id body. showDialog later opens the dialog that matches the same type and, for a
 * nonzero id, clears the system session on the service. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.taobao.wwseller.login.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AddFriendDialog;
import com.taobao.wwseller.login.ui.GoodFriendNoticeDialog;
import com.taobao.wwseller.login.ui.InfoDialog;
import com.taobao.wwseller.login.ui.LinkInfoDialog;
import com.taobao.wwseller.login.ui.VerifyInfoDialog;
import com.taobao.wwseller.login.ui.WebInfoDialog;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.UIHelper;

import java.util.Date;

import net.lorsatec.taobao.db.model.MessageModel;

public class SysHistoryMessageModel implements Parcelable {
	public int id;
	public int type;
	public String title;
	public String body;
	public long timestamp;
	public boolean isUnread;
	/**
	 * contactName, rawBody and extraInfo start empty, so types that don't set them are parceled as
	 * empty strings rather than null.
	 */
	public String contactName = "";
	public String rawBody = "";
	public String extraInfo = "";

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, rebuilding isUnread from
	 * the 1/0 int.
	 */
	public SysHistoryMessageModel(Parcel parcel) {
		//读对象
		id = parcel.readInt();
		type = parcel.readInt();
		title = parcel.readString();
		body = parcel.readString();
		timestamp = parcel.readLong();
		isUnread = parcel.readInt() != 0;
		contactName = parcel.readString();
		rawBody = parcel.readString();
		extraInfo = parcel.readString();
	}

	public SysHistoryMessageModel(MessageModel item) {
		this.id = item.getId();
		this.type = item.getType();
		// Multiplying by 1000L makes the product a long.
		this.timestamp = item.getDate() * 1000L;
		// Zero means read and any other stored value means unread. Type 11 also passes this same
		// value on to its failure text.
		if (item.getUnread() == 0)
			this.isUnread = false;
		else
			this.isUnread = true;
		// Types without a case keep title and body null and contactName empty.
		switch (this.type) {
		case 3:
			this.title = AppManager.context
					.getString(R.string.SysText_SubscribeMsgTitle);
			// item13 stays null unless the body parses fully, in which case the body is shown as
			// an empty string.
			SubscribeItem item13 = null;
			String sbody = ChatMessage.toPlainText(item.getBody());
			if (sbody != null) {
				String time = null;
				String appId = null;
				String appTitle = null;
				// body layout: time||title||content
				int pos1 = sbody.indexOf("||");
				// pos1 > 0 requires a non-empty time before the first ||, and pos2 is searched for
				// after it. For example, 093015||Shop||42 gives time 093015, appTitle Shop and
				// appId 42.
				if (pos1 > 0) {
					time = sbody.substring(0, pos1);
					int pos2 = sbody.indexOf("||", pos1 + 2);
					if (pos2 > 0) {
						appTitle = sbody.substring(pos1 + 2, pos2);
						appId = sbody.substring(pos2 + 2);
					}
				}
				// appId is set only after both separators were found, so time and appTitle are
				// non-null here.
				if (appId != null) {
					long t = 0L;
					// Six digits are read as HHmmss for today, so 093015 gives 09:30:15 today.
					// Year, month and day come from the deprecated Date getters, so they already
					// match the constructor's offsets.
					if (time.length() == 6) {
						Date nt = new Date();
						int year = nt.getYear();
						int month = nt.getMonth();
						int day = nt.getDate();
						int dt = Integer.parseInt(time.substring(0, 2));
						int min = Integer.parseInt(time.substring(2, 4));
						int sec = Integer.parseInt(time.substring(4, 6));
						t = new Date(year, month, day, dt, min,
								sec).getTime();
					} else if (time.length() == 14) {
						// Fourteen digits are read as yyyyMMddHHmmss. 1900 is subtracted from the
						// year and 1 from the month because the deprecated Date constructor takes
						// a year offset from 1900 and a zero-based month.
						int year = Integer.parseInt(time.substring(0, 4));
						int month = Integer.parseInt(time.substring(4, 6));
						int day = Integer.parseInt(time.substring(6, 8));
						int dt = Integer.parseInt(time.substring(8, 10));
						int min = Integer.parseInt(time.substring(10, 12));
						int sec = Integer.parseInt(time.substring(12, 14));
						t = new Date(year - 1900, month - 1, day, dt, min,
								sec).getTime();
					} else {
						// Any other length falls back to AppManager.lastTime plus the time elapsed
						// since boot. A non-digit inside a 6- or 14-character time makes parseInt
						// throw NumberFormatException.
						t = AppManager.lastTime + SystemClock.elapsedRealtime();
					}

					// The parsed time t goes into the SubscribeItem only; this.timestamp keeps the
					// value set from the stored date.
					item13 = new SubscribeItem(appId, t, appTitle);
				}
			}

			if (item13 == null) {
				this.body = "";
			} else {
				// The body is the app title, a newline, then the subscribe text NotifyManager
				// returns for appId.
				this.body = new StringBuilder(String.valueOf(item13.appTitle)).append("\n")
						.append(NotifyManager.getSubscribeMsgText(item13.appId))
						.toString();
			}
			break;
		// Types 10 and 16 get the same title and success text. Type 11 differs by passing 1, the
		// stored unread value and the body to getAddContactText.
		case 10:
			this.title = AppManager.context
					.getString(R.string.SysText_AddContactScuessTitle);
			this.body = NotifyManager.getAddContactText(item.getContactname(),
					0, 0, null);
			this.contactName = item.getContactname();
			break;
		case 11:
			this.title = AppManager.context
					.getString(R.string.SysText_AddContactFailedTitle);
			this.body = NotifyManager.getAddContactText(item.getContactname(),
					1, item.getUnread(), item.getBody());
			this.contactName = item.getContactname();
			break;
		case 12:
			this.title = AppManager.context
					.getString(R.string.SysText_AddContactVerifyTitle);
			this.body = NotifyManager.getAddContactVerifyText(item
					.getContactname());
			this.contactName = item.getContactname();
			break;
		case 13:
			this.title = AppManager.context
					.getString(R.string.SysText_AddCntNtfAddedTitle);
			this.body = NotifyManager.getAddCntNtfAddedText(item
					.getContactname());
			this.contactName = item.getContactname();
			break;
		case 14:
			this.title = AppManager.context
					.getString(R.string.SysText_BeAddedContactVerifyTitle);
			this.body = NotifyManager.getBeAddedVerifyText(item
					.getContactname(), item.getBody());
			// The stored text gets < and > replaced by entities in body, while rawBody keeps it
			// unchanged.
			this.body = this.body.replace("<", "&lt;");
			this.body = this.body.replace(">", "&gt;");
			this.contactName = item.getContactname();
			this.rawBody = item.getBody();
			break;
		case 15:
			this.title = AppManager.context
					.getString(R.string.SysText_AddContactRejectedTitle);
			this.body = NotifyManager.getAddContactRejectedText(item
					.getContactname(), item.getBody());
			this.contactName = item.getContactname();
			this.rawBody = item.getBody();
			break;
		case 16:
			this.title = AppManager.context
					.getString(R.string.SysText_AddContactScuessTitle);
			this.body = NotifyManager.getAddContactText(item.getContactname(),
					0, 0, null);
			this.contactName = item.getContactname();
			break;
		// Types 17 to 22 pair a success text (0) with a failure text (1) for blacklisting,
		// unblacklisting and removing a contact.
		case 17:
			this.title = AppManager.context
					.getString(R.string.SysText_AddBlackScuessTitle);
			this.body = NotifyManager.getBlackText(item.getContactname(), 0);
			this.contactName = item.getContactname();
			break;
		case 18:
			this.title = AppManager.context
					.getString(R.string.SysText_AddBlacktFailedTitle);
			this.body = NotifyManager.getBlackText(item.getContactname(), 1);
			this.contactName = item.getContactname();
			break;
		case 19:
			this.title = AppManager.context
					.getString(R.string.SysText_RemoveBlackScuessTitle);
			this.body = NotifyManager.getRemoveBlackText(
					item.getContactname(), 0);
			this.contactName = item.getContactname();
			break;
		case 20:
			this.title = AppManager.context
					.getString(R.string.SysText_RemoveBlacktFailedTitle);
			this.body = NotifyManager.getRemoveBlackText(
					item.getContactname(), 1);
			this.contactName = item.getContactname();
			break;
		case 21:
			this.title = AppManager.context
					.getString(R.string.SysText_RemoveContactScuessTitle);
			this.body = NotifyManager.getRemoveContactText(item
					.getContactname(), 0);
			this.contactName = item.getContactname();
			break;
		case 22:
			this.title = AppManager.context
					.getString(R.string.SysText_RemoveContactFailedTitle);
			this.body = NotifyManager.getRemoveContactText(item
					.getContactname(), 1);
			this.contactName = item.getContactname();
			break;

		// Type 4 shows the stored body unchanged under the generic system-message title.
		case 4:
			this.title = AppManager.context.getString(R.string.FSystemMsg);
			this.body = item.getBody();
			break;

		default:
			break;
		}

	}

	/**
	 * Opens the dialog for this record's type, with the text laid out as timestamp, blank line,
	 * then body. Types 12 to 14 first look up, or create, the contact by contactName.
	 */
	public final void showDialog(final Context context) {

		switch (this.type) {
		case 4:
			new WebInfoDialog(String.format("%s \n\n%s \n", UIHelper
					.formatTimestamp(this.timestamp), this.body), context)
					.createDialog();
			break;

		// Types 10 and 16 share one dialog, just as they share a title and body in the
		// constructor.
		case 10:
		case 16:
			new InfoDialog(R.string.DAddInfoTitle, String.format("%s \n\n%s \n", UIHelper
					.formatTimestamp(this.timestamp), this.body), context)
					.show();
			break;
		case 11:
			new InfoDialog(R.string.DAddInfoErrorTitle, String.format("%s \n\n%s \n",UIHelper
					.formatTimestamp(this.timestamp) , this.body), context)
					.show();
			break;

		case 12:
			new VerifyInfoDialog(LoginState.accountManager
					.getOrCreateContact(this.contactName), context)
					.show();
			break;
		case 13:
			new AddFriendDialog(LoginState.accountManager
					.getOrCreateContact(this.contactName), String.format("%s \n\n%s \n", UIHelper
					.formatTimestamp(this.timestamp), this.body), context)
					.createDialog();
			break;
		case 14:
			new GoodFriendNoticeDialog(LoginState.accountManager
					.getOrCreateContact(this.contactName), String.format("%s \n\n%s \n", UIHelper
					.formatTimestamp(this.timestamp),this.body), context)
					.buildDialog();
			break;

		case 15:
			new InfoDialog(R.string.LAddContactRefuseTitle, String.format("%s \n\n%s \n", UIHelper
					.formatTimestamp(this.timestamp), this.body), context)
					.show();
			break;
		case 3:
			new LinkInfoDialog(String.format("%s \n\n%s \n", UIHelper
					.formatTimestamp(this.timestamp), this.body), context)
					.show();
			break;
		default:
			break;
		}
		// Runs for every type, including types with no dialog; an id of 0 or a missing service
		// skips the clear.
		if (this.id != 0 && LoginState.accountManager.aliwwService != null)
			LoginState.accountManager.aliwwService
					.clearSystemSession(this.id);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here must match the Parcel constructor; isUnread is written as 1 or 0.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.id);
		parcel.writeInt(this.type);
		parcel.writeString(this.title);
		parcel.writeString(this.body);
		parcel.writeLong(this.timestamp);
		parcel.writeInt(this.isUnread ? 1 : 0);
		parcel.writeString(this.contactName);
		parcel.writeString(this.rawBody);
		parcel.writeString(this.extraInfo);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new SysHistoryMessageCreator();
}
