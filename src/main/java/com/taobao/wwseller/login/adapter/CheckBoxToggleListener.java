/*
 * Row click handler for delete mode that flips the row's non-clickable checkbox and swaps its icon
 * by hand.
 */
package com.taobao.wwseller.login.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;

final class CheckBoxToggleListener implements View.OnClickListener {
    final AccountAdapter adapter;
    private final CheckBox checkBox;

    CheckBoxToggleListener(AccountAdapter adapter, CheckBox checkBox) {
        this.adapter = adapter;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        LogUtlis.i("info", "isChecked=======1=========>" + checkBox.isChecked());
        // setChecked fires the AccountCheckedListener that AccountAdapter attached, so each flip
        // also adds the account ID to pendingDeletes or removes it.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            checkBox.setButtonDrawable(R.drawable.fx_o);
        } else {
            checkBox.setChecked(true);
            checkBox.setButtonDrawable(R.drawable.fx_d);
        }
    }
}
