/*
 * Account management screen. It shows accounts through an AccountAdapter in mode 0 and sizes the
 * list from its rows. Back, delete and add-account clicks each go to their own listener class,
 * which receives this activity.
 */
package com.taobao.wwseller.login.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.ListView;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.ScreenUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.adapter.AccountAdapter;

public class AccountManage extends ALiCommonActivityEx
{
  ListView accountList;
  AccountAdapter accountAdapter;
  /**
   * Starts at 0 and is not changed within this class. Because it is package-private, the listener
   * objects created in onCreate, which hold this activity, can reach it.
   */
  int editMode = 0;
  ImageView deleteButton;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.taoaccountmanage);
    this.accountList = ((ListView)findViewById(R.id.accountlist));
    this.accountAdapter = new AccountAdapter(this);
    // Mode 0 here, while AccountDelActivity passes 1 to the same adapter class.
    this.accountAdapter.setMode(0);
    DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
    this.accountList.setAdapter(this.accountAdapter);
    // Runs after setAdapter, so the list has its rows when the converted 50.0 value (unit code 1,
    // truncated to int) is used to set its height.
    Utils.setListViewHeightBasedOnChildren(this.accountList, (int)ScreenUtils.applyDimension(1, 50.0F, localDisplayMetrics));
    this.deleteButton = ((ImageView)findViewById(R.id.deleteButton));
    findViewById(R.id.cancelButton).setOnClickListener(new AccountManageBackListener(this));
    this.deleteButton.setOnClickListener(new AccountManageDeleteListener(this));
    findViewById(R.id.addAccount).setOnClickListener(new AccountManageAddListener(this));
  }
}
