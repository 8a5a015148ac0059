/*
 * Activity that only shows the taoautoadd layout, without the shared base class, a title change or
 * any listeners.
 */
package com.taobao.wwseller.login.activity;

import android.app.Activity;
import android.os.Bundle;

import com.taobao.wwseller.R;

public class DownloadActivity extends Activity
{
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.taoautoadd);
  }
}
