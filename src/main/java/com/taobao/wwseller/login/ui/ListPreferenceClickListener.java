/*
 * Click listener for a list preference dialog. It stores the tapped row index in the preference,
 * then reports a positive close.
 */
package com.taobao.wwseller.login.ui;

import android.content.DialogInterface;

final class ListPreferenceClickListener implements DialogInterface.OnClickListener {

    final ListPreference preference;

    ListPreferenceClickListener(final ListPreference preference) {
        this.preference = preference;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        preference.clickedIndex = which;
        // -1 is DialogInterface.BUTTON_POSITIVE, so the stored index counts as a confirmed choice.
        preference.onClick(dialog, -1);
        dialog.dismiss();
    }
}
