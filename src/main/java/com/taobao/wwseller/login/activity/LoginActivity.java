/*
 * Drives the login screen: it fills the form from stored accounts, starts a connection from the
 * typed credentials, and reacts to the login outcome. onCreate sets up shared state, loads up to
 * ten recent accounts and wires the click listeners; onStart can schedule an automatic login.
 * doLogin registers this activity as the listener on the shared AccountManager, resolves a server
 * list and hands the credentials to ConnectionManager. The outcome comes back through the listener
 * callbacks. On success the account row is written and the main list screen opens; on failure or
 * cancel the shared session is reset so a new attempt starts clean. Most state lives in static
 * LoginState fields that other screens also read.
 */
package com.taobao.wwseller.login.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.content.Context;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.TelInfoUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.config.Labels;
import com.taobao.wwseller.goodfriend.config.ProfileStore;
import com.taobao.wwseller.goodfriend.config.ProfileXmlHandler;
import com.taobao.wwseller.goodfriend.config.Status;
import com.taobao.wwseller.login.listener.LoginStatusListener;
import com.taobao.wwseller.login.listener.OfflineListener;
import com.taobao.wwseller.login.model.SessionModel;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.ProgressDialog2;
import com.taobao.wwseller.login.utils.ALiLoginUtils;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.AlarmManagerUtils;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.setting.activity.HelpActivity;
import com.taobao.wwseller.setting.activity.VersionMessageActivity;
import com.taobao.wwseller.talking.comparator.EmojiConverter;
import com.taobao.wwseller.talking.comparator.SmileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;
import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.out.ConnectionManager;

import org.xml.sax.SAXException;

/**
 * Acts as both login status listener and offline listener, so the AccountManager reports
 * connection results and forced disconnects here.
 */
public class LoginActivity extends ALiCommonActivityEx implements
		LoginStatusListener, OfflineListener {
	/**
	 * Holds the live login screen; onCreate finishes any earlier instance before replacing it, so
	 * at most one is kept here.
	 */
	public static LoginActivity instance = null;
	/**
	 * Set by the start screen: this login screen opens at the app's start, where the newest account
	 * logs in by itself when its auto login toggle is on and its password is saved.
	 */
	static boolean fromStart = false;

	ImageView rememberPassIcon;
	private LinearLayout rememberPassLayout;
	ImageView groupOpenIcon;
	private LinearLayout groupOpenLayout;
	ImageView hideStateIcon;
	private LinearLayout hideStateLayout;
	ImageView silenceLoginIcon;
	private LinearLayout silenceLoginLayout;
	/**
	 * Shown by showLoginProgress while a login runs; each callback that ends the attempt dismisses
	 * it, and most also set it to null.
	 */
	public ProgressDialog2 progressDialog;
	AlertDialog dialog;
	AccountListAdapter accountListAdapter;
	EditText usernameInput;
	EditText passwordInput;
	private ImageButton accountButton;
	private LinearLayout loginButtonLayout;
	/**
	 * Cleared by every failure callback and by clearLoginBusy; nothing in this class sets it true.
	 */
	boolean isLoginBusy;
	Handler handler;
	/**
	 * Recent accounts from loadAccounts, newest first, at most ten; onLoginSucceed reads index 9
	 * to trim the table.
	 */
	List accountList = new ArrayList();
	BaseAlertDialog exitDialog = null;
	/**
	 * Set by onLoginChanged; while true, onLoginSucceed skips storing the account and only sets
	 * pendingRetry.
	 */
	private boolean loginBlocked = false;
	boolean pendingRetry = false;
	boolean isLoginCancelled = false;
	String lastUsername = null;
	String lastPassword = null;
	/**
	 * Row id passed in the "accountid" extra; -1 means no account was requested.
	 */
	private int accountId = -1;
	/**
	 * Set from the "idnowlogin" extra or by the start-screen rule in onCreate; onStart consumes it
	 * once.
	 */
	private boolean loginNow = false;
	/**
	 * Toggle states mirrored from the selected account by fillAccountFields and written back to
	 * the row by onLoginSucceed.
	 */
	boolean isPwdSaved = false;
	boolean isGroupOpen = false;
	boolean isHidden = false;
	boolean isMute = true;
	/**
	 * These codes double as handler message types, menu item ids, login status values and error
	 * codes.
	 */
	private final int CODE_INIT = 0;
	private final int CODE_LOGIN = 1;
	private final int CODE_SUCCESS = 2;
	private final int CODE_RETRY = 3;
	private final String ERROR_PREFIX = "LoginActivityError=";

	/**
	 * Finishes the given activity right after starting the list screen, so Back does not return to
	 * it.
	 */
	public static void startListTab(Activity activity) {
		LogUtlis.e("开始跳入主列表====>", "开始跳入主列表====>");
		Intent intent = new Intent();
		intent.setClass(activity, ListTabActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Copies a stored account into the form and the toggle fields. The shown name is the remark
	 * when one is set, otherwise the contact name; onLoginSucceed stores the typed name as the
	 * remark when the server reports a different id, so that typed name comes back here.
	 */
	void fillAccountFields(AccountModel model) {
		if ((model.getAccountremark() == null)
				|| ("".equals(model.getAccountremark())))
			LoginState.userName = model.getContactname();
		else {
			LoginState.userName = model.getAccountremark();
		}
		this.usernameInput.setText(LoginState.userName);
		if (model.getIsgroupopen())
			this.groupOpenIcon.setImageResource(R.drawable.fx_d);
		else {
			this.groupOpenIcon.setImageResource(R.drawable.fx_o);
		}
		if (model.getIshide())
			this.hideStateIcon.setImageResource(R.drawable.fx_d);
		else {
			this.hideStateIcon.setImageResource(R.drawable.fx_o);
		}
		if (model.getIspwdsaved()) {
			this.rememberPassIcon.setImageResource(R.drawable.fx_d);
			// The password is only filled when the account saved it; otherwise the field is
			// emptied so a previous account's password never remains.
			this.passwordInput.setText(model.takePass());
		} else {
			this.rememberPassIcon.setImageResource(R.drawable.fx_o);
			this.passwordInput.setText("");
		}

		boolean messageSound = model.getMessagesoundstate();
		boolean groupMessageSound = model.getGroupmessagesoundstate();
		boolean systemMessageSound = model.getSystemmessagesoundstate();
		boolean Viberate = model.getIsviberate();

		// The mute flag is recomputed instead of trusted: it is true when any of the three sound
		// states or vibrate is on. For example, all sounds off but vibrate on gives true, and the
		// icon below shows fx_o.
		if ((messageSound) || (groupMessageSound) || (systemMessageSound)
				|| (Viberate))
			model.setIsmute(true);
		else {
			model.setIsmute(false);
		}

		if (model.getIsmute())
			this.silenceLoginIcon.setImageResource(R.drawable.fx_o);
		else
			this.silenceLoginIcon.setImageResource(R.drawable.fx_d);
		// These copies are what onLoginSucceed writes back, so they must match the icons just set.
		this.isPwdSaved = model.getIspwdsaved();
		this.isGroupOpen = model.getIsgroupopen();
		this.isHidden = model.getIshide();
		this.isMute = model.getIsmute();
		LogUtlis.i("info", "isPwdSaved============>" + this.isPwdSaved);
		LogUtlis.i("info", "isgroupopen============>" + this.isGroupOpen);
		LogUtlis.i("info", "isHide============>" + this.isHidden);
		LogUtlis.i("info", "isMute============>" + this.isMute);
	}

	/**
	 * Deletes every row with that contact name and returns what executeStatement reports. Single
	 * quotes are doubled for the SQL literal, so O'Neil becomes 'O''Neil'.
	 */
	static boolean removeAccount(String contactName) {
		LogUtlis.e("reMoveAccount==>", contactName);
		String sql = "delete from AccountModel where contactname='"
				+ contactName.replace("'", "''") + "'";
		LogUtlis.e("reMoveAccount==>", sql);
		return AppManagerSqlDao.getInstance().executeStatement(sql);
	}

	/**
	 * Empties the form, resets every toggle icon to fx_o and drops the selected account, so a
	 * later login is treated as a new account.
	 */
	void clearAccountFields() {
		this.usernameInput.setText("");
		this.passwordInput.setText("");
		this.groupOpenIcon.setImageResource(R.drawable.fx_o);
		this.hideStateIcon.setImageResource(R.drawable.fx_o);
		this.silenceLoginIcon.setImageResource(R.drawable.fx_o);
		this.rememberPassIcon.setImageResource(R.drawable.fx_o);
		LoginState.accountManager.accountModel = null;
	}

	/**
	 * Posts the text as a CODE_SUCCESS message; the handler was created on the main thread in
	 * onCreate, so LoginHandler receives it there.
	 */
	private void postStatusMessage(String statusMsg) {
		Message msg = this.handler.obtainMessage();
		msg.what = CODE_SUCCESS;
		msg.obj = statusMsg;
		this.handler.sendMessage(msg);
	}

	/**
	 * Must run after loadAccounts, because the pending chat account is matched against accountList
	 * and loadAccounts may already have set the selected account.
	 */
	private void initViews() {
		boolean isContainEvaryone = false;

		AppManager.context = getApplicationContext();

		this.usernameInput = ((EditText) findViewById(R.id.username));
		this.accountButton = ((ImageButton) findViewById(R.id.imageButton));
		this.passwordInput = ((EditText) findViewById(R.id.password));
		this.rememberPassIcon = ((ImageView) findViewById(R.id.isRemeberPass));
		this.rememberPassLayout = ((LinearLayout) findViewById(R.id.isRemeberPass_li));
		this.rememberPassLayout
				.setOnClickListener(new LoginPasswordToggleListener(this));

		this.groupOpenIcon = ((ImageView) findViewById(R.id.groupopen));
		this.groupOpenLayout = ((LinearLayout) findViewById(R.id.groupopen_li));
		this.groupOpenLayout
				.setOnClickListener(new LoginPasswordShowListener(this));

		this.hideStateIcon = ((ImageView) findViewById(R.id.isHideState));
		this.hideStateLayout = ((LinearLayout) findViewById(R.id.isHideState_li));
		this.hideStateLayout
				.setOnClickListener(new LoginToggleClickListener(this));

		this.silenceLoginIcon = ((ImageView) findViewById(R.id.isSilenceLogin));
		this.silenceLoginLayout = ((LinearLayout) findViewById(R.id.isSilenceLogin_li));
		this.silenceLoginLayout
				.setOnClickListener(new AutoLoginToggleClickListener(this));

		this.loginButtonLayout = ((LinearLayout) findViewById(R.id.loginButton_li));

		// A pendingChatAccount matching a stored contact selects that account. Otherwise the name
		// minus every "cntaobao" is shown with no account selected.
		if (LoginState.pendingChatAccount != null) {
			for (int i = 0; i < this.accountList.size(); i++) {
				AccountModel model = (AccountModel) this.accountList.get(i);
				if (LoginState.pendingChatAccount.equals(model.getContact())) {
					LoginState.accountManager.accountModel = model;
					fillAccountFields(LoginState.accountManager.accountModel);
					isContainEvaryone = true;
					break;
				}
			}
			if (!isContainEvaryone) {
				this.usernameInput.setText(LoginState.pendingChatAccount.replace(
						"cntaobao", ""));
				LoginState.accountManager.accountModel = null;
			}
		} else if (LoginState.accountManager.accountModel != null) {
			fillAccountFields(LoginState.accountManager.accountModel);
		}

	}

	/**
	 * Creates the shared AccountManager only when none exists, so an existing session and its
	 * accountModel are kept.
	 */
	private static void ensureAccountManager() {
		if (LoginState.accountManager == null)
			LoginState.accountManager = new AccountManager();
	}

	/**
	 * Each call makes a new dialog; it cannot be dismissed by Back or touch, only by its cancel
	 * button, and it is registered with dialogManager.
	 */
	final void showLoginProgress() {
		this.progressDialog = new ProgressDialog2(this);
		this.progressDialog.setMessage(getString(R.string.logining_one));

		this.progressDialog.setCancelButton(getString(R.string.CCancle),
				new LoginProgressCancelListener(this));

		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
		this.dialogManager.addDialog(this.progressDialog);
	}

	/**
	 * Reads at most ten accounts that have logged in before (lastlogintime not 0), newest first,
	 * and selects the newest as the current account. An empty or null result leaves an empty list
	 * and the current account unchanged.
	 */
	private void loadAccounts() {
		String sql = "select * from AccountModel where lastlogintime <> 0 order by lastlogintime desc LIMIT 0 , 10";
		this.accountList = AppManagerSqlDao.getInstance(this).queryList(sql,
				new String[] {}, AccountModel.class);
		Map map = new HashMap();
		if (map.size() > 0) {
			Iterator iter = map.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String key = (String) entry.getKey();
				String val = (String) entry.getValue();
				int size = accountList.size();
				boolean param = true;
				int i = 0;
				while (i < size) {
					if (!((AccountModel) accountList.get(0)).getContactname()
							.equals(key)) {
						i++;
					} else {
						param = false;
						break;
					}
				}
				if (param) {
					AccountModel m = new AccountModel(key);
					m.putPass(val);
					accountList.add(m);
				}
			}
		}
		// The newest account becomes the one initViews shows in the form.
		if ((this.accountList != null) && (this.accountList.size() > 0)) {
			AccountModel am = (AccountModel) this.accountList.get(0);
			LoginState.accountManager.accountModel = am;
		} else
			this.accountList = new ArrayList();
		LogUtlis.e("getlocalAccounts", Integer.valueOf(this.accountList.size()));
	}

	/**
	 * Asks for confirmation with OK and Cancel buttons; a failure while building or showing the
	 * dialog is only logged.
	 */
	void showGroupTipDialog() {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setMessage(getString(R.string.quntishi))
					.setCancelable(true)
					.setPositiveButton("确定",
							new LoginConfirmListener(this))
					.setNegativeButton("取消", new LoginCancelListener(this));
			this.exitDialog = builder.create();
			this.exitDialog.show();
			this.dialogManager.addDialog(this.exitDialog);
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}

	/**
	 * Returns the shared login state to idle: connectLock is released, the connection is dropped,
	 * the old session is closed, and a fresh AccountManager replaces it. Listeners and the
	 * selected account held by the old manager are discarded with it.
	 */
	static void resetLoginSession() {
		synchronized (ConnectionManager.connectLock) {
			ConnectionManager.connectLock = false;
		}
		ConnectionManager.onDisconnect("loginActiyInitService");
		if (LoginState.accountManager != null)
			LoginState.accountManager.closeSession();
		LoginState.accountManager = new AccountManager();
	}

	void clearLoginBusy() {
		this.isLoginBusy = false;
	}

	/**
	 * Validates the form, then starts a connection; the result arrives later through the listener
	 * callbacks. Validation errors go out as status messages through the handler, and any
	 * throwable is only logged.
	 */
	public final void doLogin() {
		LogUtlis.e("doLogin", "doLogin====>");
		try {
			// connectLock is set before anything else; resetLoginSession clears it again on
			// failure or cancel.
			synchronized (ConnectionManager.connectLock) {
				ConnectionManager.connectLock = true;
			}
			// The user name is lowercased before use, so "Shop" and "shop" reach the server and
			// the account lookup alike.
			String userId = this.usernameInput.getText().toString()
					.toLowerCase();
			String rawPass = this.passwordInput.getText().toString();
			LoginState.userName = userId;
			if ((userId.length() != 0) && (!"".equals(userId))) {
				if ((rawPass.length() != 0) && (!"".equals(rawPass))) {
					AppManager.getInstance(getApplicationContext());

					// The manager is created when missing and this activity is registered for both
					// kinds of callbacks before the service is reloaded and the account is looked
					// up.
					ensureAccountManager();
					LoginState.accountManager.setLoginStatusListener(this);
					LoginState.accountManager.setOfflineListener(this);
					LoginState.accountManager.reloadAliwwService();
					LoginState.accountManager.hasAccount(userId);
					// The four stamps are copied now so onLoginSucceed can tell which stored lists
					// changed during the login.
					if (LoginState.accountManager.accountModel != null) {
						LoginState.groupStamp = LoginState.accountManager.accountModel
								.getGroupstamp();
						LoginState.contactStamp = LoginState.accountManager.accountModel
								.getContactstamp();
						LoginState.blackListStamp = LoginState.accountManager.accountModel
								.getBlackliststamp();
						LoginState.revBlackListStamp = LoginState.accountManager.accountModel
								.getRevblackliststamp();
					}
					LoginState.accountManager.loginStatus = CODE_LOGIN;
					LoginState.isTribeOpen = this.isGroupOpen;
					LoginState.isHidden = this.isHidden;

					LogUtlis.e("开始取IP地址===>", "开始取IP地址===>");
					String tempPath = ImConstants.buildLoginUrl(userId);
					LogUtlis.e("Ipsurl==>", tempPath);
					// Servers come from a URL built from the user name; an empty result falls back
					// to the built-in default list.
					LoginState.serverList = ALiLoginUtils.fetchServers(tempPath
							.trim());
					if (LoginState.serverList.size() == 0)
						LoginState.serverList = ALiLoginUtils.getDefaultServers();
					LogUtlis.e("开始取IP地址===>", "ALiCace.ip_address ====>"
							+ LoginState.serverList);
					if ((LoginState.serverList != null)
							&& (LoginState.serverList.size() != 0)) {
						ConnectionManager.connect(userId, rawPass,
								LoginState.serverList);
					} else {
						LogUtlis.e("开始取IP地址===>", "ALiCace.ip_address.size()====>"
								+ LoginState.serverList.size());
						// With still no server, a CODE_LOGIN message goes to the handler instead
						// of connecting.
						Message msg = this.handler.obtainMessage();
						msg.what = CODE_LOGIN;
						this.handler.sendMessage(msg);
					}

					LogUtlis.e("doLogin", "doLogin====>");
					return;
				}
				// A name with an empty password reports the missing password; an empty name is
				// reported below without checking the password.
				postStatusMessage(getString(R.string.IErrorForPwdNull));
				return;
			}
			postStatusMessage(getString(R.string.IErrorForUserNull));
		} catch (Throwable e) {
			LogUtlis.e("LoginActivityError=dologin", e);
		}
	}

	/**
	 * Ends the attempt after a network failure: the dialog goes, the session is closed and
	 * networking stopped, then an alert is shown. Unlike onLoginFailed it leaves connectLock and
	 * the AccountManager in place.
	 */
	@Override
	public final void onNetworkError(int cause) {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
		this.isLoginBusy = false;

		if (LoginState.accountManager != null)
			LoginState.accountManager.closeSession();
		ConnectionManager.stopNetWork();
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setMessage(R.string.SNetworkError).setPositiveButton(
				R.string.CYes, null);
		BaseAlertDialog dialog = builder.create();
		dialog.show();
		this.dialogManager.addDialog(dialog);
	}

	/**
	 * Only states 0 and 2 are handled. State 0 dismisses the progress dialog, opens the
	 * verification screen and then runs the state 2 step, which changes the text only while the
	 * dialog is still showing.
	 */
	@Override
	public final void onCheckResult(int state, String message) {
		switch (state) {
		default:
			return;
		case CODE_INIT:
			Intent intent = new Intent(this, CheckSelfCodeAcivity.class);
			if (progressDialog != null)
				progressDialog.dismiss();
			startActivity(intent);
			// falls through
		case CODE_SUCCESS:
			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.setMessage("通过安全验证...");
			}
			break;
		}
	}

	/**
	 * Builds the forced-disconnect text from the SForceDisconnect string and leaves it in
	 * ListTabActivity.pendingDialogMessage for the list screen to show.
	 */
	@Override
	public final void onForceDisconnect(Object cause) {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
		this.isLoginBusy = false;
		String message = getString(R.string.SForceDisconnect);
		// With a cause that has no "<p>", every "%string" in the template is replaced by the
		// cause; for a template with "(%string)" and cause "busy" that gives "(busy)". An empty or
		// null cause, or one with "<p>", removes "(%string)" instead.
		if ((cause != null) && (!cause.equals(""))) {
			String causeMessage = (String) cause;
			if (causeMessage.indexOf("<p>") == -1)
				cause = message.replace("%string", causeMessage);
			else 
				cause = message.replace("(%string)", "");
		}
		else{
			cause = message.replace("(%string)", "");
		}
		ListTabActivity.pendingDialogMessage = ((String) cause);
	}

	/**
	 * Dismisses the dialog, resets the whole session and shows the server's cause in an error
	 * alert.
	 */
	@Override
	public final void onLoginFailed(String cause, int errorCode) {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
		this.isLoginBusy = false;

		LogUtlis.e("errorInfo", cause);

		resetLoginSession();

		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle(R.string.IError);
		builder.setMessage(cause);
		builder.setPositiveButton(R.string.CYes, null);
		BaseAlertDialog dialog = builder.create();
		dialog.show();
		this.dialogManager.addDialog(dialog);

		// For error codes 1 and 2 the password is cleared and focused so the user can retype it;
		// other codes keep it.
		if ((errorCode == CODE_SUCCESS) || (errorCode == CODE_LOGIN)) {
			this.passwordInput.setText("");
			this.passwordInput.requestFocus();
		}
	}

	/**
	 * When not blocked, stores or updates the account row and then opens the main list. The
	 * storing step runs inside a catch-all, so a failure there is logged and the list screen still
	 * opens.
	 */
	@Override
	public final void onLoginSucceed(String message, int code) {
		if (this.progressDialog != null) {
			progressDialog.setCancelable(false);
		}
		if (!this.loginBlocked) {
			try {
				String groupId = this.usernameInput.getText().toString()
						.toLowerCase();
				String rawPass = this.passwordInput.getText().toString();
				String sep = "";
				AccountModel model = null;
				// With no stored account all four lists are marked changed. Otherwise only the
				// lists whose stamp no longer equals the copy made in doLogin are marked.
				if (LoginState.accountManager.accountModel == null) {
					LoginState.groupsChanged = true;
					LoginState.contactsChanged = true;
					LoginState.blackListChanged = true;
					LoginState.revBlackListChanged = true;
				} else {
					if (LoginState.accountManager.accountModel.getGroupstamp() != LoginState.groupStamp) {
						LoginState.groupsChanged = true;
					}
					if (LoginState.accountManager.accountModel
							.getContactstamp() != LoginState.contactStamp) {
						LoginState.contactsChanged = true;
					}
					if (LoginState.accountManager.accountModel
							.getBlackliststamp() != LoginState.blackListStamp) {
						LoginState.blackListChanged = true;
					}
					if (LoginState.accountManager.accountModel
							.getRevblackliststamp() != LoginState.revBlackListStamp) {
						LoginState.revBlackListChanged = true;
					}
				}
				LogUtlis.e("createNewAccount===>",
						"ALiCace.returnContact==>" + LoginState.loginUserId);
				// When the server's id does not contain the typed name, the row under the typed
				// name is deleted, the typed name is kept as the remark, and the server id with
				// its prefix stripped becomes the contact name. For example, typed "alias" and a
				// server id of the prefix plus "shop" give contact "shop" with remark "alias".
				if ((LoginState.loginUserId != null) && (!LoginState.loginUserId.equals("")) && (LoginState.loginUserId.indexOf(LoginState.userName) == -1)) {
					AppManagerSqlDao
							.getInstance()
							.executeWithArgs(
									"delete from AccountModel where contactname= ?",
									new Object[] { LoginState.userName });
					sep = LoginState.userName;
					LogUtlis.e("AccountModel", "ALiCace.returnContact=>"
							+ LoginState.loginUserId);
					LogUtlis.e("AccountModel", "loginusername=>"
							+ LoginState.loginUserId);
					groupId = LoginState.loginUserId.replace("cntaobao", "");
					LoginState.userName = LoginState.loginUserId.replace("cntaobao", "");
				}
				// A new model with id -1 is built when there is no selected account or its name
				// differs from the final contact name; otherwise the selected row is updated.
				if ((LoginState.accountManager.accountModel == null)
						|| (!LoginState.accountManager.accountModel
								.getContactname().equals(groupId))) {

					LogUtlis.e("AccountModel", "username:" + groupId+ "==loginusername:" + sep);

					model = new AccountModel(groupId);
					model.setId(-1);
				} else {
					model = LoginState.accountManager.accountModel;
				}
				// The remark is always overwritten: empty for a normal login, the typed name in
				// the case above.
				model.setAccountremark(sep);
				LogUtlis.i("info", "isgroupopen==========>" + this.isGroupOpen);
				model.setIsgroupopen(this.isGroupOpen);
				model.setIshide(this.isHidden);
				model.setIspwdsaved(this.isPwdSaved);
				model.setIsmute(this.isMute);
				// The mute toggle drives the sound flags: when it is off, all four are turned off.
				// When it is on but all four are off, all four are turned on, so fillAccountFields
				// will later read it as on again.
				if (!this.isMute) {
					model.setMessagesoundstate(false);
					model.setGroupmessagesoundstate(false);
					model.setSystemmessagesoundstate(false);
					model.setIsviberate(false);
				} else {
					boolean messagesoundstate = model.getMessagesoundstate();
					boolean groupmessagesoundstate = model
							.getGroupmessagesoundstate();
					boolean systemmessagesoundstate = model
							.getSystemmessagesoundstate();
					boolean iviberate = model.getIsviberate();
					if ((!messagesoundstate) && (!groupmessagesoundstate)
							&& (!systemmessagesoundstate) && (!iviberate)) {
						model.setMessagesoundstate(true);
						model.setGroupmessagesoundstate(true);
						model.setSystemmessagesoundstate(true);
						model.setIsviberate(true);
					}
				}
				LogUtlis.e("updatePassVersion=>", String.valueOf(model.getContact()));
				// The password is kept in the row only when saving is on; otherwise the code field
				// is stored empty.
				if (this.isPwdSaved)
					model.putPass(rawPass);
				else
					model.setCode("");
				LogUtlis.e("updatePassVersion=>", String.valueOf(model.getContact()));
				model.setLastlogintime(new Date().getTime());

				// This keeps at most 10 stored accounts when a new one is added. The list comes
				// from loadAccounts, newest first, so index 9 is the oldest. Every row with
				// exactly that lastlogintime is deleted.
				if ((this.accountList.size() >= 10) && (model.getId() == -1)) {
					String sql1 = "delete from AccountModel where lastlogintime = "
							+ ((AccountModel) this.accountList.get(9))
									.getLastlogintime();
					LogUtlis.i("info", "sql1===========================>" + sql1);
					AppManagerSqlDao.getInstance().execSql(sql1);
				}
				// replaceInfo receives the model's id, which is -1 for a new account.
				AppManagerSqlDao.getInstance().replaceInfo("AccountModel",
						model, model.getId());

				LogUtlis.e("测试=====>", "11111111111111");
				// The row is read back by contact name so the model in the session carries the id
				// assigned by the database.
				String sql = "select * from AccountModel where contactname= ?";
				model = (AccountModel) AppManagerSqlDao.getInstance()
						.queryObject(sql,
								new String[] { model.getContactname() },
								AccountModel.class);
				LogUtlis.e("测试=====>", "222222222222222222222");
				SessionModel ssMdl = new SessionModel();
				ssMdl.account = model;
				LogUtlis.e("测试=====>", "666666666666666");
				if (this.isHidden)
					ssMdl.status = Status.invisibleStatus;
				else
					ssMdl.status = Status.onlineStatus;
				LogUtlis.e("测试=====>", "77777777777" + ssMdl.status);
				LoginState.accountManager.accountState = ssMdl;
				LogUtlis.e("测试=====>", "888888888888888");

				LoginState.accountManager.accountModel = model;
				LogUtlis.e("测试=====>", "99999999999999999");
				// The typed password is put on the in-memory model after the row is written, so
				// the session has it even when it was not saved.
				model.putPass(rawPass);
				LogUtlis.e("测试=====>", "10101010101010");

				LogUtlis.e("测试=====>", "1111111111111111111111");
			} catch (Throwable e) {
				LogUtlis.e("LoginActivityError=createNewAccount", e);
			}
			// The connected flag is raised before the list screen starts and this activity
			// finishes.
			synchronized (ListTabActivity.connected) {
				ListTabActivity.connected = true;
			}
			startListTab(this);
			this.pendingRetry = false;
			if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
				this.progressDialog.dismiss();
		} else
			this.pendingRetry = true;
	}

	/**
	 * Dismisses the progress dialog and resets the shared session so the connection attempt is
	 * dropped.
	 */
	public final void cancelLogin() {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}
		resetLoginSession();
	}

	/**
	 * Blocks further success handling, ends the attempt and shows a dialog that cannot be
	 * dismissed without a button; the Cancel listener gets the server's code.
	 */
	@Override
	public final void onLoginChanged(String mangerMessage, int code) {
		this.loginBlocked = true;
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
		this.isLoginBusy = false;

		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setMessage(mangerMessage)
				.setCancelable(false)
				.setPositiveButton(R.string.CYes, new NoOpDialogClickListener(
						this))
				.setNegativeButton(R.string.CCancle, new LoginDialogListener(
						this, code));
		BaseAlertDialog dialog = builder.create();
		dialog.show();
		this.dialogManager.addDialog(dialog);
	}

	@Override
	public final void onRelogin(boolean isCanceled) {
	}

	@Override
	public final void onShowDialogError(int code) {
	}

	/**
	 * Runs setup in fixed order: shared services and assets, then the stored accounts, then the
	 * views, then the handler and click listeners, and finally the extras that pick an account and
	 * request an immediate login. Any throwable is logged and the screen stays open.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatisticsUtils.recordModelCount(CODE_LOGIN);

		if (instance != null) {
			instance.finish();
		}
		instance = this;
		// The value 1 is Window.FEATURE_NO_TITLE; Android requires this call before
		// setContentView.
		requestWindowFeature(CODE_LOGIN);
		try {
			setContentView(R.layout.taologin);

			// Failures in this setup block are logged and do not stop the account loading below.
			try {

				AppManagerSqlDao.getInstance(this);
				Labels.loadRegions(getResources());
				TelInfoUtils.inItTelInfo(this);
				DisplayMetrics localDisplayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(
						localDisplayMetrics);
				LoginState.screenWidth = localDisplayMetrics.widthPixels;
				LoginState.screenHeight = localDisplayMetrics.heightPixels;
				SAXParserFactory factory = SAXParserFactory.newInstance();
				ProfileXmlHandler handler = new ProfileXmlHandler();
				InputStream input = null;
				// Parses the udb.xml asset with ProfileXmlHandler; parse errors are printed, and
				// the stream is closed in finally either way.
				try {
					input = getAssets().open("udb.xml");
					factory.newSAXParser().parse(input, handler);
					ProfileStore.getInstance().printProperties();
				} catch (ParserConfigurationException e1) {
					e1.printStackTrace();
				} catch (SAXException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				} finally {
					try {
						if (input != null)
							input.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}

				SmileManager.context = this;
				EmojiConverter.init(this);
				SmileManager.init(this);

				AlarmManagerUtils.getInstance(this);

			} catch (Throwable e) {
				LogUtlis.e("LoginActivityError=init", e);
			}

			Bundle intent = getIntent().getExtras();
			if (LoginState.connectivityManager == null)
				LoginState.connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
			// Needed before loadAccounts, which writes the selected account into the manager.
			ensureAccountManager();

			try {
				loadAccounts();
			} catch (Throwable e) {
				LogUtlis.e("LoginActivityError=initUserList", e);
			}
			initViews();
			// The handler is created after initViews, so postStatusMessage and onStart rely on
			// onCreate having reached this point.
			this.handler = new LoginHandler(this);
			this.loginButtonLayout
					.setOnClickListener(new LoginRetryListener(this));
			this.accountButton.setOnClickListener(new LoginUsersClickListener(
					this));
			if (intent != null) {
				this.accountId = intent.getInt("accountid", -1);
				this.loginNow = intent.getBoolean("idnowlogin", false);
				String password = intent.getString("password");
				LogUtlis.e("nowAccountid==>", Integer.valueOf(this.accountId));
				// A valid id loads that row into the form; a password extra accepted by
				// Utils.StringisNotNull replaces whatever fillAccountFields put there.
				if (this.accountId >= 0) {
					String sql = "select * from AccountModel where id="
							+ this.accountId;
					AccountModel model = (AccountModel) AppManagerSqlDao
							.getInstance().queryObject(sql, new String[] {},
									AccountModel.class);
					if (model != null) {
						fillAccountFields(model);
					}
					if (Utils.StringisNotNull(password))
						this.passwordInput.setText(password);
				}
			}
			// Login starts on its own only when this screen came from the start screen and the
			// selected account has the mute toggle off and a saved password; fromStart is reset so
			// later openings do not repeat this.
			if (fromStart && !this.isMute && this.isPwdSaved)
				this.loginNow = true;
			fromStart = false;
		} catch (Throwable e) {
			LogUtlis.e("LoginActivityError=onCreate", e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 and 1 match the cases in onOptionsItemSelected.
		menu.add(0, CODE_INIT, 0, "使用帮助");
		menu.add(0, CODE_LOGIN, CODE_LOGIN, "版本信息");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only clears instance when it still points here, so destroying an older screen after a
		// newer one was created leaves the newer one in place.
		if (instance == this) {
			instance = null;
		}
		LoginState.accountManager.setLoginStatusListener(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here without calling super, so the default back action never runs: with
		// a login in progress it cancels the attempt, otherwise it asks for confirmation before
		// exiting.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
				this.progressDialog.dismiss();
				resetLoginSession();
				return false;
			}
			try {
				AlertDialogBuilder builder = new AlertDialogBuilder(this);
				builder.setMessage(getString(R.string.exit_tishi))
						.setCancelable(true)
						.setPositiveButton("确定",
								new LoginExitListener(this))
						.setNegativeButton("取消", new LoginDismissListener(this));
				this.exitDialog = builder.create();
				this.exitDialog.show();
				this.dialogManager.addDialog(this.exitDialog);
			} catch (Exception e) {
				LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		default:
			break;
		case CODE_INIT:
			IntentUtils.intentToClass(this, HelpActivity.class, -1);
			break;
		case CODE_LOGIN:
			IntentUtils.intentToClass(this, VersionMessageActivity.class, -1);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs on every start, but the scheduled message fires only while loginNow is set, so
	 * returning to the screen does not log in again.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		String usernameStr = null;
		if (this.usernameInput != null)
			usernameStr = this.usernameInput.getText().toString().toLowerCase();
		// Auto-login runs only with a non-empty user name, 500 ms after start. loginNow is
		// cleared once it is scheduled, so it runs only once.
		if ((this.loginNow) && (usernameStr != null)
				&& (usernameStr.length() > 0)) {
			this.loginNow = false;
			showLoginProgress();
			Message msg = this.handler.obtainMessage();
			msg.what = CODE_INIT;
			this.handler.sendMessageDelayed(msg, 500L);
		}
	}
}
