/*
 * Handles the save button of the display name editor. The trimmed input is stored on the activity.
 * An empty name then shows a warning dialog, and any other name takes the user to the personal
 * info screen.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.app.AlertDialog;
import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.IntentUtils;

/**
 * 直接返回到My
 */
final class EditDisplayNameSaveListener implements View.OnClickListener{

  private final EditDisplayNameActivity editDisplayNameActivity;

  EditDisplayNameSaveListener(EditDisplayNameActivity editDisplayNameActivity) {
    this.editDisplayNameActivity = editDisplayNameActivity;
  }

  @Override
  public final void onClick(View v) {
    // The typed name is read at the tap. An empty or whitespace-only name blocks saving.
    editDisplayNameActivity.displayName = editDisplayNameActivity.displayNameInput.getText().toString().trim();
    if("".equals(editDisplayNameActivity.displayName)){
      //直接提示不能保存。
        AlertDialog.Builder builder = new AlertDialog.Builder(editDisplayNameActivity);
        builder.setTitle(editDisplayNameActivity.getString(R.string.displayname_dialog_title));
        builder.setMessage(editDisplayNameActivity.getString(R.string.displayname_dialog_message));
        builder.setNegativeButton("确定", null);
        // The dialog is kept in the activity's alertDialog field and registered through addDialog,
        // so the activity still holds it after this method returns.
        editDisplayNameActivity.alertDialog = builder.create();
        editDisplayNameActivity.alertDialog.show();
        editDisplayNameActivity.addDialog(editDisplayNameActivity.alertDialog);
    }else{
      // A non-empty name is only kept in the displayName field before navigating; this method does
      // not send it anywhere.
      IntentUtils.intentToClass(editDisplayNameActivity,
    		  MyInforActivity.class, -1);
    }
  }
}
