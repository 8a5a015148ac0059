/*
 * Shows one system message loaded by id from the MessageModel table, marks it read in the database
 * and in the message list's in-memory adapter, and refreshes the unread badge on the first tab.
 * Friend-request types 13 and 14 get accept/reject buttons, but only while the message was still
 * unread. For type 4 the body goes into a WebView, either as inline HTML or as a URL; other types
 * render their HTML in a TextView. The static instance keeps a single detail screen: opening a new
 * one finishes the previous one.
 */
package com.taobao.wwseller.talking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.activity.AliActivityEx;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;

public class SystemMessageDetail extends AliActivityEx {

	/**
	 * Replaced in onCreate; cleared when onCreate fails so a later screen never tries to finish a
	 * broken one.
	 */
	public static SystemMessageDetail instance = null;

	private Button acceptButton, rejectButton;

	private String bodyText = null;

	private String titleText = null;

	private Integer messageType = null;

	private Long messageDate = null;

	/**
	 * The unread flag as stored before this screen marks the message read, so the button choice
	 * uses the message's earlier state.
	 */
	private int unreadState;

	/**
	 * Taken from the "id" extra and used both to query the row and as the key when writing it
	 * back.
	 */
	private int messageId = 0;

	MessageModel message;

	long lastTick = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// When the base activity requests a restart, nothing is loaded and the screen stays
			// empty.
			if (restartRequired) {
				return;
			}
			if (instance != null) {
				instance.finish();
				instance = null;
			}
			instance = this;
			setContentView(R.layout.system_message_detail);
			Bundle bundle = this.getIntent().getExtras();
			messageId = bundle.getInt("id");
			String sql = "select * from MessageModel where id=" + messageId;
			Object obj = AppManagerSqlDao.getInstance().queryObject(sql, null, MessageModel.class);
			if (obj != null) {
				message = (MessageModel) obj;

				// 取消掉自己
				NotifyManager.cancelSystemNotify(message.getId());

				titleText = message.getTitle();
				bodyText = message.getBody();
				messageType = message.getType();
				messageDate = message.getDate();
				unreadState = message.getUnread();

				// Writes unread=1 back to the same row before the badge is recounted, so the count
				// below already leaves this message out.
				message.setUnread(1);
				AppManagerSqlDao.getInstance().replaceInfo("MessageModel", message, messageId);

				if (ListTabActivity.instance != null) {
					if (LoginState.accountManager != null && LoginState.accountManager.aliwwService != null) {
						getParent();
						// The badge text is null for zero; 42 shows "42" and 150 shows "99+".
						int unreadCount = LoginState.accountManager.getUnreadContactMessageCount();
						String unreadCountString = null;
						if (unreadCount > 0) {
							if (unreadCount > 99) {
								unreadCountString = "99+";
							} else {
								unreadCountString = "" + unreadCount;
							}
						}
						ListTabActivity.instance.setTabTitle(0, unreadCountString);
					}
					if (MessageList.instance != null) {
						MessageList.instance.refreshUnreadBadge();
					}
				}

				// Opened from a notification, the messages tab may not exist yet.
				List<MessageModel> models = MessageList.instance != null ? MessageList.instance.systemAdapter.items : new ArrayList<MessageModel>();
				// Marks the matching adapter row read by id so the list changes without a reload;
				// only the first match is updated.
				for (int k = 0; k < models.size(); k++) {
					MessageModel m = models.get(k);
					LogUtlis.i("info", "" + m.getId() + "===========" + message.getId());
					if (m.getId() == message.getId()) {
						models.get(k).setUnread(1);
						break;
					}
				}

				if (MessageList.instance != null) {
					MessageList.instance.systemAdapter.notifyDataSetChanged();
				}
				try {
					actionButton = (Button) this.findViewById(R.id.list_title_left_button);
					secondaryButton = (Button) findViewById(R.id.list_title_right_button);
					iconView = (ImageView) this.findViewById(R.id.list_title_image);
					titleView = (TextView) findViewById(R.id.list_title_text);
					titleBar = (RelativeLayout) actionButton.getParent();
				} catch (Exception ex) {
				}
				LogUtlis.i("info", "getAccountid" + "************" + message.getContactid());
				LogUtlis.i("info", "unread" + "************" + unreadState);
				LogUtlis.i("info", "message_id" + "************" + message.getId());
				LogUtlis.i("info", "type" + "************" + messageType);

				this.findViewById(R.id.li).setVisibility(View.VISIBLE);
				acceptButton = (Button) findViewById(R.id.query);
				rejectButton = (Button) findViewById(R.id.cancel);

				// Each type's buttons get their own listeners; when the message had been read
				// before, the button bar is hidden instead.
				if (messageType == 13) {
					if (unreadState == 0) {
						rejectButton.setOnClickListener(new HideBarClickListener(SystemMessageDetail.this));
						acceptButton.setOnClickListener(new AddFriendClickListener(SystemMessageDetail.this));
					} else {
						this.findViewById(R.id.li).setVisibility(View.GONE);
					}
				} else if (messageType == 14) {
					if (unreadState == 0) {
						rejectButton.setText("拒绝");
						acceptButton.setText("接受");
						rejectButton.setOnClickListener(new AddFriendQuietClickListener(SystemMessageDetail.this));
						acceptButton.setOnClickListener(new AddFriendOpenClickListener(SystemMessageDetail.this));
					} else {
						this.findViewById(R.id.li).setVisibility(View.GONE);
					}
				} else {
					this.findViewById(R.id.li).setVisibility(View.GONE);
				}
				actionButton.setOnClickListener(new BackDetailClickListener(SystemMessageDetail.this));
				titleView.setText(R.string.System_History_Title_Text);
				TextView titleTxt = (TextView) this.findViewById(R.id.system_message_title);
				titleTxt.setText(titleText);

				TextView timeTxt = (TextView) this.findViewById(R.id.system_message_time);
				timeTxt.setText(UIHelper.formatTimestamp(messageDate));
				TextView bodyTxt = (TextView) this.findViewById(R.id.system_message_context);
				WebView webView = (WebView) findViewById(R.id.system_message_web_context);
				webView.setWebViewClient(new DetailWebViewClient(SystemMessageDetail.this));
				if (messageType == 4) {
					bodyTxt.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
					try {
						// A body with any of these four tag markers is loaded as inline HTML;
						// anything else is taken to be a URL to open.
						if (bodyText.indexOf("<html>") != -1 || bodyText.indexOf("<HTML>") != -1 || bodyText.indexOf("<div") != -1
								|| bodyText.indexOf("<DIV") != -1) {
							webView.loadDataWithBaseURL("", bodyText, "text/html", "utf-8", "");
						} else {
							webView.loadUrl(bodyText);
						}
					} catch (Exception e) {
						NotifyManager.showToast("网页内容错误");
					}
				} else {
					bodyTxt.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
					bodyTxt.setText(bodyText != null ? Html.fromHtml(bodyText) : "");
					bodyTxt.setLinkTextColor(getResources().getColor(R.color.weblink_color));

					// 处理只抓取属于淘宝网页的
					if (bodyText != null
							&& (bodyText.contains("trade.taobao.com/trade/itemlist") || bodyText.contains("http://rule.taobao.com") || bodyText
									.contains("service.taobao.com/support"))) {
						bodyTxt.setLinkTextColor(Color.BLACK);
						bodyTxt.setOnTouchListener(new TouchConsumeListener(SystemMessageDetail.this));
					} else {
						bodyTxt.setLinksClickable(true);
					}

				}
				this.findViewById(R.id.returnButton).setOnClickListener(new CloseDetailClickListener(SystemMessageDetail.this));
			} else {
				// A missing row closes the screen straight away.
				this.finish();
			}
		} catch (Throwable e) {
			LogUtlis.e("SystemMessageDetailError", e);
			SystemMessageDetail.instance = null;
			this.finish();
		}
	}

}
