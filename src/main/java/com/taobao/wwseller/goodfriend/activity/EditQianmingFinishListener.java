/*
 * Closes the signature editor when the attached view is clicked, by calling finish on the activity
 * it was given.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

/**
 * 完成
 */
final class EditQianmingFinishListener implements View.OnClickListener{

  private final EditQianmingActivity editQianmingActivity;

  EditQianmingFinishListener(EditQianmingActivity editQianmingActivity) {
    this.editQianmingActivity = editQianmingActivity;
  }

  @Override
  public final void onClick(View v) {
    editQianmingActivity.finish();
  }
  
}
