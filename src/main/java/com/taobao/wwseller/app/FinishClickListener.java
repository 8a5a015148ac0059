/*
 * Click handler that dismisses and clears any progress dialog on the home page, then finishes the
 * activity so that no dialog outlives it.
 */
package com.taobao.wwseller.app;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final AppIndex	homePage;

	FinishClickListener(AppIndex paramAppIndex) {
		homePage = paramAppIndex;
	}

	public final void onClick(View paramView) {
		if (homePage.progressDialog != null) {
			homePage.progressDialog.dismiss();
			homePage.progressDialog = null;
		}
		homePage.finish();
	}
}
