/*
 * Confirm button of a ManageStrangerActivity dialog. It asks the account manager to remove the
 * stranger contact, then dismisses the confirm dialog and finishes the activity.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;

import com.taobao.wwseller.login.session.LoginState;

final class StrangerDeleteConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final ManageStrangerActivity activity;

    StrangerDeleteConfirmListener(
            ManageStrangerActivity managestrangeractivity) {
        activity = managestrangeractivity;
    }

    @Override
	public final void onClick(final DialogInterface dialog,
            final int which) {
    	// There is no try block here, so an exception skips the dismiss and the finish.
    	LoginState.accountManager.handleRemoveStrangerContact(activity.contact);
        activity.confirmDialog.dismiss ();
        activity.finish ();
    }
}
