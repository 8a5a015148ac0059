/*
 * Handles the confirm button of the add-friend dialog. It reads the request text and the chosen
 * group, sends an add-contact command through the shared send queue, then shows a waiting dialog
 * and closes the confirm dialog. The group id comes from the tag on the detail activity's static
 * group name view.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.packet2.ContactSummary;

/**
 * 对话框被点击事件的发生
 */
final class AddFriendConfirmDialogListener implements DialogInterface.OnClickListener{
  private final AddFriendDetailActivity addFriendDetailActivity;
  AddFriendConfirmDialogListener(
      AddFriendDetailActivity addFriendDetailActivity) {
    this.addFriendDetailActivity = addFriendDetailActivity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final AddFriendDetailActivity addFriendDetail = addFriendDetailActivity;
    // The request field is looked up on the activity at each tap and kept in its requestContent
    // field.
    addFriendDetail.requestContent = (EditText) addFriendDetail.findViewById(R.id.requestcon);
    // The tag must be a String that holds a decimal group id, e.g. "3" gives 3. Any other tag
    // throws here, before anything is sent.
    ContactSummary cs =
        new ContactSummary(addFriendDetail.contactName,
                           addFriendDetail.nickName,
                           "", 
                           Long.parseLong((String)AddFriendDetailActivity.groupNameView.getTag()));
    // Also stored in the static AddFriendActivity.targetGroupId, so it outlives this dialog.
    AddFriendActivity.targetGroupId = Long.parseLong((String)AddFriendDetailActivity.groupNameView.getTag());	
    int resultId = addFriendDetail.resultId;
    String reqCon =
        addFriendDetail.requestContent.getText().toString().trim();
    // A failed send is only logged; the waiting dialog is shown and the confirm dialog closed
    // either way.
    try {
      CommandSender.sendAddContact(cs, SendQueue.queue,resultId,reqCon);
    } catch (Exception e) {
      LogUtlis.e("sendAddContact", e.getMessage());
    }
    addFriendDetail.showWaitingDialog("正在请求添加好友...");
    addFriendDetail.alertDialog.dismiss();
  }
}
