/*
 * Dialog button handler that closes LoginActivity's dialog, then runs checkForUpdate and
 * onDialogClosed in that order.
 */
package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener
{
    DismissDialogClickListener(LoginActivity activity)
    {
        this.loginActivity = activity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The null check and the reset to null make a repeat click do nothing, so the follow-up
        // calls run at most once per open dialog.
        if(this.loginActivity.dialog != null)
        {
            this.loginActivity.dialog.dismiss();
            this.loginActivity.dialog = null;
            this.loginActivity.checkForUpdate();
            LoginActivity loginactivity = this.loginActivity;
            loginactivity.onDialogClosed();
        }
    }

    final LoginActivity loginActivity;
}
