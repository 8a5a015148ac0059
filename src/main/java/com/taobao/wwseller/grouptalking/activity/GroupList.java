/*
 * Lists the account's groups from the tribe manager's messageList and offers a switch for
 * receiving all group messages. The switch sits behind a confirmation dialog that flips the
 * setting in memory and in the AccountModel table. The activity registers itself for data refresh
 * type 4 in onStart; each onDataRefresh posts refreshTask to the handler, and onItemAction
 * forwards a group's status code to the same handler. Only one instance is kept in instance:
 * onCreate finishes any earlier one, and onDestroy unregisters only when no instance remains, then
 * drops pending handler work and dismisses the dialog.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.grouptalking.adapter.GroupListAdapter;
import com.taobao.wwseller.grouptalking.listener.OnItemActionListener;
import com.taobao.wwseller.login.listener.DataRefreshListener;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.utils.AppManager;
import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.wangwang.out.model.GroupBean;

public class GroupList extends Activity implements OnItemActionListener ,DataRefreshListener {
	public static GroupList instance = null;
	GroupListAdapter groupAdapter;
	public ListView listView;
	/**
	 * Set by markPendingRefresh and cleared when onItemAction forwards a non-zero action.
	 */
	boolean pendingRefresh = false;
	private Handler handler = new GroupListHandler(this);

	private ImageView switchIcon;
	private TextView emptyText;
	BaseAlertDialog dialog = null; 

	/**
	 * The switch shows image gb while group messages are on and kq while they are off. The list is
	 * shown by default and is swapped for the empty text with the wsj background when there is no
	 * adapter or it has no rows.
	 */
	final void updateView() {
		if (LoginState.isTribeOpen) {
			switchIcon.setImageResource(com.taobao.wwseller.R.drawable.gb);
		} else {
			switchIcon.setImageResource(com.taobao.wwseller.R.drawable.kq);
		}
		listView.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
		if (groupAdapter == null || groupAdapter.getCount() <= 0) {
			listView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setBackgroundResource(com.taobao.wwseller.R.drawable.wsj);
		}
	}

	static void showToast(GroupList list, String text) {
		Toast.makeText(list, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The message depends on the current setting: when group messages are on, the fixed text asks
	 * to confirm refusing all of them, and when they are off the quntishi string resource is used.
	 * The dialog is kept in the field so onDestroy can dismiss it, and any failure is only logged.
	 */
	static void showGroupSwitchDialog(GroupList list) {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(list);
			String string = AppManager.context.getString(R.string.quntishi);
			builder.setMessage(LoginState.accountManager.accountModel.getIsgroupopen()
					? "拒绝接收全部群消息后，将收不到任何群消息哦，您确定全部拒绝吗？\n(在群管理中可设置单个群消息) "
					: string).setTitle("旺旺提示").setCancelable(true)
					.setPositiveButton("确定", new ConfirmClickListener(list))
					.setNegativeButton("取消", new CancelClickListener(list));
			list.dialog = builder.create();
			list.dialog.show();
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}

	static void markPendingRefresh(GroupList list) {
		list.pendingRefresh = true;
	}

	// switches receiving of all group messages and stores the new state
	static void toggleGroupMessages(GroupList list) {
		// The listener is set before ConfirmClickListener sends the setting, so the settings callback
		// reaches this list.
		LoginState.accountManager.setItemActionListener(list);
		int accountId = LoginState.accountManager.accountModel.getId();
		int open;
		if (LoginState.accountManager.accountModel.getIsgroupopen()) {
			// isTribeOpen ends up equal to the new isgroupopen value, which is stored as 1 or 0.
			LoginState.isTribeOpen = false;
			LoginState.accountManager.accountModel.setIsgroupopen(false);
			open = 0;
		} else {
			LoginState.isTribeOpen = true;
			LoginState.accountManager.accountModel.setIsgroupopen(true);
			open = 1;
		}
		// The new value is written with bound parameters to this account's row.
		AppManagerSqlDao.getInstance()
				.executeUpdate("update AccountModel set isgroupopen = ? where id = ? ",
				new Object[]{Integer.valueOf(open), Integer.valueOf(accountId)});
	}


	@Override
	public final void onItemAction(int type, GroupBean group){
		LogUtlis.e("handleGroupSetting", type);
		// Type 0 is ignored; any other type sends the group's status code as the message's what
		// value and clears pendingRefresh.
		if (type != 0) {
			Message msg = handler.obtainMessage();
			msg.what = group.getStatusCode();
			handler.sendMessage(msg);
			pendingRefresh = false;
		}
	}


	private Runnable refreshTask = new GroupListRefreshTask(this);


	@Override 
	public final void onDataRefresh(int type) {
		// Posting runs refreshTask on the handler's thread instead of the caller's; the same
		// Runnable instance is reused for every refresh.
		handler.post(refreshTask);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any Throwable during setup is only logged, which can leave later fields such as
		// emptyText unset.
		try{		
		
		setContentView(com.taobao.wwseller.R.layout.group_list_contacts);
		if (instance != null) {
			instance.finish();
		}
		instance = this;
		groupAdapter = new GroupListAdapter(this,
				LoginState.accountManager.tribeManager.messageList);
		listView = (ListView) this.findViewById(com.taobao.wwseller.R.id.tribe_list);
		switchIcon = (ImageView) this
				.findViewById(com.taobao.wwseller.R.id.tribe_on_off);
		// The switch starts hidden; updateView changes its image but not its visibility.
		switchIcon.setVisibility(View.GONE);
		listView.setAdapter(groupAdapter);
		listView.setClickable(true);
		switchIcon
				.setOnClickListener(new GroupListRefreshListener(
						this));
		emptyText = (TextView) this
				.findViewById(com.taobao.wwseller.R.id.list_group_default_text);
		updateView();
		listView
				.setOnItemClickListener(new GroupListItemClickListener(
						this));
		}catch(Throwable e){
			LogUtlis.e("GroupListError==>", e);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		// Clears the type 4 listener only when no newer instance has taken the instance slot.
		if (instance == null && LoginState.accountManager != null) {
			LoginState.accountManager.setDataRefreshListener(null, 4);
		}
		// Removing every pending callback and message keeps refreshTask and the status messages
		// from running after destruction.
		handler.removeCallbacksAndMessages(null);
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Held-key repeats are not intercepted and fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return false; // 拦截返回键的处理
		}
		return super.onKeyDown(keyCode, event);
	}



	@Override
	protected void onStart() {
		super.onStart();
		LogUtlis.e("开始初始化群列表的刷新事件","开始初始化群列表的刷新事件");
		// Registers this activity for refresh type 4 on every start; the matching clear happens in
		// onDestroy.
		LoginState.accountManager.setDataRefreshListener(this, 4);
	}
}
