/*
 * Binder callback that receives a chat session together with one message.
 */
package com.taobao.net.imservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface ChatSessionListener extends IInterface {
    void onMessage(IChatSession session, Message message) throws RemoteException;
}
