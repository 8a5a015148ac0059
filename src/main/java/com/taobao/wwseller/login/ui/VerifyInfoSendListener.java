/*
 * Sends the text typed in the verify-info dialog for that dialog's friend, by passing the friend's
 * rawId and the text to the service's updateNickname.
 */
package com.taobao.wwseller.login.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taobao.wwseller.login.session.LoginState;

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
     * Requires LoginState.accountManager to be non-null. When aliwwService is null, nothing is sent
     * and the text is lost.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (LoginState.accountManager.aliwwService != null)
        {
            // Read at click time, so it is whatever the field holds when send is pressed,
            // including an empty string.
            String s = editText.getText().toString();
            LoginState.accountManager.aliwwService.updateNickname(dialog.friend.rawId, s);
        }
    }
}
