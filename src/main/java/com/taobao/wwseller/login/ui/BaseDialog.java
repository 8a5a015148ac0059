/*
 * Dialog base with the AliAlertDialog style that registers each shown instance with DialogManager
 * and unregisters it on dismiss.
 */
package com.taobao.wwseller.login.ui;

import android.app.Dialog;
import android.content.Context;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.utils.DialogManager;

public class BaseDialog extends Dialog {

    public Context context = null;

    public BaseDialog(Context context) {
        super(context, R.style.AliAlertDialog);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // Removes the dialog from DialogManager before the window is dismissed.
        DialogManager.removeDialog(this);
        super.dismiss();
    }

    @Override
    public void show() {
        DialogManager.addDialog(this);
        super.show();
    }

}
