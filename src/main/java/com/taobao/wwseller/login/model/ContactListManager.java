package com.taobao.wwseller.login.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.config.Status;
import com.taobao.wwseller.goodfriend.entry.FriendEntry;
import com.taobao.wwseller.goodfriend.entry.UserEntry;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.Region;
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

/**
 * groupData and childData run parallel to sortedList: index i in each belongs to the same group.
 * Mutations lock on this. The Region counters total, errorCount and current must change in step
 * with the lists' contents.
 */
public final class ContactListManager {
	AccountManager accountManager;
	public List groupData;
	public List childData;
	private SortedArrayList sortedList = null;

	public ContactListManager(AccountManager accountManager) {
		this.accountManager = accountManager;
		// Both fields have no initializer, so this logs null and the checks below always create
		// empty lists.
		LogUtlis.e("mGroupData==>" + groupData, "mChildData====>" + childData);
		if (groupData == null) {
			groupData = new ArrayList();
		}
		if (childData == null) {
			childData = new ArrayList();
		}
		if (sortedList == null) {
			sortedList = new SortedArrayList();
		}
	}

	/**
	 * Built on the main looper, so every posted message runs its MessageHandler case on the UI
	 * thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper(), new MessageHandler(this));

	/**
	 * Does nothing when no account model is loaded. It also does nothing when a row for this
	 * account and contact already exists.
	 */
	public static void addContactToDb(Friend friend) {
		LogUtlis.e("removeContactForDb", "*********从数据库中增加一条数据*********");
		if (LoginState.accountManager.accountModel != null) {
			int accountId = LoginState.accountManager.accountModel.getId();
			String sql = "select count(*) from ContactModel where accountid=" + accountId + " and contact= \""
					+ String.valueOf(friend.rawId).replace("\"", "\"\"") + "\"";
			int count = AppManagerSqlDao.getInstance().queryInt(sql);
			if (count != 0)
				return;
			ContactModel model = new ContactModel();
			model.setAccountid(accountId);
			model.setContact(friend.rawId);
			// The long groupId is cast to int, so values beyond the int range wrap around.
			model.setGroupid((int) friend.groupId);
			model.setContactname(friend.displayName);
			model.setNickname(friend.nickName);
			model.setOldgroupid(friend.oldGroupId);
			model.setLastlogintime(friend.lastActive);
			model.setPhonenumer(friend.tagFlag);
			model.setUnreadcnt(friend.count);
			AppManagerSqlDao.getInstance().saveObject("ContactModel", model);
		}
	}

	/**
	 * Returns only the outcome of the ContactModel delete. It returns false when no account model
	 * is loaded.
	 */
	public static boolean deleteContactFromDb(String contactName, boolean keepMessages) {
		LogUtlis.e("removeContactForDb", "*********从数据库中删除一条数据*********");
		boolean result = false;
		if (LoginState.accountManager.accountModel != null) {
			int accountId = LoginState.accountManager.accountModel.getId();
			result = AppManagerSqlDao.getInstance().executeWithArgs("delete from ContactModel where contact=? and accountid=?",
					new Object[] { contactName, Integer.valueOf(accountId) });
			// Messages for the contact are deleted only when keepMessages is false.
			if (!keepMessages) {
				AppManagerSqlDao.getInstance().executeWithArgs("delete from MessageModel where contactname=? and accountid=?",
						new Object[] { contactName, Integer.valueOf(accountId) });
			}
		}
		return result;
	}

	/**
	 * Takes each map's lock separately, never nested. The error notification is shown only if
	 * either queue held at least one entry.
	 */
	final void clearPendingFor(Friend contact) {
		accountManager.handleBlackContactMsg(contact);
		LinkedList un;
		synchronized (accountManager.pendingMessages) {
			un = (LinkedList) accountManager.pendingMessages.remove(contact.rawId);
		}
		LinkedList read;
		synchronized (accountManager.unreadMessages) {
			read = (LinkedList) accountManager.unreadMessages.remove(contact.rawId);
		}
		if ((un != null && un.size() > 0) || (read != null && read.size() > 0)) {
			NotifyManager.showSendErrorNotify(contact, R.string.Send_Message_Error_Black_Text);
		}
	}

	public final void clearAll() {
		synchronized (this) {
			groupData.clear();
			childData.clear();
			sortedList.clear();
		}
	}

	public final void incrementGroupCount(long group) {
		synchronized (this) {
			Region info = accountManager.itemCache.getById(group);
			if (info != null) {
				info.errorCount++;
			}
		}
	}

	/**
	 * countTo is subtracted without a floor, so errorCount can go negative.
	 */
	public final void subtractGroupCount(long group, int countTo) {
		synchronized (this) {
			Region info = accountManager.itemCache.getById(group);
			if (info != null) {
				info.errorCount -= countTo;
			}
		}
	}

	/**
	 * With sync false, only the lookup runs and no Region counter changes.
	 */
	public final void removeContactFromGroup(long group, String contact, boolean sync) {
		boolean found;
		synchronized (this) {
			if (contact == null)
				return;
			found = false;
			Iterator iterator = sortedList.iterator();

			while (iterator.hasNext()) {
				ListNode next = (ListNode) iterator.next();
				if (next.getEntry().getUserId() == group) {
					// Only the first group whose id matches is checked.
					found = next.getList().containsContact(contact);
					break;
				}
			}
			if (!found || !sync)
				return;
			Region info = accountManager.itemCache.getById(group);
			Friend cc = accountManager.contactCache.getContact(contact);
			if (info != null && cc != null) {
				(info.total)--;
				info.errorCount -= cc.count;
				info.current -= cc.status.group == 1 ? 1 : 0;
			}
		}
	}

	/**
	 * Both calls pass false, so the Region counters are not adjusted for the move or for the new
	 * status.
	 */
	public final void moveContact(Friend contact, Status status) {
		removeContactFromGroup(contact.groupId, contact.rawId, false);
		contact.status = status;
		addContact(contact, false);
	}

	public final void addContact(Friend contact, boolean retry) {
		boolean success;
		synchronized (this) {
			if (contact == null)
				return;
			success = false;
			Iterator iterator = sortedList.iterator();

			while (iterator.hasNext()) {
				ListNode next = (ListNode) iterator.next();
				if (next.getEntry().getUserId() == contact.groupId) {
					success = next.getList().addContactIfAbsent(contact);
					break;
				}
			}

			// Counters move only when retry is true and the contact was not already in the group.
			if (!success || !retry)
				return;
			Region info = accountManager.itemCache.getById(contact.groupId);
			if (info != null) {
				(info.total)++;
				info.errorCount += contact.count;
				// current counts only contacts whose status.group is 1.
				info.current += contact.status.group == 1 ? 1 : 0;
			}
		}
	}

	public final void addGroup(Region group) {
		synchronized (this) {
			if (group == null)
				return;
			UserEntry entry = new UserEntry(group.code);
			entry.put("USER", group);
			ListNode node;
			// group -11 keeps its contacts in front-adapting order
			if (group.code == -11) {
				node = new ListNode(entry, new ContactList(SortType.Front));
			} else {
				node = new ListNode(entry, new ContactList(SortType.Sorted));
			}

			// When acceptItem refuses the node, groupData and childData stay unchanged, which
			// keeps the three lists aligned.
			if (!sortedList.acceptItem(node))
				return;
			int index = sortedList.indexOf(node);
			groupData.add(index, entry);
			// Adds the live items list, not a copy, so later contact changes show up in childData.
			childData.add(index, node.getList().items);
		}
	}

	public final void removeFrontContact(String contact) {
		boolean found;
		synchronized (this) {
			if (contact == null)
				return;
			found = false;
			Iterator iterator = sortedList.iterator();

			while (iterator.hasNext()) {
				ListNode next = (ListNode) iterator.next();
				if (next.getEntry().getUserId() == -11) {
					found = next.getList().containsContact(contact);
					break;
				}
			}

			if (!found)
				return;
			// Unlike removeContactFromGroup, there is no sync flag here; the counters always drop
			// when the contact was found.
			Region info = accountManager.itemCache.getById(-11);
			Friend cc = accountManager.contactCache.getContact(contact);
			if (info != null && cc != null) {
				(info.total)--;
				info.errorCount -= cc.count;
				info.current -= cc.status.group == 1 ? 1 : 0;
			}
		}
	}

	public final void refreshGroup(List entries, long group) {
		synchronized (this) {
			Iterator iterator = sortedList.iterator();

			while (iterator.hasNext()) {
				ListNode next = (ListNode) iterator.next();
				if (next.getEntry().getUserId() != group)
					continue;
				ContactList list = next.getList();
				// A null entries list keeps the current items but still recounts them below.
				if (entries != null) {
					list.items.clear();
					Iterator friendIterator = entries.iterator();

					while (friendIterator.hasNext()) {
						Friend c = (Friend) friendIterator.next();
						FriendEntry entry = new FriendEntry(c);
						entry.put("USER", c);
						list.items.acceptItem(entry);
					}
				}
				// A Region must exist for this group; it is dereferenced without a null check.
				Region info = accountManager.itemCache.getById(group);
				info.total = 0;
				info.current = 0;
				info.errorCount = 0;
				Iterator entryIterator = list.items.iterator();

				while (entryIterator.hasNext()) {
					FriendEntry entry = (FriendEntry) entryIterator.next();
					(info.total)++;
					info.errorCount += entry.friend.count;
					info.current += entry.friend.status.group == 1 ? 1 : 0;
				}
				break;
			}

			return;
		}
	}

	public final void addContactToFront(Friend c, boolean handleBlackContacts) {
		boolean success;
		synchronized (this) {
			if (c == null)
				return;
			// blacklisted is set even when the front group is missing or the contact is already
			// present.
			c.blacklisted = true;
			success = false;
			Iterator iterator = sortedList.iterator();
			while (iterator.hasNext()) {
				ListNode next = (ListNode) iterator.next();
				if (next.getEntry().getUserId() != -11)
					continue;
				success = next.getList().addContactIfAbsent(c);
				break;
			}

			if (success) {
				Region info = accountManager.itemCache.getById(-11);
				if (info != null) {
					(info.total)++;
					info.errorCount += c.count;
					info.current += c.status.group == 1 ? 1 : 0;
				}
			}
		}

		// With false, clearPendingFor is posted as arg1 7 so that it runs on the main looper.
		if (handleBlackContacts)
			clearPendingFor(c);
		else {
			Message msg = handler.obtainMessage();
			msg.arg1 = 7;
			msg.obj = c;
			handler.sendMessage(msg);
		}
	}

	public final int getTotalUnread() {
		int reading = 0;
		// Reads without locking this. Every group's entry must hold a Region under "USER", or the
		// cast fails.
		for (Iterator iterator = sortedList.iterator(); iterator.hasNext();) {
			ListNode next = (ListNode) iterator.next();
			reading += ((Region) next.getEntry().get("USER")).errorCount;
		}
		return reading;
	}

}
