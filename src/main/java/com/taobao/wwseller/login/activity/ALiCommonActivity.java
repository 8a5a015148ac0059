/*
 * Base activity that records itself in WindowManager from creation until destruction. It also
 * implements the OfflineListener callbacks as empty final methods, so subclasses cannot override
 * them and those events do nothing here.
 */
package com.taobao.wwseller.login.activity;

import android.app.Activity;
import android.os.Bundle;

import com.taobao.wwseller.login.listener.OfflineListener;
import com.taobao.wwseller.login.utils.WindowManager;

public class ALiCommonActivity extends Activity
  implements OfflineListener
{
  @Override
  public final void onShowDialogError(int code)
  {
  }

  @Override
  public final void onForceDisconnect(Object data)
  {
  }

  @Override
  public final void onNetworkError(int state)
  {
  }

  @Override
  public final void onRelogin(boolean offline)
  {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Pairs with the remove in onDestroy, so each created instance stays in WindowManager until it
    // is destroyed.
    WindowManager.push(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy()
  {
    WindowManager.remove(this);
    super.onDestroy();
  }
}
