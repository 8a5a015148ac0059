/*
 * Writes the account's in-memory groups, contacts and blacklist to the local database on a
 * background thread, then stores the sync stamps and triggers a refresh. run() takes the account
 * id from LoginState.accountManager and handles three sections, each only when its LoginState
 * change flag is set: groups from itemCache, then contacts whose group is not -11, then contacts
 * in group -11, both taken from contactCache. Each section deletes the account's old rows before
 * inserting fresh ones. The two contact sections first read back the old rows, so that last login
 * time, unread count, phone number and remark survive the rewrite. Any Throwable is logged and
 * ends the run, so a failure in one section skips the later sections and the stamp update.
 */
package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.Region;
import com.taobao.wwseller.login.session.LoginState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.ContactModel;
import net.lorsatec.taobao.db.model.GroupModel;

/*
 * 将组、联系人和黑名单数据保存到数据库
 */
final class AccountSaveTask implements Runnable {
	/**
	 * Supplies the item and contact caches that become rows; after saving, its contactListStatus
	 * and aliwwService are used as well.
	 */
	final AccountManager accountManager;

	AccountSaveTask(AccountManager paramAccountManager) {
		this.accountManager = paramAccountManager;
	}

	@Override
	public final void run() {

		try {

			int i = LoginState.accountManager.accountModel.getId();
			LogUtlis.e("aid==>", "=====>" + i);
			if (LoginState.groupsChanged) {
				LogUtlis.e("*********", "***********开始保存==组==数据"
						+ "***********************");
				HashMap localHashMap1 = this.accountManager.itemCache.getCache();
				// Old group rows are deleted whenever groupsChanged is set, even when the cache is
				// null or empty, so an empty cache leaves the account with no saved groups.
				String str1 = "delete from GroupModel where accountid=" + i;
				AppManagerSqlDao.getInstance().execSql(str1);
				if ((localHashMap1 != null) && (localHashMap1.size() > 0)) {
					Iterator localIterator1 = localHashMap1.entrySet()
							.iterator();
					while (true) {
						Region localRegion;
						if (!localIterator1.hasNext()) {
							break;
						}
						localRegion = (Region) ((Map.Entry) localIterator1
								.next()).getValue();
						GroupModel result = new GroupModel();
						result.setAccountid(i);
						result.setGroupId(localRegion.code);
						result.setName(localRegion.name);
						AppManagerSqlDao.getInstance().saveObject("GroupModel",
								result);
					}

				}
			}

			if (LoginState.contactsChanged) {
				LogUtlis.e("*********", "***********开始保存==联系人==数据"
						+ "***********************");
				// Old rows are read before the delete below. Only rows with a nonzero last login
				// time or a remark are fetched, since those carry the values worth copying back.
				// Group -11 rows are left to the blacklist section.
				String str1 = "select * from ContactModel where accountid="
						+ i
						+ " and groupid <>-11 and (lastlogintime <> 0 or accountremark is not null)";
				String[] arrayOfString1 = new String[0];
				List localList = AppManagerSqlDao.getInstance().queryList(str1,
						arrayOfString1, ContactModel.class);

				String str2 = "delete from ContactModel where accountid=" + i
						+ " and groupid <>-11";
				AppManagerSqlDao.getInstance().execSql(str2);
				HashMap localHashMap2 = this.accountManager.contactCache.getContacts();
				if ((localHashMap2 != null) && (localHashMap2.size() > 0)) {
					Iterator localIterator2 = localHashMap2.entrySet()
							.iterator();
					while (localIterator2.hasNext()) {
						Friend localFriend = (Friend) ((Map.Entry) localIterator2
								.next()).getValue();
						// Group -11 friends are written by the blacklist section, so the two
						// sections never insert the same friend.
						if (localFriend.groupId == -11L) {
							continue;
						}
						ContactModel result = new ContactModel();
						// This is the default for a friend with no earlier row: last login time 0
						// and the other carried fields unset.
						result.setLastlogintime(0L);
						// 保留已保存记录中的最后登录时间、未读数等信息
						for (int k = 0; k < localList.size(); k++) {
							ContactModel localContact = (ContactModel) localList
									.get(k);
							// Rows are matched by raw id with a linear scan, so the cost grows
							// with cached friends times saved rows. The first match wins; it also
							// copies the last login time into the friend's lastActive and puts the
							// friend back into the cache.
							if (localFriend.rawId.equals(localContact
									.getContact())) {
								result.setLastlogintime(localContact
										.getLastlogintime());
								result.setUnreadcnt(localContact
										.getUnreadcnt());
								result.setPhonenumer(localContact
										.getPhonenumer());
								result.setAccountremark(localContact
										.getAccountremark());
								localFriend.lastActive = localContact.getLastlogintime();
								this.accountManager.contactCache.addContact(localFriend);
								break;
							}
						}

						result.setAccountid(i);
						result.setContact(localFriend.rawId);
						// The long group id is narrowed to int for the column.
						result.setGroupid((int) localFriend.groupId);
						result.setContactname(localFriend.displayName);
						result.setNickname(localFriend.nickName);
						result.setOldgroupid(localFriend.oldGroupId);

						AppManagerSqlDao.getInstance().saveObject(
								"ContactModel", result);
					}
				}

			}
			if (LoginState.blackListChanged) {
				LogUtlis.e("*********", "***********开始保存==黑名单==数据"
						+ "***********************");
				// This is the same carry-over read as in the contact section, limited to group -11
				// rows.
				String str1 = "select * from ContactModel where accountid="
						+ i
						+ " and groupid=-11 and (lastlogintime <> 0 or accountremark is not null)";
				String[] arrayOfString1 = new String[0];
				List localList = AppManagerSqlDao.getInstance().queryList(str1,
						arrayOfString1, ContactModel.class);
				String str2 = "delete from ContactModel where accountid=" + i
						+ " and groupid=-11";
				AppManagerSqlDao.getInstance().execSql(str2);
				HashMap localHashMap3 = this.accountManager.contactCache.getContacts();
				if ((localHashMap3 != null) && (localHashMap3.size() > 0)) {
					Iterator localIterator3 = localHashMap3.entrySet()
							.iterator();
					while (localIterator3.hasNext()) {
						Friend localFriend2 = (Friend) ((Map.Entry) localIterator3
								.next()).getValue();
						// Only group -11 friends are written here; all others were handled by the
						// contact section.
						if (localFriend2.groupId != -11L) {
							continue;
						}
						ContactModel result = new ContactModel();
						result.setLastlogintime(0L);
						int n = 0;
						while (n < localList.size()) {
							ContactModel localContact = (ContactModel) localList.get(n);
							if (localFriend2.rawId.equals(localContact.getContact()) ) {
								result.setLastlogintime(localContact.getLastlogintime());
								result.setUnreadcnt(localContact.getUnreadcnt());
								result.setAccountremark(localContact.getAccountremark());
								result.setPhonenumer(localContact.getPhonenumer());
								localFriend2.lastActive = localContact.getLastlogintime();
								this.accountManager.contactCache.addContact(localFriend2);
								break;
							}
							n = 1+n;
						}
						result.setAccountid(i);
						result.setContact(localFriend2.rawId);
						result.setGroupid((int) localFriend2.groupId);
						result.setContactname(localFriend2.displayName);
						result.setNickname(localFriend2.nickName);
						result.setOldgroupid(localFriend2.oldGroupId);

						AppManagerSqlDao.getInstance().saveObject("ContactModel", result);
					}
				}
			}
			// This update runs even when no change flag was set. It stores the four LoginState
			// stamps against the account id.
			String saveSql = "update AccountModel set groupstamp = ?,contactstamp = ?,blackliststamp = ?,revblackliststamp = ? where id = ?";
			AppManagerSqlDao.getInstance(AppManager.context).executeUpdate(saveSql, new Object[] { Integer.valueOf(LoginState.groupStamp), Integer.valueOf(LoginState.contactStamp), Integer.valueOf(LoginState.blackListStamp), Integer.valueOf(LoginState.revBlackListStamp), LoginState.accountManager.accountModel.getId() });
			// These follow-up steps run only if every earlier step succeeded, because any
			// exception jumps straight to the catch.
			this.accountManager.contactListStatus = 1;
			LoginState.accountManager.refreshAllData(false);
			this.accountManager.aliwwService.flushPendingMessages();
			LogUtlis.e("savedb 2==>", "保存数据完成");
		} catch (Throwable localThrowable1) {
			LogUtlis.e("AccountManagerError=savedb2()Thread",
					localThrowable1.getLocalizedMessage());
		}
	}
}
