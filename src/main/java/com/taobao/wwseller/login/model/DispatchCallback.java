/*
 * Routes messages from ModelDispatcher's main-looper Handler to the dispatcher's methods: msg.arg1
 * selects the method and msg.obj is cast to that method's argument type, so each update runs on
 * the main thread.
 */
package com.taobao.wwseller.login.model;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.grouptalking.model.ContactInfo;

final class DispatchCallback implements Handler.Callback
{
    DispatchCallback(ModelDispatcher arraymodel)
    {
        owner = arraymodel;
    }

    @Override
    public final boolean handleMessage(Message msg)
    {
        // Codes without a case are dropped. Every path returns true, which tells Handler the
        // message is consumed; an obj of the wrong type throws ClassCastException.
        switch(msg.arg1)
        {
        case 1:
            owner.addTribeEntry((ContactInfo)msg.obj);
            break;
        case 2:
            owner.addContactEntry((Friend)msg.obj);
            break;
        case 3:
            owner.handleBlackMessage((Friend)msg.obj);
            break;
        case 7:
            owner.removeBlockedMessage((Friend)msg.obj);
            break;
        default:
            return true;
        }
        return true;
    }

    final ModelDispatcher owner;
}
