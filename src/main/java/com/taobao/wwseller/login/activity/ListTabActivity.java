/*
 * Runs the logged-in main screen. When a session is active, onCreate starts ALiService, builds
 * five tabs that each host another activity, and registers itself as the account manager's offline
 * listener; otherwise it stops the service and opens LoginActivity. Connection events arrive
 * through the listener methods, which update the static connected flag and the friend list header
 * and post messages to mainHandler or dialogHandler. The static instance field keeps one live
 * activity, and onDestroy tears down the tab activities and the service only when no newer
 * instance has taken over. A forced-disconnect prompt raised while paused is kept in
 * pendingDialogMessage and shown on the next onStart or onResume.
 */
package com.taobao.wwseller.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.taobao.statistic.Arg;
import com.taobao.statistic.TBS;
import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.TabActivity2;
import com.taobao.wwseller.common.constant.CommConstant;
import com.taobao.wwseller.common.service.ALiPushService;
import com.taobao.wwseller.common.service.ALiService;
import com.taobao.wwseller.common.service.NetCheckReceiver;
import com.taobao.wwseller.common.ui.TabHost2;
import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.TelInfoUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.common.utils.WakeLock;
import com.taobao.wwseller.goodfriend.activity.GoodFridList;
import com.taobao.wwseller.grouptalking.activity.GroupList;
import com.taobao.wwseller.login.listener.OfflineListener;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.ProgressDialog2;
import com.taobao.wwseller.login.utils.ALiLoginUtils;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.AlarmManagerUtils;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.DialogManager;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.login.utils.UIHelper;
import com.taobao.wwseller.login.utils.WindowManager;
import com.taobao.wwseller.setting.activity.HelpActivity;
import com.taobao.wwseller.setting.activity.MoreActivity;
import com.taobao.wwseller.setting.activity.SetActivity;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.activity.MessageList;

import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.out.ConnectionManager;

/**
 * TabHostActivity
 */
public class ListTabActivity extends TabActivity2 implements TBS.CrashHandler.OnCrashCaughtListener,OfflineListener,AccountManager.OnLoadSetCallBackListener{
	/**
	 * 是否已连接
	 */
	public static Boolean connected = true;
	/**
	 * Set true by onForceDisconnect and reset to false in onCreate; showExitDialog attaches a
	 * cancel listener only while it is true.
	 */
	public static Boolean cancelable = false;
	/**
	 * Holds the forced-disconnect prompt while the activity is not resumed; onStart or onResume
	 * shows it and sets it back to null, so it appears once.
	 */
	public static String pendingDialogMessage;
	/**
	 * The current main screen. onCreate finishes any earlier one, and onDestroy clears the field
	 * only when it still points at the activity being destroyed.
	 */
	public static ListTabActivity instance = null;
	RelativeLayout contentLayout = null;
	ImageView logoView = null;
	/**
	 * These are compile-time constants, so they can serve both as item ids in onCreateOptionsMenu
	 * and as case labels in onOptionsItemSelected.
	 */
	private final int menuAccount = 0;
	private final int menuSettings = 1;
	private final int menuHelp = 2;
	private final int menuExit = 3;
	/**
	 * True from onStart until onPause; it decides whether a dialog or toast is shown now, deferred
	 * through pendingDialogMessage, or dropped.
	 */
	private boolean resumed = false;
	private static NetCheckReceiver AlibroadcastReceiver = null;
	static{
		pendingDialogMessage = null;
	}
	/**
	 * Keeps onShowDialogError from calling Looper.prepare more than once from this activity.
	 */
	private boolean looperPrepared = false;
	BaseAlertDialog dialog = null;
	public TabHost2 tabHost;
	/**
	 * Both handlers are created with the activity, so their messages are handled on the thread
	 * that created it.
	 */
	public Handler mainHandler = new ListTabHandler(this);
	public Handler dialogHandler = new ListTabDialogHandler(this);
	ProgressDialog2 loadingDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try {
			// A new screen starts with a non-cancelable exit dialog until a forced disconnect sets
			// the flag again.
			cancelable = false;
			String account = LoginState.accountManager != null ? LoginState.accountManager.accountModel
					.getContactname() : null;
			
			// Statistics setup has its own try block, so a failure there is only logged and the
			// tabs are still built; account is null when there is no account manager.
			try {
				TBS.setEnvironment(AppManager.context);
				TBS.setKey("YOUR_TBS_APP_KEY", "YOUR_TBS_APP_SECRET");
				// 多渠道统计时设置渠道
				TBS.setChannel("212200@wangwangseller_android_1.0.8");
				TBS.init();
				try {
					TBS.updateUserAccount(account);
				} catch (Exception e) {
					LogUtlis.e("commitLoginEventError", e);
				}
			} catch (Exception ex) {
				LogUtlis.e("startTbsEventError",ex);
			}
			// 当前页面进入统计
			TBS.Page.create(getClass().getName(), "ListTabActivity");
			// 需要对增量捕获的异常进行统计时需要设置CrashCaughtListener
			TBS.CrashHandler.setOnCrashCaughtListener(this);
			
			LogUtlis.e("ALiCace.isColse",LoginState.isClosed);

			if (LoginState.accountManager == null) {
				LogUtlis.e("ALiCace.isColse","null");
			}
			// The tab UI is built only when LoginState.isClosed is false and an account manager
			// exists. Otherwise the service is stopped and the user is sent to LoginActivity.
			// exitApplication sets isClosed to true, so a launch after exit goes to login.
			if (!LoginState.isClosed
					&& LoginState.accountManager != null) {
				LoginState.accountManager.setOfflineListener(this);
				Intent ALiService=new Intent(ListTabActivity.this,ALiService.class);	//开启阿里旺旺的主服务
				startService(ALiService);
				// While ALiService runs, ALiPushService is stopped, pending notifications are
				// cancelled and the saved push_name entry is removed.
				AlarmManagerUtils.getInstance(this).stopService(ALiPushService.class);
                NotifyManager.cancelPendingNotify();
				Utils.removeLocalSave(ListTabActivity.this, "push_name","push_name");
				LoginState.canRelogin = true;
				// finish() on the old instance takes effect later, after instance already points
				// here, so the old onDestroy neither clears instance nor closes the tabs or stops
				// the service.
				if(instance!=null){
					instance.finish();
				}
				instance = this;
				
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				LogUtlis.e("ListTabActivity=====>","ListTabActivity====>");
				tabHost = super.getTabHost();
				// Tab positions are 0 MessageList, 1 GoodFridList, 2 GroupList, 3
				// AppManagerActivity and 4 MoreActivity; the tag strings do not follow these
				// positions.
				Intent i = new Intent();
				i.setClass(ListTabActivity.this, MessageList.class);
				tabHost.addTab(tabHost
						.newTabSpec("Tab2")
						.setIndicator(getString(R.string.LTitleTalking),
								ListTabActivity.this.getResources()
										.getDrawable(R.drawable.talk)).setContent(i));
				//
				Intent username = new Intent();
				username.setClass(this, GoodFridList.class);

				tabHost.addTab(tabHost
						.newTabSpec("Tab1")
						.setIndicator(getString(R.string.LTitleUserList),
								this.getResources().getDrawable(R.drawable.ww))
						.setContent(username));
				Intent group = new Intent();
				group.setClass(this, GroupList.class);
				tabHost.addTab(tabHost
						.newTabSpec("Tab3")
						.setIndicator(getString(R.string.LTitleRecent),
								this.getResources()
										.getDrawable(R.drawable.qun))
						.setContent(group));
				
				Intent intentAppManager = new Intent();
				intentAppManager.setClass(this, AppManagerActivity.class);
				
				tabHost.addTab(tabHost.newTabSpec("Tab4").setIndicator(
						this.getString(R.string.downContent), this.getResources().getDrawable(R.drawable.gj)).setContent(intentAppManager));
				
				Intent intentMore = new Intent();
				intentMore.setClass(this, MoreActivity.class);
				tabHost.addTab(tabHost
						.newTabSpec("Tab5")
						.setIndicator(getString(R.string.FSysMsgNotifyContent),
								this.getResources().getDrawable(R.drawable.moren))
						.setContent(intentMore));

				// Tab 2 is selected once before the screen settles on tab 1, the friend list.
				tabHost.setCurrentTab(2);
				tabHost.setCurrentTab(1);
				// The listener is set after the two selections above, so they do not reach it.
				tabHost.setOnTabChangeListener(new ListTabChangeListener(this));
				// The fourth tab view (index 3, AppManagerActivity) is shown only when the account
				// model's flag is true.
				if (LoginState.accountManager.accountModel
						.getSystemplugisdisplay() == true) {
					tabHost.getFourthTabView().setVisibility(View.VISIBLE);
				} else {
					tabHost.getFourthTabView().setVisibility(View.GONE);
				}
				new ListTabContactThread(this).start();

			} else {
				LogUtlis.e("ALiCace.isColse","ALiCace.isColse || null == ALiCace.accountManager");
				// Without a session, the service is stopped before LoginActivity opens and this
				// activity is finished.
				Intent ALiService=new Intent(ListTabActivity.this,ALiService.class);
				stopService(ALiService);
				IntentUtils.intentToClass(this,
						LoginActivity.class,
						-1);
				finish();

			}
		} catch (Throwable ex) {
			LogUtlis.e("ListTabActivityError==>", ex);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Each item's id equals its order (0 to 3), and onOptionsItemSelected switches on that id.
		menu.add(0, menuAccount, 0, "账户管理");
			menu.add(0, menuSettings, 1, "系统设置");
			menu.add(0, menuHelp, 2, "使用帮助");
			menu.add(0, menuExit, 3, "退出");
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	protected void onDestroy() {
		LogUtlis.e("ListTabActivity=====>","onDestroy()");
		super.onDestroy();
		TBS.Page.destroy(getClass().getName());
		// Only the activity that is still current gives up the slot; an older one destroyed after
		// its replacement leaves instance alone.
		if(instance == this ){
			instance = null;
		}
		// A newer activity that replaced this one owns the tabs that are open now.
		if (instance == null) {
			if (FriendTalkingActivity.instance != null) {
				FriendTalkingActivity.instance.finish();
			}
			if (MessageList.instance != null) {
				MessageList.instance.finish();;
			}
			if (GoodFridList.instance != null) {
				GoodFridList.instance.finish();
			}
			if (GroupList.instance != null) {
				GroupList.instance.finish();
			}
			if(MoreActivity.instance != null){
				MoreActivity.instance.finish();
			}
			if(AppManagerActivity.instance != null){
				AppManagerActivity.instance.finish();
			}
		}
		// The offline listener is removed and the service stopped only when no newer main screen
		// exists.
		if (LoginState.accountManager != null && instance == null) {
			LoginState.accountManager.setOfflineListener(null);
		}
		if (instance == null) {
			Intent ALiService=new Intent(ListTabActivity.this,ALiService.class);
			stopService(ALiService);
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {	
			// While the exit or disconnect dialog is showing, Back is consumed so the dialog
			// cannot be bypassed.
			if(dialog != null && dialog.isShowing()){	//存在对话框时拦截返回键
				LogUtlis.e("ListTabActivity=====>","======>OnKeyDown111");
				return true;
			}else{
				LogUtlis.e("ListTabActivity=====>","======>OnKeyDown22222");
				// Otherwise the home intent moves the app to the background, and super.onKeyDown
				// is not called for this key.
				IntentUtils.intentToHome(this);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case menuAccount:
			IntentUtils.intentToClass(this,
					AccountManage.class,
					-1);
			break;
		case menuSettings:
			IntentUtils.intentToClass(this,
					SetActivity.class,
					-1);
			break;
		case menuHelp:
			IntentUtils.intentToClass(this,
					HelpActivity.class,
					-1);
			break;
		case menuExit:
			// The dialog is kept in the dialog field so the Back key is blocked while it shows and
			// showExitDialog can dismiss it later.
			CommConstant.exitRequested = true;
			try {
				AlertDialogBuilder alert = new AlertDialogBuilder(this);
				alert.setMessage(getString(R.string.exit_tishi))
						.setCancelable(true)
						.setPositiveButton("确定",
								new ListTabClearListener(
										this))
						.setNegativeButton(
								"取消",
								new ListTabDismissListener(
										this));

				dialog = alert.create();
				dialog.show();
				DialogManager.addDialog(dialog);
			} catch (Exception ex) {
				
				LogUtlis.e("AlertDialog", "ShowExitDialog " + ex.toString());
			}
			break;
		}
		// Every item, including exit, also goes on to the superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TBS.Page.leave(getClass().getName());
		resumed = false;
	}

	@Override
	public Arg OnCrashCaught(final Arg crashInfo) {
		// Only logs; returning null adds no data to the crash report.
		LogUtlis.e("Error","Error");
		return null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TBS.Page.enter(getClass().getName());
		resumed = true;
		
		
		// Covers a forced disconnect that arrived between onStart and onResume while resumed was
		// false.
		if (ListTabActivity.pendingDialogMessage != null) {
			showExitDialog(ListTabActivity.pendingDialogMessage);
			ListTabActivity.pendingDialogMessage = null;
		}
		
		// The activity registers again as the offline listener on every resume.
		LoginState.accountManager.setOfflineListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// resumed becomes true already in onStart, so prompts raised before onResume are shown at
		// once instead of waiting.
		resumed = true;
		StatisticsUtils.recordModelCount(3);
		UIHelper.noop();
		if (ListTabActivity.pendingDialogMessage != null) {
			showExitDialog(ListTabActivity.pendingDialogMessage);
			ListTabActivity.pendingDialogMessage = null;
		}
		LogUtlis.e("onStart","xxxx");
	}

	/**
	 * 软件强制退出
	 */
	@Override
	public final void onForceDisconnect(Object remark) {
		LogUtlis.e("onStart","remark==>"+remark);
		// After a forced disconnect the exit dialog gets a cancel listener, and canRelogin=false
		// stops automatic relogin.
		cancelable = true;
		LoginState.isForcedOffline = true;
		LoginState.canRelogin = false;
		
		if (LoginState.accountManager != null) {

			LoginState.accountManager.offlineType = 3;
		}
		ConnectionManager.onDisconnect("onForceDisconnect");
		WindowManager.dismissAll();
		String promptMsg = this.getString(R.string.SForceDisconnect);
		// A non-null remark is cast to String. A remark that is not empty and has no "<p>"
		// replaces %string in the template, so remark "abc" shows as "(abc)"; otherwise the whole
		// "(%string)" part is removed.
		if (remark != null && !remark.equals("")
				&& ((String) remark).indexOf("<p>") == -1) {
			promptMsg = promptMsg.replace("%string", (String) remark);
		} else {
			promptMsg = promptMsg.replace("(%string)", "");
		}
		LogUtlis.e("onForceDisconnect", promptMsg);
		// The open chat window is closed and its static reference cleared before the prompt
		// appears.
		if (FriendTalkingActivity.instance != null) {
			FriendTalkingActivity.instance.finish();
			FriendTalkingActivity.instance=null;
		}
		// Shown now when the activity is visible; otherwise it is stored and shown by onStart or
		// onResume.
		if (resumed) {
			showExitDialog(promptMsg);
			pendingDialogMessage = null;
		} else {
			ListTabActivity.pendingDialogMessage = promptMsg;
		}
	}

	/**
	 * 断线重连 成功/失败
	 */
	@Override
	public final void onRelogin(boolean bool_value) {
		LogUtlis.e("onRelogin", bool_value);
		// On success the loading dialog goes away, connected becomes true, the friend list header
		// is lit with the current status, and an online notification is posted.
		if (bool_value) {
			if(loadingDialog!=null&&loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
			synchronized (connected) {
				connected = true;
			}
			if (GoodFridList.instance != null) {
				GoodFridList.instance.setHeadIconLight(true);
				GoodFridList.instance.setUserStatus(LoginState.accountManager.accountState.status.id);
			}
			//通知旺信已登录
			TelInfoUtils.inItTelInfo(this);
			NotifyManager.showNotification(R.drawable.avatar_s_online, LoginState.accountManager.accountModel.getNickname(), AppManager.context.getString(R.string.strNotifyInAliwwInfo));
		} else {
			// On failure an offline notification is always posted, but the toast appears only when
			// the activity is visible.
			synchronized (connected) {
				connected = false;
			}
			NotifyManager.showNotification(R.drawable.avatar_s_offline, LoginState.accountManager.accountModel.getNickname(), "断线重连失败!请检查您的网络状况!");
			if (resumed) {
			    Toast.makeText(ListTabActivity.this, "断线重连失败!请检查您的网络状况!", Toast.LENGTH_LONG).show();
			}
			if (GoodFridList.instance != null) {
				GoodFridList.instance.setHeadIconLight(false);
				GoodFridList.instance.setStatusIcon(View.GONE);
				GoodFridList.instance.showOnlineHead(false);
			}
		}
	}

	/**
	 * 连接失败
	 * 
	 * @param errorCode
	 */
	@Override
	public final void onNetworkError(int errorCode) {
		LogUtlis.e("onNetworkErrorListTab",errorCode);
		synchronized (connected) {
			connected = false;
		}
		// Every error code cancels the contact data load and dismisses all windows; codes 1 and 2
		// also dim the friend list header.
		if (LoginState.accountManager != null) {
			LoginState.accountManager.cancelContactDataTask();
		}
		WindowManager.dismissAll();
		if (errorCode == 1 || errorCode == 2)
		{

			if (GoodFridList.instance != null) {
				GoodFridList.instance.setHeadIconLight(false);
				GoodFridList.instance.setStatusIcon(View.GONE);
				GoodFridList.instance.showOnlineHead(false);
			}
		}
		// Only code 2 schedules a relogin, with argument 0.
		if (errorCode == 2) {
			ConnectionManager.reloginLater(0);
		}
	}

	/**
	 * 显示错误信息
	 * 
	 * @param errorCode
	 */
	@Override
	public final void onShowDialogError(int errorCode) {
		try {
			LogUtlis.e("onShowDialogError",errorCode);
			Message msg = dialogHandler.obtainMessage();
			if (!this.looperPrepared) {
				Looper.prepare();
				this.looperPrepared = true;
			}
			// obtainMessage starts with what set to 0, so codes other than 0, 1 and 3 are handled
			// like code 0.
			switch (errorCode) {
			case 0:
				msg.what = 0;
				break;
			case 1:
				msg.what = 1;
				break;
			case 3:
				msg.what = 3;
				break;
			}
			// When the activity is not resumed, the message is not sent and the error is not
			// shown.
			if(resumed){
				dialogHandler.sendMessage(msg);
			}
		} catch (Throwable e) {
			LogUtlis.e("onShowDialogError", e);
		}
	}
	
	private void showExitDialog(String msg){
		try {
				// Any earlier dialog is dismissed first, so only one prompt is on screen and the
				// dialog field tracks it.
				if (dialog != null) {
					dialog.dismiss();
					dialog = null;
				}
				AlertDialogBuilder alert = new AlertDialogBuilder(
						this);
				if (msg != null) {
					alert.setMessage(msg);
				} else {
					// A null message falls back to setMessage(0).
					alert.setMessage(0);
				}
				alert.setCancelable(true).setPositiveButton(
						R.string.CYes,
						new ListTabLogoutListener(this));
				dialog = alert.create();
				// Only after a forced disconnect does cancelling the dialog run
				// ListTabCancelListener.
				if (cancelable) {
					dialog.setOnCancelListener(new ListTabCancelListener(this));
					alert.setCancelable(true);
				} else {
					alert.setCancelable(false);
				}
				dialog.show();
				DialogManager.addDialog(dialog);
			} catch (Exception ex) {
				LogUtlis.e("AlertDialog", "ShowExitDialog "+ ex.toString());
			}
	}

	/**
	 * 关闭所有页面、停止服务并结束进程
	 */
	static void exitApplication(ListTabActivity activity) {
		// isClosed is set first, so any later onCreate goes to LoginActivity even if the code
		// below fails to finish.
		LoginState.isClosed = true;
		ALiLoginUtils.savePushSettings();
		WindowManager.dismissAll();
		NotifyManager.cancelAllNotifications();
		// The service, connection and account data are shut down before the activities are
		// finished, and killProcess ends the process last, so nothing after it runs.
		activity.stopService(new Intent(activity, ALiService.class));
		ConnectionManager.onDisconnect("ListTabActiytyClose()");
		if (LoginState.accountManager != null) {
			LoginState.accountManager.cleanUp();
		}
		WakeLock.releaseCpuLock();
		AlarmManagerUtils.getInstance().stopPolling();
		activity.finish();
		if (MessageList.instance != null) {
			MessageList.instance.finish();
		}
		if (GoodFridList.instance != null) {
			GoodFridList.instance.finish();
		}
		if (GroupList.instance != null) {
			GroupList.instance.finish();
		}
		if (MoreActivity.instance != null) {
			MoreActivity.instance.finish();
		}
		if (AppManagerActivity.instance != null) {
			AppManagerActivity.instance.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	@Override
	public final void onAppStateChanged(Object app) {
		LogUtlis.e("setAppsts", "onListenSetAppState");
		// Only a MessageModel with unread 0 and body "online" posts what 0 with that body. Unread
		// 2, another body, or null posts what 1, and a non-null object of another type posts
		// nothing.
		if (app != null) {
			if (app instanceof MessageModel) {
				int status = ((MessageModel) app).getUnread();
				String describe = ((MessageModel) app).getBody();
				if (status == 0) {
					if (describe != null && describe.equals("online")) {
						postMessage(mainHandler,0,describe);
					} else {
						postMessage(mainHandler, 1, null);
					}
				} else {
					postMessage(mainHandler, 1, null);
				}
			} 

		} else {
			postMessage(mainHandler, 1, null);
		}
		// The callback is cleared in every case, so each registration produces at most one state
		// update.
		LoginState.accountManager.clearLoadSetCallBackListener();
	}
	/**
	 * Sends what and data to the handler, which handles them on its own thread.
	 */
	private static void postMessage(Handler handler, int what, Object data) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		msg.obj = data;
		handler.sendMessage(msg);
	}
	/**
	 * 设置每个Tab的文字
	 * @param index 标志tab页的第几个
	 * @param title 要设置的文字
	 */
	public final void setTabTitle(int index, String title)
	{
		// Does nothing when the login branch of onCreate ran and tabHost was never set.
		if(this.tabHost != null)
		{	
			this.tabHost.setIndicatorVisibility(index, title);
		}
	}

	/**
	 * Selects the tab again so that it shows its current content.
	 */
	final void refreshTabs(int index) {
		// Like setTabTitle, does nothing before the tabs are built.
		if (this.tabHost != null) {
			this.tabHost.setCurrentTab(index);
		}
	}

	/**
	 * The connection state for the status icon: 0 online, 1 offline (see ListTabHandler).
	 */
	public final void updateState(int state) {
		postMessage(mainHandler, state, null);
	}
}
