/*
 * Saves the user's signature. The trimmed input is checked against a 64-byte GBK limit, then
 * wrapped in a SigOp XML string together with the current own signature. That string is sent
 * through the shared send queue, and the user is then taken to the personal info screen.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.session.Session;
import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.net.SendQueue;

import java.io.UnsupportedEncodingException;

/**
 * 直接返回到My
 */
final class EditQianmingSaveListener implements View.OnClickListener{

  private final EditQianmingActivity editQianmingActivity;

  EditQianmingSaveListener(EditQianmingActivity editQianmingActivity) {
    this.editQianmingActivity = editQianmingActivity;
  }

  @Override
  public final void onClick(View v) {
    editQianmingActivity.signText = editQianmingActivity.signInput.getText().toString().trim();
    try {
      // Length counts GBK bytes, not characters. A Chinese character takes two bytes and an ASCII
      // one takes one byte, so 32 Chinese characters (64 bytes) pass, while 33 (66 bytes) open the
      // too-long dialog and stop here.
      int len = editQianmingActivity.signText.getBytes("GBK").length;
      if(len > 64)
      {
        editQianmingActivity.showSignTooLongDialog();       
        return;
      }
    } catch (UnsupportedEncodingException e1) {
      e1.printStackTrace();
    }
    // The signature goes into the XML as typed, with the previous own signature placed right after
    // the Sig element.
    String ss = "<SigOp><Sig>" + editQianmingActivity.signText +
              "</Sig>" + Session.ownSignature +
              "   <Loop>0</Loop>" +
              "    <T>600</T> <CI>0</CI>" +
              "    <ST>0</ST>" +
              "    <Ret>0</Ret>" +
              "    <Flag>1</Flag>" +
              "    <Emp>0</Emp></SigOp>";
    LogUtlis.e("ss===========>",ss);
    LogUtlis.e("s===========>",Session.ownSignature);
    // A failed send is only logged; the move to the personal info screen below still happens.
    try {
      CommandSender.sendChangeSignature(ss,SendQueue.queue);
    } catch (Exception e) {
      LogUtlis.e("sendChangeSignature", e.getMessage());
    }
    IntentUtils.intentToClass(editQianmingActivity,
    		MyInforActivity.class, -1);
  }
}
