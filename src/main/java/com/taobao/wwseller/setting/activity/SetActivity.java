/*
 * Settings screen for the logged-in account. It shows five sound, vibrate and avatar switches read
 * from the AccountModel row, a push-name offline switch read from local saves, and a keep-online
 * row whose state comes from a saved expiry time. onCreate needs LoginState.accountManager with
 * its account model set, because every load and save uses that account's id or contact. The switch
 * listeners flip the package-visible flags, and pressing back writes one combined mute value to
 * the database and to the in-memory account. Results of the set-app call arrive through
 * onAppStateChanged and reach the UI as handler messages.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import java.util.Date;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;
import net.lorsatec.taobao.db.model.MessageModel;

public class SetActivity extends ALiCommonActivityEx implements
		AccountManager.OnLoadSetCallBackListener {
	/**
	 * Copies of the saved switch states. They stay true when no account row is found, and
	 * saveMuteState reads the first four but not avatarOn.
	 */
	boolean messageSoundOn = true;
	boolean groupSoundOn = true;
	boolean systemSoundOn = true;
	boolean vibrateOn = true;
	boolean avatarOn = true;

	private RelativeLayout onlineBar = null;
	private TextView onlineTitle = null;
	private ImageView onlineImage = null;

	private RelativeLayout offlineBar = null;
	private TextView offlineTitle = null;
	private ImageView offlineImage = null;

	/**
	 * Receives either what 0 with a message body or what 1 with null from sendHandlerMessage.
	 */
	private Handler handler = new SetActivityHandler(this);

	/**
	 * Package-level entry point to the private updateOfflineImage; it takes the activity as an
	 * explicit argument.
	 */
	static void showOfflineState(SetActivity setActivity,
			boolean setSt) {
		setActivity.updateOfflineImage(setSt);
	}

	/**
	 * Only "logout" (fx_o) and "online" (fx_d) change the image; any other string leaves it as it
	 * was.
	 */
	private void updateOnlineImage(String st) {
		LogUtlis.e("setAppsts", st);
		if (st.equals("logout"))
			this.onlineImage.setImageResource(R.drawable.fx_o);
		else if (st.equals("online"))
			this.onlineImage.setImageResource(R.drawable.fx_d);
	}

	private void updateOfflineImage(boolean state) {
		if (state)
			this.offlineImage.setImageResource(R.drawable.fx_d);
		else
			this.offlineImage.setImageResource(R.drawable.fx_o);
	}

	/**
	 * True when a local save under "push_name" exists for the current contact. Needs the account
	 * model to be set.
	 */
	public static boolean isPushNameSaved() {
		boolean flag = Utils.hasLocalSave(AppManager.context, "push_name",
				LoginState.accountManager.accountModel.getContact());
		return flag;
	}

	/**
	 * Always hides the online bar first. onCreate calls this right after making the bar visible,
	 * so the bar ends up GONE.
	 */
	final void refreshOnlineState() {
		onlineBar.setVisibility(View.GONE);
		// the saved value is the time in millis until which the app stays online, "-999" when unset
		String setst = Utils.getLocalSave(this, "SET_APP_",
				LoginState.accountManager.accountModel.getContact());
		// An unset value or "-999" shows the logout image. Otherwise the saved millis are compared
		// with now: saved = now + 60000 gives xx = 60000, so the online image is shown. An expiry
		// already in the past leaves both the title and the image unchanged. A saved value that is
		// not a number makes parseLong throw.
		if (Utils.StringisNotNull(setst)
				&& !setst.equals(String.valueOf("-999"))) {
			Long lti = Long.parseLong(setst);
			Date date = new Date();
			Long time = date.getTime();
			Long xx = lti - time;
			if (xx > 0) {
				onlineTitle.setText("后台保持在线");
				updateOnlineImage("online");
			}
		} else {
			onlineTitle.setText("后台保持在线");
			updateOnlineImage("logout");
		}
	}

	/**
	 * isMute is true, stored as 1, when any of the message sound, group sound, system sound or
	 * vibrate flags is on. It is false, stored as 0, only when all four are off. The value is
	 * written to the ismute column of the current account row and then to the in-memory account
	 * model, so the two match.
	 */
	public final void saveMuteState() {
		boolean isMute = false;
		int isMuteInt = 0;
		if (messageSoundOn || groupSoundOn || systemSoundOn || vibrateOn) {
			LogUtlis.e("是否被钩选===>", "钩选");
			isMute = true;
			isMuteInt = 1;
		} else {
			LogUtlis.e("是否被钩选===>", "不钩选");
			isMute = false;
			isMuteInt = 0;
		}
		AppManagerSqlDao dbHelper = AppManagerSqlDao.getInstance(this);
		String sql = "update AccountModel set ismute = ? where id = ?";
		Object[] args = new Object[] { Integer.valueOf(isMuteInt),
				LoginState.accountManager.accountModel.getId() };
		dbHelper.executeUpdate(sql, args);

		LoginState.accountManager.accountModel.setIsmute(isMute);
	}

	/**
	 * Posts what and obj to the handler, for the set-app result.
	 */
	static void sendHandlerMessage(Handler handler, int what, String obj) {
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	@Override
	public final void onAppStateChanged(Object val) {
		LogUtlis.e("setAppsts", "onListenSetAppState");
		if (val == null) {
			sendHandlerMessage(this.handler, 1, null);
		} else if (val instanceof MessageModel) {
			MessageModel message = (MessageModel) val;
			int unread = message.getUnread();
			String body = message.getBody();

			if (unread == 0)
				sendHandlerMessage(this.handler, 0, body);
			else
				sendHandlerMessage(this.handler, 1, null);
		}
		LoginState.accountManager.clearLoadSetCallBackListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taoxintongxinxi);
		StatisticsUtils.recordModelCount(15);

		offlineBar = (RelativeLayout) findViewById(R.id.offline_message_bar);
		offlineTitle = (TextView) findViewById(R.id.offline_message_title);
		offlineImage = (ImageView) findViewById(R.id.offline_message_img);

		// Sets the offline image before the bar is hidden just below.
		updateOfflineImage(isPushNameSaved());

		offlineBar.setVisibility(View.GONE);
		offlineBar.setOnClickListener(new PushNameToggleListener(this));
		findViewById(R.id.cancelButton).setOnClickListener(
				new ClearAndFinishListener(this));
		findViewById(R.id.msgnotify).setOnClickListener(
				new MessageTipsIntentListener(this));
		findViewById(R.id.chatset).setOnClickListener(
				new ChatSettingsIntentListener(this));
		findViewById(R.id.userperience).setOnClickListener(
				new UserExperienceIntentListener(this));
		ImageView messagesoundstate = (ImageView) findViewById(R.id.messagesoundstate);
		ImageView groupmessagesoundstate = (ImageView) findViewById(R.id.groupmessagesoundstate);
		ImageView systemmessagesoundstate = (ImageView) findViewById(R.id.systemmessagesoundstate);
		ImageView isviberate = (ImageView) findViewById(R.id.isviberate);
		ImageView issign = (ImageView) findViewById(R.id.issign);

		RelativeLayout messagesoundstate_re = (RelativeLayout) findViewById(R.id.messagesoundstate_re);
		RelativeLayout groupmessagesoundstate_re = (RelativeLayout) findViewById(R.id.groupmessagesoundstate_re);
		RelativeLayout systemmessagesoundstate_re = (RelativeLayout) findViewById(R.id.systemmessagesoundstate_re);
		RelativeLayout isviberate_re = (RelativeLayout) findViewById(R.id.isviberate_re);
		RelativeLayout issign_re = (RelativeLayout) findViewById(R.id.issign_re);

		AppManagerSqlDao dbHelper = AppManagerSqlDao.getInstance(this);
		AccountModel currentAccount = (AccountModel) dbHelper
				.queryObject(
						"select * from AccountModel where id = ?",
						new String[] { String
								.valueOf(LoginState.accountManager.accountModel
										.getId()) }, AccountModel.class);

		// With no row, the five images keep their layout state and the flags stay true.
		if (currentAccount != null) {
			if (currentAccount.getMessagesoundstate()) {
				messagesoundstate.setImageResource(R.drawable.fx_d);
				messageSoundOn = true;
			} else {
				messagesoundstate.setImageResource(R.drawable.fx_o);
				messageSoundOn = false;
			}
			if (currentAccount.getGroupmessagesoundstate()) {
				groupmessagesoundstate.setImageResource(R.drawable.fx_d);
				groupSoundOn = true;
			} else {
				groupmessagesoundstate.setImageResource(R.drawable.fx_o);
				groupSoundOn = false;
			}
			if (currentAccount.getSystemmessagesoundstate()) {
				systemmessagesoundstate.setImageResource(R.drawable.fx_d);
				systemSoundOn = true;
			} else {
				systemmessagesoundstate.setImageResource(R.drawable.fx_o);
				systemSoundOn = false;
			}
			if (currentAccount.getIsviberate()) {
				isviberate.setImageResource(R.drawable.fx_d);
				vibrateOn = true;
			} else {
				isviberate.setImageResource(R.drawable.fx_o);
				vibrateOn = false;
			}
			if (currentAccount.getTouxiangdisplay()) {
				issign.setImageResource(R.drawable.fx_d);
				avatarOn = true;
			} else {
				issign.setImageResource(R.drawable.fx_o);
				avatarOn = false;
			}
		}

		// Each switch listener gets this activity, the image it redraws and the shared database
		// helper.
		messagesoundstate_re.setOnClickListener(new MessageSoundToggleListener(
				this, messagesoundstate, dbHelper));
		groupmessagesoundstate_re
				.setOnClickListener(new GroupSoundToggleListener(this,
						groupmessagesoundstate, dbHelper));
		systemmessagesoundstate_re
				.setOnClickListener(new SystemSoundToggleListener(this,
						systemmessagesoundstate, dbHelper));
		isviberate_re.setOnClickListener(new VibrateToggleListener(this,
				isviberate, dbHelper));
		issign_re.setOnClickListener(new AvatarDisplayToggle(this, issign,
				dbHelper));

		onlineBar = (RelativeLayout) findViewById(R.id.online_bar);

		onlineBar.setVisibility(View.VISIBLE);
		onlineImage = (ImageView) findViewById(R.id.online_img);
		onlineTitle = (TextView) findViewById(R.id.online_title);
		onlineTitle.setText("后台保持在线");
		refreshOnlineState();
		onlineBar.setOnClickListener(new ContactShowListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity as the load-set callback once the screen is destroyed, the same
		// clear that onAppStateChanged performs.
		LoginState.accountManager.clearLoadSetCallBackListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back key-down event, repeats included, saves the mute state before super handles
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogUtlis.e("keyCode==>", "KeyEvent.KEYCODE_BACK==>" + keyCode);
			this.saveMuteState();
		}
		return super.onKeyDown(keyCode, event);
	}
}
