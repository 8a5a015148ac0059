/*
 * Closes the display name editor when the attached view is clicked, by calling finish on the
 * activity given at construction.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * 完成
 */
final class EditDisplayNameFinishListener implements View.OnClickListener{

  private final EditDisplayNameActivity editDisplayNameActivity;

  EditDisplayNameFinishListener(EditDisplayNameActivity editDisplayNameActivity) {
    this.editDisplayNameActivity = editDisplayNameActivity;
  }

  @Override
  public final void onClick(View v) {
    editDisplayNameActivity.finish();
  }
  
}
