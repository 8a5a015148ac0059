/*
 * Callbacks for a contact's info or signature changing, keyed by contact id, plus a general
 * info-updated signal.
 */
package com.taobao.wwseller.login.listener;

public interface ContactInfoListener {
    void onContactInfoChanged(String contactId);
    void onUserSignReceived(String contactId);

    void onInfoUpdated();
}
