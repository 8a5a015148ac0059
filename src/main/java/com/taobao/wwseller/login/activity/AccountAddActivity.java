/*
 * Screen for adding an account. It shows the taoaccountadd layout without a title bar, sends
 * return-button clicks to AccountAddFinishListener and save-button clicks to
 * AddAccountClickListener, and gives each listener this activity.
 */
package com.taobao.wwseller.login.activity;

import android.os.Bundle;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

public class AccountAddActivity extends ALiCommonActivityEx
{
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.taoaccountadd);
    findViewById(R.id.returnButton).setOnClickListener(new AccountAddFinishListener(this));
    findViewById(R.id.save).setOnClickListener(new AddAccountClickListener(this));
  }
}
