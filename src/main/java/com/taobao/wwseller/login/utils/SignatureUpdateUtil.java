package com.taobao.wwseller.login.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taobao.wwseller.goodfriend.model.Friend;

import java.util.LinkedList;

/**
 * Asks the server for the signatures (and details) of the contacts that the lists show without
 * one, 50 contacts per request, one request a second (SignatureUpdateHandler). Runs from login
 * (start) to logout (stop).
 */
public final class SignatureUpdateUtil {
    private static final long INTERVAL = 1000L;
    final AccountManager accountManager;
    final LinkedList pendingSignatures = new LinkedList();
    private final Handler handler = new Handler(Looper.getMainLooper(), new SignatureUpdateHandler(this));

    public SignatureUpdateUtil(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public final void start() {
        this.pendingSignatures.clear();
    }

    /** Queues the contact once; the next request asks for it. */
    public final void updateFriend(Friend friend) {
        if (friend != null && !this.pendingSignatures.contains(friend)) {
            this.pendingSignatures.add(friend);
            if (!this.handler.hasMessages(0))
                scheduleUpdate();
        }
    }

    final void scheduleUpdate() {
        if (this.pendingSignatures.size() > 0) {
            Message msg = this.handler.obtainMessage();
            msg.arg1 = 1;
            this.handler.sendMessageDelayed(msg, INTERVAL);
        }
    }

    public final void stop() {
        this.handler.removeCallbacksAndMessages(null);
        this.pendingSignatures.clear();
    }
}
