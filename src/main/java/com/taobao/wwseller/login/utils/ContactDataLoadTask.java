/*
 * Rebuilds the contact list in the background, then finishes login on the UI thread.
 * loadContactData fetches the online groups from aliwwService, clears contactCache and
 * groupManager, and refills them group by group, converting through AccountManager's parse
 * helpers. Cancellation is checked between steps and ends the load early. onPostExecute then
 * reports login success, sets the login or contact-list status depending on whether this was a
 * relogin, restarts the user status timer and calls AccountManager.onContactDataLoaded.
 */
package com.taobao.wwseller.login.utils;

import android.os.AsyncTask;

import com.taobao.net.imservice.Contact;
import com.taobao.net.imservice.Group;
import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.Region;
import com.taobao.wwseller.login.session.LoginState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ContactDataLoadTask extends AsyncTask
{
  final AccountManager accountManager;

  ContactDataLoadTask(AccountManager paramAccountManager)
  {
    this.accountManager = paramAccountManager;
  }

  private Integer loadContactData()
  {
    List localList;
    Iterator localIterator;
    // Set to 1 once the returned groups include id -11, whose contacts are flagged blacklisted; if
    // it stays 0, a local group with that id is added after the loop.
    int i = 0;
    try
    {
      LogUtlis.e("loginSetup", "handleContactData Begin");
      if (isCancelled()){
        LogUtlis.e("loginSetup", "handleContactData exit");
        // Every return inside the try still runs the finally block, so offlineListener gets
        // onShowDialogError(1) after a cancellation or a null group list too.
        return Integer.valueOf(0);
      }
      
      localList = this.accountManager.aliwwService.getOnlineContacts();
      if (localList == null){
        return Integer.valueOf(0);
      }
      if (this.isCancelled()){
          return Integer.valueOf(0);
      }
      // On a relogin the listener is told 0 before the caches are cleared and 1 after the main
      // list is refreshed; the finally block then sends 1 again.
      if ((LoginState.isRelogin) && (this.accountManager.offlineListener != null))
        this.accountManager.offlineListener.onShowDialogError(0);
      this.accountManager.contactCache.clearContacts();
      this.accountManager.groupManager.clearAll();
      
      localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        Group localGroup = (Group)localIterator.next();
        if (this.isCancelled()){
          return Integer.valueOf(0);
        }
        long l2 = localGroup.groupId;
        // Groups with id -111 are skipped entirely: no Region, no cache entry and no contact
        // fetch.
        if (l2 == -111L)
          continue;
        Region localRegion = AccountManager.parseGroupModel(localGroup);
        this.accountManager.groupManager.addGroup(localRegion);
        this.accountManager.itemCache.put(localRegion);
        LogUtlis.d("loginSetup", "getGroupContact Begin");
        List localList2 = this.accountManager.aliwwService.getGroupContacts(localGroup.groupId);
        if (localList2 != null)
        {
          LogUtlis.d("loginSetup", "loadGroupContact Create Data Begin");
          ArrayList localArrayList = new ArrayList(localList2.size());
          Iterator localIterator2 = localList2.iterator();
          while (localIterator2.hasNext())
          {
            Contact localContact = (Contact)localIterator2.next();
            Friend localFriend = this.accountManager.parseContactModel(localContact);
            boolean bool = false;
            // Contacts of group -11 are flagged blacklisted and added to groupManager one at a
            // time with true. Contacts of every other group are collected and handed over in a
            // single refreshGroup call after the inner loop.
            if (l2 == -11L)
              bool = true;
            localFriend.blacklisted = bool;
            localArrayList.add(localFriend);
            if (l2 == -11L)
              this.accountManager.groupManager.addContact(localFriend, true);
          }
          LogUtlis.d("loginSetup", "loadGroupContact Create Data End and Start Insert Data");
          if (l2 != -11L)
            this.accountManager.groupManager.refreshGroup(localArrayList, l2);
          LogUtlis.d("loginSetup", "loadGroupContact End Insert Data");
        }
        if (l2 == -11L)
          i = 1;
      }
      
      if (isCancelled()){
          return Integer.valueOf(0);
      }
      if (i == 0)
      {
        // Makes sure the blacklist group exists in groupManager and itemCache even when the
        // service returned none, named from the GroupNameForBlack string resource.
        Region localRegion2 = new Region(-11L, AppManager.context.getString(R.string.GroupNameForBlack));
        this.accountManager.groupManager.addGroup(localRegion2);
        this.accountManager.itemCache.put(localRegion2);
      }
      LogUtlis.e("thread========>", "======>thread");
      if (this.isCancelled())
          return Integer.valueOf(0);
      this.accountManager.refreshMainListData();
      if ((LoginState.isRelogin) && (this.accountManager.offlineListener != null))
        this.accountManager.offlineListener.onShowDialogError(1);
      LogUtlis.e("Performance ", "handleContactData End1");
    }
	  catch (Throwable localThrowable)
	  {
		  LogUtlis.e("addcontactinfoerror", "xx");
		  LogUtlis.e("addcontactinfoerror", localThrowable);
		  LogUtlis.e("addcontactinfoerror", localThrowable.getMessage());
		  // A failure anywhere in the load, including in the service calls or the parse helpers,
		  // reports 3; the finally block then reports 1, and the task still returns 0.
		  if (this.accountManager.offlineListener != null)
		        this.accountManager.offlineListener.onShowDialogError(3);
	  }finally{
		  if (this.accountManager.offlineListener != null)
		        this.accountManager.offlineListener.onShowDialogError(1);
	  }
      return Integer.valueOf(0);
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadContactData();
  }

  protected final void onPostExecute(Object paramObject)
  {
      Integer localInteger = (Integer)paramObject;
      try
      {
        LogUtlis.d("loginSetup", "onPostExecute End1");
        super.onPostExecute(localInteger);
        // Reached whenever doInBackground returns without the task being cancelled, including
        // after a caught failure, so onLoginSucceed is sent even when loading stopped on an error.
        if (this.accountManager.loginStatusListener != null)
          this.accountManager.loginStatusListener.onLoginSucceed(null, 0);
        LogUtlis.d("Performance ", "handleContactData End2");
        LogUtlis.e("loginSetup", "ALiCace.reLogin==>" + LoginState.isRelogin);
        if (LoginState.isRelogin)
        {
          // On relogin the status becomes 2. Pending messages are flushed only if tribeListLoaded
          // is 1. A new thread is started, and isRelogin is cleared so the next load takes the
          // first-login branch unless the flag is set again.
          LoginState.accountManager.loginStatus = 2;
          if (this.accountManager.tribeListLoaded == 1)
          {
            LoginState.accountManager.aliwwService.flushPendingMessages();
          }
          LoginState.accountManager.startNewThread();
          LoginState.isRelogin = false;
          // stop shuts down the current scheduler and start builds a fresh one, so the user status
          // task runs again at once and then every 180 seconds.
          this.accountManager.userStatus.stop();
          this.accountManager.userStatus.start();
        } else {
          // On a first login the contacts just loaded make the list ready: the offline messages
          // held until then are handed on by afterLogin.
          this.accountManager.contactListStatus = 1;
          this.accountManager.userStatus.stop();
          this.accountManager.userStatus.start();
        }
        AccountManager.onContactDataLoaded(this.accountManager);
        LogUtlis.e("loginSetup", "ALiCace.accountManager.mLoginedStatus==>" + LoginState.accountManager.loginStatus);
        // canRelogin is read separately from isRelogin, which is already cleared above, so
        // onRelogin(true) can follow a first login too.
        if ((LoginState.canRelogin) && (this.accountManager.offlineListener != null)){
          this.accountManager.offlineListener.onRelogin(true);
        }
        LogUtlis.e("loginSetup", "ALiCace.accountManager.mLoginedStatus==>" + LoginState.accountManager.loginStatus);
        LogUtlis.d("loginSetup ", "onPostExecute End2");
        return;
      }
      catch (Throwable localThrowable)
      {
          LogUtlis.e("handleContactDataError", localThrowable);
      }
  }
}
