/*
 * Forwards a plain or single-choice list tap to params.onClickListener with the row position as
 * "which".
 */
package com.taobao.wwseller.login.ui;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

    final AlertParams params;
    private final AlertController dialogController;

    ListItemClickListener(final AlertParams alertParams, final AlertController dialogController) {
        params = alertParams;
        this.dialogController = dialogController;
    }

    public final void onItemClick(final AdapterView adapter, final View view, final int which, final long id) {
        params.onClickListener.onClick(dialogController.dialogInterface, which);
        // Single-choice lists stay open so the pick can be changed; other lists close after the
        // first tap.
        if (!params.isSingleChoice) {
            dialogController.dialogInterface.dismiss();
        }
    }
}
