/*
 * Applies contact, blacklist and group changes to the account's in-memory lists and counters. Work
 * arrives either by direct calls or through handler, whose DispatchCallback replays it on the main
 * thread according to msg.arg1. The add and count-update methods lock on this dispatcher while
 * changing the shared state: the per-group lists in sortedMessages, the Region counters in
 * accountManager.itemCache and the ContactInfo entries in accountManager.tribeCache. Blacklisting
 * also clears the friend's queued messages and may post a notification.
 */
package com.taobao.wwseller.login.model;

import android.os.Handler;
import android.os.Looper;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.Region;
import com.taobao.wwseller.grouptalking.sort.SortableMap;
import com.taobao.wwseller.grouptalking.model.ContactInfo;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.SortedArrayList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.ContactModel;

public final class ModelDispatcher
{

    public ModelDispatcher(AccountManager accountmanager)
    {
        // The Handler is bound to the main looper, so messages sent to handler from any thread are
        // handled on the UI thread.
        handler = new Handler(Looper.getMainLooper(), new DispatchCallback(this));
        sortedMessages  = new SortedArrayList();
        accountManager = accountmanager;
        messageList = new ArrayList();
    }
    AccountManager accountManager;

    /**
     * Adds the friend to the list whose entry user id equals its groupId, stopping at the first
     * match. The group's counters are bumped and a database row written only when that list did
     * not already hold the friend.
     */
    public final void addContactEntry(Friend obj)
    {
        synchronized (this)
        {
            if(obj == null)
                return;
            boolean flag = false;
            Iterator iterator = sortedMessages.iterator();
            while(iterator.hasNext())
            {
                ListNode listnode = (ListNode)iterator.next();
                if(listnode.getEntry().getUserId() != obj.groupId)
                    continue;
                flag = listnode.getList().addContactIfAbsent(obj);
                break;
            }
            if(flag)
            {
                // For example, a Friend with count 2 and status.group 1 raises total by 1,
                // errorCount by 2 and current by 1. Any other status.group leaves current
                // unchanged.
                Region region = accountManager.itemCache.getById(obj.groupId);
                if(region != null)
                {
                    region.total++;
                    region.errorCount += obj.count;
                    region.current = (obj.status.group == 1 ? 1 : 0) + region.current;
                }
                // Counts the rows already stored for this account, group and contact. Double
                // quotes in rawId are doubled so they stay inside the quoted literal.
                String count = "select count(*) from ContactModel where accountid="+LoginState.accountManager.accountModel.getId()
                        +" and groupid="+obj.groupId+" and contact=\""+String.valueOf(obj.rawId).replace("\"", "\"\"")+"\"";
                int count1 = AppManagerSqlDao.getInstance().queryInt(count);
                LogUtlis.e("count=====>","=====>"+count1);
                // Inserts only when no row exists, so repeated adds don't duplicate the stored
                // contact. The account id is read from LoginState.accountManager rather than
                // this.accountManager.
                if (count1 <= 0){
                    ContactModel contactModel = new ContactModel();
                    contactModel.setAccountid(LoginState.accountManager.accountModel.getId());
                    contactModel.setContact(obj.rawId);
                    contactModel.setGroupid((int)obj.groupId);
                    contactModel.setContactname(obj.displayName);
                    AppManagerSqlDao.getInstance().saveObject("ContactModel",contactModel);
                }
            }
        }
    }

    /**
     * Wraps the group in a SortableMap built from its name, stores it under the key USER and
     * appends it. Null is ignored and duplicates are not checked.
     */
    public final void addTribeEntry(ContactInfo contactInfo)
    {
        synchronized (this)
        {
            if (contactInfo != null) {
                SortableMap sortableMap = new SortableMap(contactInfo.name);
                sortableMap.put("USER", contactInfo);
                messageList.add(sortableMap);
            }
        }
    }

    /**
     * Lowers the rank of the group found by key s by i, with no lower bound applied. An unknown
     * key changes nothing.
     */
    public final void decrementUnread(String s, int i)
    {
        synchronized (this)
        {
            ContactInfo contactInfo = accountManager.tribeCache.getTribe(s);
            if(contactInfo != null)
                contactInfo.rank-=i;
        }
    }

    /**
     * Only i values 0 (hide) and 1 (show) change visible, and other values leave it as it is. An
     * unknown key is only logged.
     */
    public final void setTribeOnOff(String key,int i)
    {
        synchronized (this)
        {
            ContactInfo contactInfo = accountManager.tribeCache.getTribe(key);
            if(contactInfo != null)
            {
                if(i == 0)
                    contactInfo.visible = false;
                if(i == 1)
                    contactInfo.visible = true;
            }else
            {
                LogUtlis.e("changeTribeOnOff", "mTribeModel  is Null");
            }
        }
    }

    /**
     * Marks the friend blacklisted and adds it to the -11 list at most once, updating that
     * Region's counters the same way addContactEntry does.
     */
    public final void handleBlackMessage(Friend friend)
    {
        synchronized (this)
        {
            if(friend == null)
                return;
            friend.blacklisted = true;
            boolean flag = false;
            Iterator iterator = sortedMessages.iterator();
            while(iterator.hasNext())
            {
                ListNode listnode = (ListNode)iterator.next();
                // -11 is the blacklist group
                if(listnode.getEntry().getUserId() != -11L)
                    continue;
                flag = listnode.getList().addContactIfAbsent(friend);
                break;
            }
            if(flag)
            {
                Region region = accountManager.itemCache.getById(-11L);
                if(region != null)
                {
                    region.total++;
                    region.errorCount += friend.count;
                    region.current = (friend.status.group == 1 ? 1 : 0) + region.current;
                }
            }
        }
        // Runs after the lock is released, and even when the friend was already in the list, so
        // the caches and queues are cleared every time. A null friend returned earlier and never
        // reaches this call.
        removeBlockedMessage(friend);
    }

    /**
     * Drops the friend from contactCache, hands it to handleBlackContactMsg, then takes its
     * pending and unread queues out of accountManager. Each map is locked separately, never both
     * at once.
     */
    final void removeBlockedMessage(Friend friend)
    {
        accountManager.contactCache.removeContact(friend.rawId);
        accountManager.handleBlackContactMsg(friend);
        LinkedList linkedList;
        LinkedList linkedList1;
        synchronized(accountManager.pendingMessages)
        {
            linkedList = (LinkedList)accountManager.pendingMessages.remove(friend.rawId);
        }
        synchronized(accountManager.unreadMessages)
        {
            linkedList1 = (LinkedList)accountManager.unreadMessages.remove(friend.rawId);
        }
        // A notification is shown only when at least one removed queue held messages; empty or
        // absent queues produce nothing.
        if((linkedList != null && linkedList.size() > 0)
           || (linkedList1 != null && linkedList1.size() > 0))
            NotifyManager.showSendErrorNotify(friend, R.string.Send_Message_Error_Black_Text);
    }

    /**
     * Raises the named group's rank by one; unknown keys are ignored.
     */
    public final void incrementUnread(String s)
    {
        synchronized (this)
        {
            ContactInfo contactInfo = accountManager.tribeCache.getTribe(s);
            if(contactInfo != null){
                contactInfo.rank = contactInfo.rank + 1;
            }
        }
    }

    /**
     * The main-looper Handler wired to DispatchCallback; senders set arg1 to pick the case.
     */
    Handler handler;
    /**
     * Per-group lists of ListNode, searched by entry user id in addContactEntry and
     * handleBlackMessage.
     */
    private SortedArrayList sortedMessages;
    /**
     * Filled by addTribeEntry with one SortableMap per group, appended under this dispatcher's
     * lock.
     */
    public List messageList;
}
