/*
 * Dialog button handler for LoginActivity whose click does nothing. The dialog's own handling of
 * the button press is the only effect.
 */
package com.taobao.wwseller.login.activity;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener
{

    NoOpDialogClickListener(LoginActivity activity)
    {
        this.loginActivity = activity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {

    }

    final LoginActivity loginActivity;
}
