/*
 * Keeps the verify-info counter label in step with the input by writing the current length over 15
 * after each edit.
 */
package com.taobao.wwseller.login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class VerifyInfoCounterWatcher implements TextWatcher {
    final VerifyInfoDialog dialog;
    private final TextView info;

    VerifyInfoCounterWatcher(VerifyInfoDialog dialog, TextView info)
    {
        super();
        this.dialog = dialog;
        this.info = info;
    }

    public final void afterTextChanged(Editable editable)
    {
        // For example, 7 characters give "(7/15)", matching the "(0/15)" that VerifyInfoDialog
        // sets at start.
        String s = "(" + editable.length() + "/15" + ")";
        info.setText(s);
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
