/*
 * Pairs a UserEntry with the ContactList that owns it. Matching and ordering delegate to the
 * entry's sameUser and compareUser.
 */
package com.taobao.wwseller.login.model;

import com.taobao.wwseller.goodfriend.entry.Matchable;
import com.taobao.wwseller.goodfriend.entry.UserEntry;

public final class ListNode implements Matchable {
    public ListNode(UserEntry entry, ContactList list) {
        this.entry = entry;
        this.list = list;
    }

    public final ContactList getList() {
        return list;
    }

    /**
     * Casts its argument, so anything other than a ListNode throws ClassCastException; compareTo
     * does the same.
     */
    @Override
    public final boolean matches(Object other) {
        ListNode that = (ListNode) other;
        return this.entry.sameUser(that.entry);
    }

    public final UserEntry getEntry() {
        return entry;
    }

    private UserEntry entry;
    private ContactList list;

    @Override
    public final int compareTo(Object obj) {
        ListNode that = (ListNode) obj;
        return entry.compareUser(that.entry);
    }
}
