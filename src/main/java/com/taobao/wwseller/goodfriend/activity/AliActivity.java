package com.taobao.wwseller.goodfriend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.login.ui.CaptchaDialogManager;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.DialogManager;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.UIHelper;

/**
 * Base activity. When AppManager.context is null, it opens the start screen and sets
 * restartRequired instead of removing the title bar.
 */
public class AliActivity extends Activity {

	public RelativeLayout titleBar;
	public ImageView iconView;
	public TextView titleView;
	public Button actionButton;
	public Button secondaryButton;
	protected boolean restartRequired = false;// 此变量判断需重启Activity
	private boolean pendingFinish = false;
	/**
	 * When true (the default), a screen opened while AppManager.context is null restarts the app
	 * from the start screen. A screen hosted inside another one clears it before super.onCreate.
	 */
	protected boolean checkLogin = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (checkLogin && AppManager.context == null) {
			restartRequired = true;
			UIHelper.showStartWwActivity(AliActivity.this);
		} else {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	/**
	 * Called when the user closes a result message; screens that end with a result override it.
	 */
	public void finishAfterResult() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dialogs tied to this activity are dismissed so none outlive it.
		DialogManager.dismissDialogsOf(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The captcha dialog manager always targets the most recently resumed activity.
		CaptchaDialogManager.setContext(this);
	}

	@Override
	protected void onStart() {
		// NotifyManager.context points at this activity between onStart and onStop.
		NotifyManager.context = AliActivity.this;
		super.onStart();
	}

	@Override
	protected void onStop() {
		// The context is cleared only if it is still this activity, since another activity's
		// onStart may already have replaced it.
		if (NotifyManager.context == AliActivity.this) {
			NotifyManager.context = null;
		}
		super.onStop();
	}

}
