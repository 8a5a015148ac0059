/*
 * Callback interface through which a batch of Presence records is delivered, either locally or
 * across processes via PresenceListenerStub.
 */
package com.taobao.net.imservice;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface PresenceListener extends IInterface
{
  public abstract void notifyPresences(Presence[] presences)
    throws RemoteException;
}
