/*
 * Opens EditQianmingActivity from the profile screen, passing the text now shown in the static
 * MyInforActivity.signatureView under the key "sign".
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.view.View;

final class EditSignatureListener implements android.view.View.OnClickListener {
	final MyInforActivity activity;

	EditSignatureListener(MyInforActivity myinforactivity) {
		activity = myinforactivity;
	}

	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent(activity, EditQianmingActivity.class);
		// CLEAR_TOP clears activities above an edit screen already in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("sign", MyInforActivity.signatureView.getText());
		activity.startActivity(intent);
	}
}
