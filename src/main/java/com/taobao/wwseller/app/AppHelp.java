/*
 * Opens the AppIndex web page activity as soon as it is created, sending an intent with no extras.
 */
package com.taobao.wwseller.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppHelp extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent it = new Intent(AppHelp.this, AppIndex.class);
		startActivity(it);
	}
}
