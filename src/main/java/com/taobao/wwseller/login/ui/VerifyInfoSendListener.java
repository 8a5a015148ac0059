package com.taobao.wwseller.login.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taobao.wwseller.login.utils.AppManager;

final class VerifyInfoSendListener
        implements android.content.DialogInterface.OnClickListener
{

    final VerifyInfoDialog dialog;
    private final EditText editText;

    VerifyInfoSendListener(VerifyInfoDialog dialog, EditText editText)
    {
        super();
        this.dialog = dialog;
        this.editText = editText;
    }

    /**
     * Requires AppManager.accountManager to be non-null. When imClient is null, nothing is sent
     * and the text is lost.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (AppManager.accountManager.imClient != null)
        {
            String s = editText.getText().toString();
            AppManager.accountManager.imClient.reply(dialog.friend.rawId, s);
        }
    }
}
