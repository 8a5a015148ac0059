/*
 * Account deletion screen. It lists accounts through an AccountAdapter set to mode 1 and sizes the
 * list from its rows. Cancel clicks go to FinishClickListener and delete clicks go to
 * AccountDelClickListener, each given this activity.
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

import java.util.LinkedList;

public class AccountDelActivity extends ALiCommonActivityEx
{
  /**
   * Static, so every instance shares it and it lasts for the life of the process rather than of
   * one screen.
   */
  public static LinkedList pendingDeletes = new LinkedList();
  ListView accountList;
  AccountAdapter accountAdapter;
  ImageView deleteButton;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.taoaccountmanagedel);
    this.accountAdapter = new AccountAdapter(this);
    // Mode 1 here, while AccountManage passes 0 to the same adapter class; the adapter decides
    // what the mode changes.
    this.accountAdapter.setMode(1);
    this.accountList = ((ListView)findViewById(R.id.accountlist));
    DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
    this.accountList.setAdapter(this.accountAdapter);
    // Runs after setAdapter, so the list already has the adapter's rows. The row value passed in
    // is 50.0, converted by ScreenUtils.applyDimension with unit code 1 and the display metrics,
    // then truncated to an int.
    Utils.setListViewHeightBasedOnChildren(this.accountList, (int)ScreenUtils.applyDimension(1, 50.0F, localDisplayMetrics));
    this.deleteButton = ((ImageView)findViewById(R.id.deleteButton));
    findViewById(R.id.cancelButton).setOnClickListener(new FinishClickListener(this));
    this.deleteButton.setOnClickListener(new AccountDelClickListener(this));
  }
}
