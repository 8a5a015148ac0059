/*
 * Registers each screen with WindowManager before the base onCreate runs, and removes it before
 * the base onDestroy runs.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.os.Bundle;

import com.taobao.wwseller.login.utils.WindowManager;

public class AliActivityEx extends AliActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WindowManager.push(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		WindowManager.remove(this);
		super.onDestroy();
	}

}
