/*
 * Ends ManageGroupActivity when the attached view is clicked.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

final class ManageGroupFinishListener implements View.OnClickListener {
    final ManageGroupActivity activity;

    ManageGroupFinishListener(final ManageGroupActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
