/*
 * Sends a data refresh to the account manager's listeners. When the global LoginState account
 * manager and its aliwwService both exist, each of the first five slots of dataRefreshListeners
 * that holds a listener gets onDataRefresh(0).
 */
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
    // The guard checks LoginState.accountManager, not the instance held here; dataRefreshListeners
    // needs at least five entries or the indexing throws.
    if (LoginState.accountManager != null && LoginState.accountManager.aliwwService != null)
    {
      if (this.accountManager.dataRefreshListeners[0] != null)
        this.accountManager.dataRefreshListeners[0].onDataRefresh(0);
      if (this.accountManager.dataRefreshListeners[1] != null)
        this.accountManager.dataRefreshListeners[1].onDataRefresh(0);
      if (this.accountManager.dataRefreshListeners[2] != null)
        this.accountManager.dataRefreshListeners[2].onDataRefresh(0);
      if (this.accountManager.dataRefreshListeners[3] != null)
        this.accountManager.dataRefreshListeners[3].onDataRefresh(0);
      if (this.accountManager.dataRefreshListeners[4] != null)
        this.accountManager.dataRefreshListeners[4].onDataRefresh(0);
    }
    // Reset on every path, including when the service check fails, so the flag never stays set
    // once this runnable has run.
    this.accountManager.refreshPending = false;
  }
}
