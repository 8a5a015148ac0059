package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.login.session.LoginState;

final class AccountRefreshRunnable
  implements Runnable
{
  final AccountManager accountManager;

  AccountRefreshRunnable(AccountManager paramAccountManager)
  {
    this.accountManager = paramAccountManager;
  }

  public final void run()
  {
    if (LoginState.currentAccount != null && LoginState.currentAccount.aliwwService != null)
    {
      if (this.accountManager.dataRefreshListeners[0] != null)
        this.accountManager.dataRefreshListeners[0].refresh(0);
      if (this.accountManager.dataRefreshListeners[1] != null)
        this.accountManager.dataRefreshListeners[1].refresh(0);
      if (this.accountManager.dataRefreshListeners[2] != null)
        this.accountManager.dataRefreshListeners[2].refresh(0);
      if (this.accountManager.dataRefreshListeners[3] != null)
        this.accountManager.dataRefreshListeners[3].refresh(0);
      if (this.accountManager.dataRefreshListeners[4] != null)
        this.accountManager.dataRefreshListeners[4].refresh(0);
    }
    this.accountManager.refreshPending = false;
  }
}
