package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.model.ContactListManager;
import com.taobao.wwseller.login.session.LoginState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.ContactModel;
import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.out.imservice.ImService;

/**
 * The conversation list of the messages tab. A conversation is the contact's ContactModel row
 * with phonenumer "1"; lastlogintime holds the time of its last message and unreadcnt its unread
 * count (the columns that AccountSaveTask keeps across logins).
 */
public final class RecentContactMgr {
    /** Strangers whose verification allows sending to them. */
    private final HashMap verified = new HashMap();

    /** The conversations live in the database, so neither argument is kept. */
    public RecentContactMgr(ImService connection, AccountManager accountManager) {
    }

    private static int accountId() {
        return LoginState.accountManager.accountModel.getId();
    }

    /** Makes sure the contact has a row, then marks it as a conversation with the current time. */
    public static void addRecentContact(String contactId) {
        if (contactId == null || LoginState.accountManager == null || LoginState.accountManager.accountModel == null)
            return;
        ContactListManager.addContactToDb(LoginState.accountManager.getOrCreateContact(contactId));
        AppManagerSqlDao.getInstance().executeUpdate(
                "update ContactModel set lastlogintime=?,phonenumer=? where accountid=? and contact=?",
                new Object[] { Long.valueOf(System.currentTimeMillis()), "1", Integer.valueOf(accountId()), contactId });
    }

    public final void moveToTop(String contactId) {
        addRecentContact(contactId);
    }

    public final void add(Friend friend) {
        if (friend != null)
            addRecentContact(friend.rawId);
    }

    /** Stores the unread count and brings the conversation to the top. */
    public final void updateUnread(String contactId, int count) {
        addRecentContact(contactId);
        AppManagerSqlDao.getInstance().executeUpdate("update ContactModel set unreadcnt=? where accountid=? and contact=?",
                new Object[] { Integer.valueOf(count), Integer.valueOf(accountId()), contactId });
    }

    public final void setVerified(String contactId, Boolean value) {
        this.verified.put(contactId, value);
    }

    /** The account's conversations, the latest first. */
    public static List loadRecentContacts() {
        if (LoginState.accountManager == null || LoginState.accountManager.accountModel == null)
            return new ArrayList();
        List list = AppManagerSqlDao.getInstance().queryList(
                "select * from ContactModel where accountid=? and lastlogintime <> 0 order by lastlogintime desc",
                new String[] { String.valueOf(accountId()) }, ContactModel.class);
        return list != null ? list : new ArrayList();
    }

    /** The text of the last message stored for the contact (without its style codes), or null. */
    public static String getLastMessageText(String contactId) {
        if (LoginState.accountManager == null || LoginState.accountManager.accountModel == null)
            return null;
        MessageModel last = (MessageModel) AppManagerSqlDao.getInstance().queryObject(
                "select * from MessageModel where accountid=? and contactname=? order by date desc, id desc limit 1",
                new String[] { String.valueOf(accountId()), contactId }, MessageModel.class);
        return last != null ? ChatMessage.toPlainText(last.getBody()) : null;
    }
}
