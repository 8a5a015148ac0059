package com.taobao.wwseller.login.listener;

public interface ContactInfoListener {
    void onContactUpdated(String contactId);
    void onContactRemoved(String contactId);

    void clear();
}
