/*
 * Keeps contacts in an AliArrayList whose implementation is chosen by SortType, and wraps each
 * Friend in a FriendEntry tagged under the USER key before list operations.
 */
package com.taobao.wwseller.login.model;

import com.taobao.wwseller.goodfriend.entry.FriendEntry;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.utils.AliArrayList;
import com.taobao.wwseller.login.utils.FrontSelfAdapList;
import com.taobao.wwseller.login.utils.SortedArrayList;

public final class ContactList {
    public ContactList(SortType type) {
        switch (type) {
            case Sorted:
                items = new SortedArrayList();
                break;

            case Front:
                items = new FrontSelfAdapList();
                break;

            default:
                items = new SortedArrayList();
                break;
        }
    }

    /**
     * Any entry that removeMatching reports as matching is replaced by the new one. The method
     * returns true only when it reports no match (-1), and false for null.
     */
    public final boolean addContactIfAbsent(Friend c) {
        if (c == null) {
            return false;
        } else {
            FriendEntry entry = new FriendEntry(c);
            entry.put("USER", c);
            boolean existed = items.removeMatching(entry) != -1;
            items.acceptItem(entry);
            return !existed;
        }
    }

    /**
     * Builds a probe entry from the name alone and reports whether removeMatching finds a match.
     */
    public final boolean containsContact(String contact) {
        if (contact == null) {
            return false;
        } else {
            Friend cc = new Friend(contact);
            FriendEntry sc = new FriendEntry(cc);
            sc.put("USER", cc);
            return items.removeMatching(sc) != -1;
        }
    }

    public AliArrayList items;
}
