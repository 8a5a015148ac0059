package com.taobao.wwseller.login.utils;

import net.lorsatec.taobao.wangwang.out.imservice.ImService;

/**
 * Holds the service connection and the account of the contacts being talked to.
 */
public final class TalkingContactMgr {
    private final ImService connection;
    private final AccountManager accountManager;

    public TalkingContactMgr(ImService connection, AccountManager accountManager) {
        this.connection = connection;
        this.accountManager = accountManager;
    }
}
