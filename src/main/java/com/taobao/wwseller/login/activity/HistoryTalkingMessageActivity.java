/*
 * Shows the stored chat history with one contact, ten rows per page, read from the local
 * MessageModel table. onCreate takes nickname, contactId and messagetype from the intent or from
 * saved state. For a nonzero type it counts the rows, works out the page count with PageBean,
 * loads that page and updates the four navigation icons. loadMessages turns each row into a
 * HashMap entry in the shared messages list that TalkingAdapter renders. Static helpers take the
 * activity as an argument so that listener and handler classes can drive navigation and deletion.
 */
package com.taobao.wwseller.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.PageBean;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.adapter.TalkingAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;

public class HistoryTalkingMessageActivity extends ALiCommonActivityEx {

	private LinearLayout headButton, preButton, nextButton, footButton;
	private ImageView headIcon, preIcon, nextIcon, footIcon;
	/**
	 * Paging state. currentPage starts at 1, totalCount is filled by countMessages, and pageCount
	 * is filled before updateNavigation reads it. The LIMIT in loadMessages is written as 10, so
	 * pageSize and that literal must change together.
	 */
	int currentPage = 1;
	int totalCount = 0;
	int pageSize = 10;
	BaseAlertDialog dialog = null;
	int pageCount;
	private LayoutInflater inflater;

	private ImageView deleteButton, chatButton, chatButton1;
	private ListView listView;

	private TextView messageInfo;

	private String nickname;
	/**
	 * Each entry is a HashMap with "Msg" (a ChatMessage) and "flag" (an Integer holder type). The
	 * adapter is built on this same list, so every clear or add must be followed by
	 * notifyDataSetChanged.
	 */
	List messages;
	TalkingAdapter adapter;
	String contactId;

	private int messageType;

	private String myNickname;
	/**
	 * Set in onCreate, which first finishes any earlier instance, so only the newest history
	 * screen stays open.
	 */
	public static HistoryTalkingMessageActivity activeInstance;
	TextView emptyTextView;
	public AdapterView.OnItemClickListener itemClickListener;

	public HistoryTalkingMessageActivity() {
		messages = new ArrayList();
	}

	/**
	 * Static entry point so other classes can refresh the page label and icons.
	 */
	static void refreshNavigation(HistoryTalkingMessageActivity activity,
			PageBean pageBean) {
		activity.updateNavigation(pageBean);
	}

	// Doubles double quotes so the value stays inside a "..." SQL literal
	private static String escapeSql(String value) {
		// Example: say "hi" becomes say ""hi"", which keeps the contact id inside the quoted
		// literal in the queries below.
		return value == null ? null : value.replace("\"", "\"\"");
	}

	/**
	 * The flag is autoboxed to Integer. TalkingAdapter receives it together with the message under
	 * fixed keys.
	 */
	private void addMessage(ChatMessage message, int holderType) {
		HashMap componentHolder = new HashMap();
		componentHolder.put("Msg", message);
		componentHolder.put("flag", holderType);
		messages.add(componentHolder);
	}

	/**
	 * A null pageBean means there are no records. It resets the counters to page 1 of 0 and sets
	 * all four icons to their _ok drawables. The label uses pageBean.getCurrentPage() and the
	 * pageCount field, so pageCount must be set before this call. For example, page 3 with
	 * pageCount 5 shows "聊天记录  3/5".
	 */
	void updateNavigation(PageBean pageBean) {
		if (pageBean == null) {
			messageInfo.setText("暂无记录");
			pageCount = 0;
			totalCount = 0;
			currentPage = 1;
			headIcon.setBackgroundResource(R.drawable.message_head_ok);
			preIcon.setBackgroundResource(R.drawable.message_pre_ok);
			nextIcon.setBackgroundResource(R.drawable.message_next_ok);
			footIcon.setBackgroundResource(R.drawable.message_foot_ok);
		} else {
			StringBuilder pageBuilder = new StringBuilder();
			pageBuilder = pageBuilder.append(pageBean.getCurrentPage()).append(
					"/").append(pageCount);

			// A pageCount of 0 shows the empty label even when a pageBean is given.
			if (pageCount == 0) {
				messageInfo.setText("暂无记录");
			} else {
				messageInfo.setText("聊天记录  " + pageBuilder.toString());
			}
			// The icons follow hasPrevPage/hasNextPage. Next only gives head/pre _ok and next/foot
			// _ng. Previous only is the reverse. Both give all _ng, and neither gives all _ok.
			if (!pageBean.hasPrevPage() && pageBean.hasNextPage()) {
				headIcon.setBackgroundResource(R.drawable.message_head_ok);
				preIcon.setBackgroundResource(R.drawable.message_pre_ok);
				nextIcon.setBackgroundResource(R.drawable.message_next_ng);
				footIcon.setBackgroundResource(R.drawable.message_foot_ng);
			} else if (pageBean.hasPrevPage() && !pageBean.hasNextPage()) {
				headIcon.setBackgroundResource(R.drawable.message_head_ng);
				preIcon.setBackgroundResource(R.drawable.message_pre_ng);
				nextIcon.setBackgroundResource(R.drawable.message_next_ok);
				footIcon.setBackgroundResource(R.drawable.message_foot_ok);
			} else if (pageBean.hasPrevPage() && pageBean.hasNextPage()) {
				headIcon.setBackgroundResource(R.drawable.message_head_ng);
				preIcon.setBackgroundResource(R.drawable.message_pre_ng);
				nextIcon.setBackgroundResource(R.drawable.message_next_ng);
				footIcon.setBackgroundResource(R.drawable.message_foot_ng);
			} else {
				headIcon.setBackgroundResource(R.drawable.message_head_ok);
				preIcon.setBackgroundResource(R.drawable.message_pre_ok);
				nextIcon.setBackgroundResource(R.drawable.message_next_ok);
				footIcon.setBackgroundResource(R.drawable.message_foot_ok);
			}
		}
	}

	/**
	 * Replaces the list with one page of rows for this account and contact, leaving out type 47
	 * and sorting by id ascending. In SQLite, LIMIT startIndex,10 means offset then count, so a
	 * startIndex of 20 returns rows 21 to 30.
	 */
	final void loadMessages(int startIndex) {
		String selectListSql = "select * from MessageModel where accountid="
				+ LoginState.accountManager.accountModel.getId()
						.intValue()
				+ " and contactname=\""
				+ escapeSql(contactId)
				+ "\" and type!=47 order by id asc LIMIT "
				+ startIndex
				+ ",10";
		LogUtlis.e("sql", selectListSql);
		List result = AppManagerSqlDao.getInstance().queryList(
				selectListSql, new String[]{}, MessageModel.class);
		LogUtlis.e("sql", result.size());
		messages.clear();
		for (int i = 0; i < result.size(); i++) {
			MessageModel model = (MessageModel) result.get(i);
			ChatMessage message = new ChatMessage(model);
			// Row type maps to holder flag: 0 gives 2, 1 gives 3, 50 gives 6 and 51 gives 7. Types
			// 50 and 51 use the ChatMessage(model, (byte) 0) form. Type 2 adds two entries, flag 4
			// and then flag 6. Any other type is dropped.
			switch (model.getType()) {
				case 0 :
					addMessage(message, 2);
					break;
				case 1 :
					addMessage(message, 3);
					break;
				case 2 :
					addMessage(message, 4);
					// falls through: type 2 is also added as an image entry
				case 50 :
					addMessage(new ChatMessage(model, (byte) 0), 6);
					break;
				case 47 :
					addMessage(message, 2);
					break;
				case 51 :
					addMessage(new ChatMessage(model, (byte) 0), 7);
					break;
				default :
					break;
			}

		}
		// Notifying first lets the list know the new count before it scrolls to the last entry.
		adapter.notifyDataSetChanged();
		if (messages.size() > 0 && null != adapter) {
			listView.setSelection(messages.size() - 1);
		}
		// The empty-text view is shown only while the current page holds no entries.
		if (messages.size() == 0) {
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			emptyTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Passes the messages list itself, so later changes in loadMessages show up through this
	 * adapter. In onCreate itemClickListener is still null here, which is why onCreate sets
	 * adapter.itemClickListener at the end.
	 */
	private void initAdapter() {
		if (null == messages) {
			messages = new ArrayList();
		}
		adapter = new TalkingAdapter(this, messages, this, myNickname, nickname,
				1, itemClickListener);

		if (messages.size() == 0) {
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			emptyTextView.setVisibility(View.GONE);
		}
		listView.setAdapter(adapter);
		if (messages.size() > 0 && null != adapter) {
			listView.setSelection(messages.size() - 1);
		}
	}

	/**
	 * Uses the same account, contact and type!=47 filter as loadMessages, so the page count
	 * matches the rows that can be loaded.
	 */
	private void countMessages() {
		String countsSql = "select count(*) from MessageModel where accountid="
				+ LoginState.accountManager.accountModel.getId()
						.intValue()
				+ " and contactname=\"" + escapeSql(contactId)
				+ "\" and type!=47 order by id asc";
		totalCount = AppManagerSqlDao.getInstance().queryInt(countsSql);
	}

	/**
	 * Builds a confirm/cancel dialog, keeps it in the dialog field and registers it with
	 * addDialog. Any exception while building or showing it is only logged.
	 */
	static void showDeleteDialog(HistoryTalkingMessageActivity activity) {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setMessage("确认删除所有聊天记录吗？").setCancelable(true)
					.setPositiveButton("确定", new ClearHistoryConfirmListener(activity))
					.setNegativeButton("取消", new ClearHistoryCancelListener(activity));
			activity.dialog = builder.create();
			activity.dialog.show();
			activity.addDialog(activity.dialog);
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}

	/**
	 * Deletes every row for this account and contact, with no type filter, so type 47 rows are
	 * removed as well.
	 */
	static void deleteAllMessages(HistoryTalkingMessageActivity activity) {
		String deleteSql = "delete from MessageModel where accountid="
				+ LoginState.accountManager.accountModel.getId().intValue()
				+ " and contactname=\"" + escapeSql(activity.contactId) + "\"";
		AppManagerSqlDao.getInstance().executeStatement(deleteSql);
		// The adapter is refreshed and the navigation reset only if initAdapter has already run.
		activity.messages.clear();
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
			activity.updateNavigation(null);
			// An open chat screen for the same contact is also emptied so it does not keep showing
			// deleted messages.
			if (FriendTalkingActivity.instance != null
					&& FriendTalkingActivity.instance.contactId
							.equals(activity.contactId)) {
				FriendTalkingActivity.instance.clearMessages();
			}
		}
	}

	/**
	 * Recounts the rows and shows the page given by pageCount. It does nothing until initAdapter
	 * has created the adapter.
	 */
	public final void reloadMessages() {
		LogUtlis.e("reLoadMessage", "reLoadMessage" + totalCount);
		if (null != adapter) {
			LogUtlis.e("reLoadMessage", "reLoadMessage" + totalCount);
			countMessages();
			pageCount = new PageBean(pageSize, 1, totalCount).getTotalPages();
			// Passes pageCount where the line above passed 1. This bean's startIndex becomes the
			// LIMIT offset.
			PageBean pageBean = new PageBean(pageSize, pageCount, totalCount);
			int startIndex = pageBean.startIndex;
			int endIndex = pageBean.endIndex;
			loadMessages(startIndex);
			updateNavigation(pageBean);
			currentPage = pageBean.getCurrentPage();
		}
	}

	/**
	 * Created with the activity during construction. sendHandlerMessage posts an empty message
	 * (what = 0) to it.
	 */
	public Handler messageHandler = new HistoryMessageHandler(
			HistoryTalkingMessageActivity.this);

	public final void sendHandlerMessage() {
		Message msg = messageHandler.obtainMessage();
		messageHandler.sendMessage(msg);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Marks the chat screen's resumed flag once this window is attached.
		if (FriendTalkingActivity.instance != null) {
			FriendTalkingActivity.instance.resumed = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LogUtlis.e("onCreate[===>", "HistoryTalkingMessageActivity");
		setContentView(R.layout.taoxiaoxi);
		// Finishes any earlier history screen before this one becomes activeInstance.
		if (activeInstance != null) {
			activeInstance.finish();
			activeInstance = null;
		}
		activeInstance = this;
		inflater = LayoutInflater.from(this);
		Bundle bundle;
		// When restoring, the keys written in onSaveInstanceState take the place of the intent
		// extras.
		if (savedInstanceState == null) {
			bundle = getIntent().getExtras();
		} else {
			bundle = savedInstanceState;
		}
		myNickname = LoginState.accountManager.accountModel.getNickname();
		nickname = bundle.getString("nickname");
		contactId = bundle.getString("contactId");
		messageType = bundle.getInt("messagetype");
		headButton = (LinearLayout) findViewById(R.id.button_head);
		preButton = (LinearLayout) findViewById(R.id.button_pre);
		nextButton = (LinearLayout) findViewById(R.id.button_next);
		footButton = (LinearLayout) findViewById(R.id.button_foot);
		listView = (ListView) findViewById(R.id.Talk_History_ListView);

		deleteButton = (ImageView) findViewById(R.id.button_del);// 删除按钮
		chatButton = (ImageView) findViewById(R.id.chatButton);// 对话按钮1
		chatButton1 = (ImageView) findViewById(R.id.chatButton1);// 对话按钮2
		messageInfo = (TextView) findViewById(R.id.message_info);
		headIcon = (ImageView) findViewById(R.id.button_head_icon);
		preIcon = (ImageView) findViewById(R.id.button_pre_icon);
		nextIcon = (ImageView) findViewById(R.id.button_next_icon);
		footIcon = (ImageView) findViewById(R.id.button_foot_icon);
		emptyTextView = (TextView) findViewById(R.id.searchNullText);
		listView.setSelector(R.drawable.transparent);
		// Removes any touch listener from the list, leaving default touch handling.
		listView.setOnTouchListener(null);

		registerForContextMenu(listView);
		listView.setDividerHeight(0);

		// Message type 0 only attaches an empty adapter, with no query and no paging, and shows
		// chatButton1. Any other type shows chatButton and loads the paged history.
		if (messageType == 0) {

			initAdapter();
			chatButton.setVisibility(View.GONE);
			chatButton1.setVisibility(View.VISIBLE);
			chatButton1.setOnClickListener(new ScrollFriendTalkingListener(
					HistoryTalkingMessageActivity.this));
		} else {
			chatButton.setVisibility(View.VISIBLE);
			chatButton1.setVisibility(View.GONE);
			chatButton
					.setOnClickListener(new HistoryCloseListener(
							HistoryTalkingMessageActivity.this));
			initAdapter();
			countMessages();
			pageCount = new PageBean(pageSize, 1, totalCount).getTotalPages();
			PageBean pageBean = new PageBean(pageSize, pageCount, totalCount);
			int startIndex = pageBean.startIndex;
			int endIndex = pageBean.endIndex;
			loadMessages(startIndex);
			updateNavigation(pageBean);
			currentPage = pageBean.getCurrentPage();
		}
		headButton.setOnClickListener(new FirstPageListener(
				HistoryTalkingMessageActivity.this));
		footButton.setOnClickListener(new LastPageListener(
				HistoryTalkingMessageActivity.this));
		preButton.setOnClickListener(new PreviousPageListener(
				HistoryTalkingMessageActivity.this));
		nextButton.setOnClickListener(new NextPageListener(
				HistoryTalkingMessageActivity.this));
		deleteButton.setOnClickListener(new HistoryTalkingClickListener(
				HistoryTalkingMessageActivity.this));

		// A listener assigned earlier is kept. One is created only when none exists, and it is
		// shared by the list and the adapter.
		if (itemClickListener == null) {
			itemClickListener = new HistoryTalkingItemClickListener(
					HistoryTalkingMessageActivity.this);
		}
		listView.setOnItemClickListener(itemClickListener);
		adapter.itemClickListener = itemClickListener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back closes this screen directly and reports the key as handled.
		if (KeyEvent.KEYCODE_BACK == keyCode) {// 返回按钮
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The same three keys that onCreate reads, so a recreated activity reopens the same
		// conversation.
		outState.putString("nickname", nickname);
		outState.putString("contactId", contactId);
		outState.putInt("messagetype", messageType);
	}

}
