package com.taobao.wwseller.login.utils;

import net.lorsatec.taobao.wangwang.out.imservice.ImService;

/**
 * Made at login beside RecentContactMgr (AccountManager.talkingContactMgr). Nothing asks it for
 * anything, so it keeps neither argument.
 */
public final class TalkingContactMgr {

    public TalkingContactMgr(ImService connection, AccountManager accountManager) {
    }
}
