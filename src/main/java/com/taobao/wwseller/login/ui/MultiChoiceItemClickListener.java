/*
 * Handles taps in a multi-choice alert list. It copies the list view's new check state into
 * params.checkedItems, then reports it to the multi-choice listener.
 */
package com.taobao.wwseller.login.ui;

import android.view.View;
import android.widget.AdapterView;

final class MultiChoiceItemClickListener implements AdapterView.OnItemClickListener {

    final AlertParams params;
    private final AlertController.RecycleListView listView;
    private final AlertController dialogController;

    MultiChoiceItemClickListener(final AlertParams alertParams, final AlertController.RecycleListView listView,
            final AlertController dialogController) {
        params = alertParams;
        this.listView = listView;
        this.dialogController = dialogController;
    }

    public final void onItemClick(final AdapterView adapterView, final View view, final int pos, final long id) {
        if (params.checkedItems != null) {
            // Keeps checkedItems in step with the list view so CheckedListAdapter reapplies the
            // right checks when rows are rebuilt.
            params.checkedItems[pos] = listView.isItemChecked(pos);
        }
        // AlertDialogBuilder attaches this listener only when onClickListener is null and
        // multiChoiceListener is set.
        params.multiChoiceListener.onClick(dialogController.dialogInterface, pos, listView.isItemChecked(pos));
    }
}
