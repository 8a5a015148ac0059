/*
 * Array adapter for multi-choice alert lists that reapplies checks from params.checkedItems each
 * time a row view is produced.
 */
package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.taobao.wwseller.R;

final class CheckedListAdapter extends ArrayAdapter {

    final AlertParams params;
    private final AlertController.RecycleListView listView;

    CheckedListAdapter(final AlertParams alertParams, final Context context, final CharSequence[] objects,
            final AlertController.RecycleListView listView) {
        super(context, R.layout.select_dialog_multichoice, R.id.text1, objects);
        params = alertParams;
        this.listView = listView;
    }

    public final View getView(final int pos, final View view, final ViewGroup viewgroup) {
        final View v = super.getView(pos, view, viewgroup);
        // With checkedItems null, rows keep whatever state the list view holds. pos must be below
        // the array's length.
        if (params.checkedItems != null) {
            if (params.checkedItems[pos]) {
                // Only sets rows to checked; a false entry does not clear the row.
                listView.setItemChecked(pos, true);
            }
        }
        return v;
    }
}
