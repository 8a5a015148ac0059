/*
 * Shows the stored message history of one group for the logged-in account, ten rows per page, with
 * first, previous, next and last controls, a delete-all confirmation and a back button. The
 * group's tribeid comes from the saved state or the launch extras. The messages list is the same
 * object handed to GroupTalkAdapter, so loadMessages clears and refills it in place and then
 * notifies the adapter. Each page change runs countMessages before building a PageBean from
 * messageCount, and sets pageCount before updatePager, which reads that field for its label.
 * onCreate opens on the last page, while reloadMessage returns to the first.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.grouptalking.adapter.GroupTalkAdapter;
import com.taobao.wwseller.login.model.ChatMessage2;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.utils.PageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.TribeMessageDbModel;

public class GroupHistoryTalkingMessageActivity extends ALiCommonActivityEx {
	/**
	 * Total page count from the latest PageBean; updatePager reads it for its label, so it must be
	 * assigned before that call.
	 */
	int pageCount;
	private LinearLayout headLayout;
	private LinearLayout preLayout;
	private LinearLayout nextLayout;
	private LinearLayout footLayout;

	private ListView historyList;

	GroupTalkAdapter adapter;
	/**
	 * Each entry is a map with key Msg holding the ChatMessage2 and key flag holding its direction
	 * code; this same list instance is handed to the adapter.
	 */
	List messages = new ArrayList();
	int currentPage = 1;
	int messageCount = 0;
	/**
	 * Rows per page for PageBean; loadMessages writes a literal 10 into its LIMIT clause rather
	 * than reading this field.
	 */
	int pageSize = 10;
	TextView emptyText;

	private Button deleteButton;
	private ImageView chatButton, headIcon, preIcon, nextIcon, footIcon;
	private TextView messageInfo;
	private String nickname;
	String tribeId;

	/**
	 * Tracks at most one history screen: onCreate finishes and replaces any earlier one, and
	 * onDestroy clears it only if it still points to that instance.
	 */
	public static GroupHistoryTalkingMessageActivity currentActivity = null;

	BaseAlertDialog dialog = null;
	private LayoutInflater inflater;

	public Handler handler = new HistoryHandler(this);

	/**
	 * Works on the given activity rather than on an instance, like showDeleteDialog and
	 * deleteAllMessages.
	 */
	static void refreshPager(GroupHistoryTalkingMessageActivity activity, PageBean pb) {
		activity.updatePager(pb);
	}

	private void addMessage(ChatMessage2 msg, int direction) {

		HashMap map = new HashMap<String, Object>();
		map.put("Msg", msg);
		map.put("flag", direction);
		messages.add(map);
	}

	/**
	 * A null bean resets the counters to page 1 with no messages and no pages, and sets all four
	 * icons to their _ok images. Otherwise the label reads the current page over pageCount, e.g.
	 * 2/3, or the empty text when pageCount is 0. The icons follow the bean: no previous but a
	 * next gives head and pre _ok with next and foot _ng, the reverse gives the opposite, both
	 * give all _ng, and neither gives all _ok.
	 */
	private void updatePager(PageBean pb) {
		if (pb == null) {
			messageInfo.setText("暂无记录");
			pageCount = 0;
			messageCount = 0;
			currentPage = 1;
			headIcon.setBackgroundResource(R.drawable.message_head_ok);
			preIcon.setBackgroundResource(R.drawable.message_pre_ok);
			nextIcon.setBackgroundResource(R.drawable.message_next_ok);
			footIcon.setBackgroundResource(R.drawable.message_foot_ok);

		} else {
			String str = pb.getCurrentPage() + "/" + pageCount;
			if (pageCount == 0) {
				messageInfo.setText("暂无记录");
			} else {
				messageInfo.setText("聊天记录  " + str);
			}

			if (!pb.hasPrevPage() && pb.hasNextPage()) {
				headIcon.setBackgroundResource(R.drawable.message_head_ok);
				preIcon.setBackgroundResource(R.drawable.message_pre_ok);
				nextIcon.setBackgroundResource(R.drawable.message_next_ng);
				footIcon.setBackgroundResource(R.drawable.message_foot_ng);
			} else if (pb.hasPrevPage() && !pb.hasNextPage()) {
				headIcon.setBackgroundResource(R.drawable.message_head_ng);
				preIcon.setBackgroundResource(R.drawable.message_pre_ng);
				nextIcon.setBackgroundResource(R.drawable.message_next_ok);
				footIcon.setBackgroundResource(R.drawable.message_foot_ok);
			} else if (pb.hasPrevPage() && pb.hasNextPage()) {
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
	 * Stores the row count for this account and group in messageCount; tribeId is quoted with
	 * sqlEscapeString because it is concatenated into the SQL rather than bound.
	 */
	private void countMessages() {
		int accountId = LoginState.accountManager.accountModel.getId();
		String sqlsgl = "select count(*) from TribeMessageDbModel where accountid="
				+ accountId + " and tribeid=" + DatabaseUtils.sqlEscapeString(tribeId)
				+ " order by id asc";
		messageCount = AppManagerSqlDao.getInstance().queryInt(sqlsgl);
		LogUtlis.e("group", "count=" + messageCount);
	}

	/**
	 * start is a zero-based row offset; SQLite's LIMIT start , 10 returns at most ten rows from
	 * there in ascending id order, and tribeId is bound to the placeholder.
	 */
	final void loadMessages(int start) {
		int accountId = LoginState.accountManager.accountModel.getId();
		String sql = "select * from TribeMessageDbModel where accountid="
				+ accountId + " and tribeid=?"
				+ " order by id asc LIMIT " + start + " , " + 10;

		LogUtlis.e("group", sql);
		String[] arg = { tribeId };

		List chatlog = AppManagerSqlDao.getInstance().queryList(sql, arg,
				TribeMessageDbModel.class);

		LogUtlis.e("sql", chatlog.size());

		// Clearing first means the shared list holds only the page just read.
		messages.clear();

		for (int i = 0; i < chatlog.size(); i++) {

			TribeMessageDbModel chatdb = (TribeMessageDbModel) chatlog.get(i);

			ChatMessage2 msg = new ChatMessage2();
			msg.content = chatdb.getTribeid();
			msg.sender = chatdb.getContact();
			msg.readState = chatdb.getType();
			msg.title = chatdb.getMessage();
			msg.serverTime = chatdb.getSendtime();

			int flag = msg.readState;

			// Stored type 1 is added with flag 3 and type 0 with flag 2; rows of any other type
			// are left out, so a page can show fewer than ten entries.
			switch (flag) {
			case 1:
				addMessage(msg, 3);
				break;

			case 0:
				addMessage(msg, 2);
				break;
			}
		}

		adapter.notifyDataSetChanged();
		// Scrolls to the last entry of the page, which is the highest id because rows are read in
		// ascending order.
		if (messages.size() > 0 && adapter != null) {
			historyList.setSelection(messages.size() - 1);
		}
		if (messages.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}

	}

	/**
	 * The positive button is handled by HistoryClearDialogListener. The dialog is kept in the
	 * activity's field so that onDestroy can dismiss it, and any failure while building or showing
	 * it is only logged.
	 */
	static void showDeleteDialog(GroupHistoryTalkingMessageActivity activity) {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setMessage("确认删除所有聊天记录吗？").setCancelable(true)
					.setPositiveButton("确定", new HistoryClearDialogListener(activity))
					.setNegativeButton("取消", new HistoryCancelDialogListener(activity));
			activity.dialog = builder.create();
			activity.dialog.show();
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}

	/**
	 * Removes every stored row of this group for the account, then empties the shared list. The
	 * adapter, empty text and pager are updated only once the adapter exists, with
	 * updatePager(null) resetting the page counters.
	 */
	static void deleteAllMessages(GroupHistoryTalkingMessageActivity activity) {
		String sql = "delete from TribeMessageDbModel where accountid="
				+ LoginState.accountManager.accountModel.getId().intValue()
				+ " and tribeid=?";
		AppManagerSqlDao.getInstance().executeUpdate(sql,
				new Object[]{activity.tribeId});
		activity.messages.clear();
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.updatePager(null);
		}
	}

	/**
	 * Recounts the rows and shows page 1; it does nothing until onCreate has created the adapter.
	 */
	public final void reloadMessage() {
		LogUtlis.e("reLoadMessage", "reLoadMessage" + messageCount);
		if (adapter != null) {
			LogUtlis.e("reLoadMessage", "reLoadMessage" + messageCount);
			countMessages();
			currentPage = 1;

			PageBean pb = new PageBean(pageSize, currentPage, messageCount);

			pageCount = pb.getTotalPages();
			int startIndex = pb.startIndex;
			int end = pb.endIndex;

			loadMessages(startIndex);
			updatePager(pb);
			currentPage = pb.getCurrentPage();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android rejects window features requested after the
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.tribe_taoxiaoxi);

		// close current activity if it already exists
		if (currentActivity != null) {
			currentActivity.finish();
			currentActivity = null;
		}

		// save current to static var
		currentActivity = this;

		inflater = LayoutInflater.from(this);

		// tribeid is read from the saved state if it holds one, otherwise from the launch extras.
		// With neither, paras is null.
		Bundle paras = savedInstanceState != null
				&& savedInstanceState.containsKey("tribeid") ? savedInstanceState : this
				.getIntent().getExtras();

		nickname = LoginState.accountManager.accountModel.getNickname();
		tribeId = paras.getString("tribeid");
		countMessages();

		headLayout = (LinearLayout) findViewById(R.id.button_head);
		preLayout = (LinearLayout) findViewById(R.id.button_pre);
		nextLayout = (LinearLayout) findViewById(R.id.button_next);
		footLayout = (LinearLayout) findViewById(R.id.button_foot);
		historyList = (ListView) findViewById(R.id.Talk_History_ListView);
		deleteButton = (Button) findViewById(R.id.button_del);
		chatButton = (ImageView) findViewById(R.id.chatButton);
		messageInfo = (TextView) findViewById(R.id.message_info);
		emptyText = (TextView) this.findViewById(R.id.searchNullText);
		headIcon = (ImageView) findViewById(R.id.button_head_icon);
		preIcon = (ImageView) findViewById(R.id.button_pre_icon);
		nextIcon = (ImageView) findViewById(R.id.button_next_icon);
		footIcon = (ImageView) findViewById(R.id.button_foot_icon);

		historyList
				.setSelector(com.taobao.wwseller.R.drawable.transparent);
		historyList.setOnTouchListener(null);
		registerForContextMenu(historyList);
		historyList.setDividerHeight(0);
		chatButton.setVisibility(View.VISIBLE);
		chatButton
				.setOnClickListener(new HistoryFinishListener(
						this));
		if (messages == null) {
			messages = new ArrayList();
		}
		// The adapter gets the same messages list that loadMessages refills, along with the
		// account nickname read above.
		adapter = new GroupTalkAdapter(this,
				messages, this, nickname);
		if (messages.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}

		historyList.setAdapter(adapter);
		if (messages.size() > 0 && adapter != null) {
			historyList.setSelection(messages.size() - 1);
		}
		countMessages();
		// The first bean only yields the total page count; the second is built for that last page,
		// so the screen opens on the newest messages. For example, if getTotalPages returns 3, the
		// second bean is for page 3 and its startIndex goes to loadMessages.
		PageBean pb = new PageBean(pageSize, 1, messageCount);
		pageCount = pb.getTotalPages();
		pb = new PageBean(pageSize, pageCount, messageCount);
		int startIndex = pb.startIndex;
		int end = pb.endIndex;

		loadMessages(startIndex);
		updatePager(pb);
		currentPage = pb.getCurrentPage();

		// Replaces the HistoryFinishListener set earlier, so only this listener handles the chat
		// button.
		chatButton
				.setOnClickListener(new HistoryBackListener(this));
		headLayout.setOnClickListener(new HistoryFirstPageListener(
				this));

		footLayout.setOnClickListener(new HistoryLastPageListener(
				this));

		preLayout.setOnClickListener(new HistoryPrevPageListener(
				this));

		nextLayout.setOnClickListener(new HistoryNextPageListener(
				this));

		deleteButton.setOnClickListener(new HistoryRefreshListener(
				this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the delete dialog if one was created, so it is not left attached to the
		// finished activity's window.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		// The check leaves a newer instance, which replaced this one in its own onCreate, in
		// place.
		if (currentActivity == this) {
			currentActivity = null;
		}
	}

}
