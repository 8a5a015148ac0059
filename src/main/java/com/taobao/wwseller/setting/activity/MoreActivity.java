/*
 * Shows the "more" menu, wiring five rows to their listeners, and keeps a static reference to the
 * latest instance. All setup runs in one try block whose errors are only logged.
 */
package com.taobao.wwseller.setting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;

public class MoreActivity extends Activity {

	public static MoreActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taogengduo);
		try {
			// A new instance finishes the one stored before it, so the earlier screen is closed
			// before this one takes the field.
			if (null != instance) {
				instance.finish();
				instance = null;
			}
			instance = this;
			findViewById(R.id.setLayout).setOnClickListener(
					new MoreSetClickListener(this));
			findViewById(R.id.plugLayout).setOnClickListener(
					new MoreSystemPlugsListener(this));
			findViewById(R.id.help_re).setOnClickListener(
					new MoreHelpListener(this));
			findViewById(R.id.suggestion).setOnClickListener(
					new MoreFeedbackListener(this));
			findViewById(R.id.version).setOnClickListener(
					new MoreVersionListener(this));
		} catch (Throwable e) {
			LogUtlis.e("MoreActivityError==>", e);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// The first back press returns false without calling super, so this activity's default
			// back handling does not run. Repeats and other keys go to super, and any exception
			// also gives false.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
