/*
 * Cursor adapter for a multi-choice alert list. It reads each row's label and checked flag from
 * the cursor columns named in AlertParams and writes the check state into the list view while
 * binding.
 */
package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.taobao.wwseller.R;

final class CheckedCursorAdapter extends CursorAdapter {

    final AlertParams params;
    private final AlertController.RecycleListView listView;
    private final int textColumn;
    private final int checkedColumn;

    CheckedCursorAdapter(final AlertParams alertParams, final Context context, final Cursor cursor,
            final AlertController.RecycleListView listView) {
        // The false flag turns off automatic requery, so cursor changes are not picked up by
        // themselves.
        super(context, cursor, false);
        params = alertParams;
        this.listView = listView;
        final Cursor cursor1 = getCursor();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so
        // labelColumn and isCheckedColumn must name real columns before construction.
        textColumn = cursor1.getColumnIndexOrThrow(alertParams.labelColumn);
        checkedColumn = cursor1.getColumnIndexOrThrow(alertParams.isCheckedColumn);
    }

    public final void bindView(final View view, final Context context, final Cursor cursor) {
        ((CheckedTextView) view.findViewById(R.id.text1)).setText(cursor.getString(textColumn));
        // Only the exact value 1 counts as checked; 0 or 2 both leave the row unchecked.
        listView.setItemChecked(cursor.getPosition(), cursor.getInt(checkedColumn) == 1);
    }

    public final View newView(final Context context, final Cursor cursor, final ViewGroup viewgroup) {
        return params.inflater.inflate(R.layout.select_dialog_multichoice, viewgroup, false);
    }
}
