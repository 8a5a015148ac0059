/*
 * Dialog button handler that only dismisses the dialog held in the given GroupList's dialog field
 * and changes nothing else.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final GroupList groupList;

    CancelClickListener(GroupList groupList) {
        this.groupList = groupList;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        groupList.dialog.dismiss();
    }
}
