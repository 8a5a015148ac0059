/*
 * Shows a full-screen frame with the R.drawable.tm background and then finishes itself in onStart.
 * The activity closes as soon as it starts.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

public class MaskFriendActivity extends ALiCommonActivityEx{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.setBackgroundResource(R.drawable.tm);
		setContentView(frameLayout);
	}
	
	protected void onStart() {
		super.onStart();
		// finish is called on every start, so the activity never stays open.
		finish();
	}
}
