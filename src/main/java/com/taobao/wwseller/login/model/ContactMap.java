/*
 * Holds Friend objects in a HashMap keyed by rawId. Add, remove, get and clear lock on this
 * instance, while getContacts hands out the backing map itself without locking.
 */
package com.taobao.wwseller.login.model;

import com.taobao.wwseller.goodfriend.model.Friend;

import java.util.HashMap;

public final class ContactMap {
    private HashMap contacts = new HashMap();

    /**
     * Replaces any entry with the same rawId and returns the one it displaced, or null. A null obj
     * throws on obj.rawId.
     */
    public final Friend addContact(Friend obj) {
        synchronized (this) {
            return (Friend) this.contacts.put(obj.rawId, obj);
        }
    }

    public final Friend removeContact(String key) {
        synchronized (this) {
            return (Friend) this.contacts.remove(key);
        }
    }

    public final HashMap getContacts() {
        return this.contacts;
    }

    public final void clearContacts() {
        synchronized (this) {
            this.contacts.clear();
        }
    }

    public final Friend getContact(String key) {
        synchronized (this) {
            return (Friend) this.contacts.get(key);
        }
    }
}
