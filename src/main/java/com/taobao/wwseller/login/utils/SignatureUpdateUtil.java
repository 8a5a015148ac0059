package com.taobao.wwseller.login.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;

/**
 * After login, asks the server for the signatures of all contacts, 50 contacts per request, one
 * request a second (SignatureUpdateHandler).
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
        this.pendingSignatures.addAll(this.accountManager.contactCache.getContacts().values());
        scheduleUpdate();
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
