/*
 * Forwards a cancel of the verify-info dialog to that dialog's cancelListener, if one is set, as a
 * click with a null dialog and button 0.
 */
package com.taobao.wwseller.login.ui;

import android.content.DialogInterface;

final class VerifyInfoCancelListener
        implements android.content.DialogInterface.OnCancelListener
{

    final VerifyInfoDialog dialog;

    VerifyInfoCancelListener(VerifyInfoDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public final void onCancel(DialogInterface dialoginterface)
    {
        if (dialog.cancelListener != null)
            dialog.cancelListener.onClick(null, 0);
    }
}
