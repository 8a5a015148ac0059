package com.taobao.wwseller.goodfriend.adapter;

import android.content.DialogInterface;

/**
 * Closes the "remove all" confirm dialog held on the adapter and changes no data.
 */
final class CancelDeleteListener implements DialogInterface.OnClickListener {
  final DeleteContactClickListener parent;

  CancelDeleteListener(DeleteContactClickListener paramSetContactOnLongClick) {
    this.parent = paramSetContactOnLongClick;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
      parent.parent.adapter.dialog.dismiss();
  }
}
