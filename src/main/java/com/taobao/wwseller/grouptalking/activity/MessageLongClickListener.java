/*
 * Long-press handler for chat rows that hides the soft keyboard and then opens the activity's
 * message menu for the pressed row.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final GroupTalkingActivity activity;

    MessageLongClickListener(GroupTalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapter, View view,
                                          int position, long id) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden before the menu opens so it does not cover the menu.
        imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
        activity.showMessageMenu(view, position);
        // Returns false, so the long press is reported as not consumed.
        return false;
    }
}
