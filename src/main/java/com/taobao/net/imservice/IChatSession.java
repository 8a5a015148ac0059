/*
 * Binder interface for one chat session: reading messages by index or since a time, sending text,
 * marking messages read, deleting, clearing and counting. ChatSessionStub dispatches its server
 * side.
 */
package com.taobao.net.imservice;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public abstract interface IChatSession extends IInterface
{
  public abstract String getTargetId()
    throws RemoteException;

  /**
   * Both list methods return a raw List, which the stub writes back as a typed Parcelable list.
   */
  public abstract List getMessagesByIndex(int start, int count)
    throws RemoteException;

  public abstract List getMessagesSince(long time, int count)
    throws RemoteException;

  public abstract void markReadUntil(long time)
    throws RemoteException;

  public abstract void sendText(String text, boolean flag)
    throws RemoteException;

  public abstract void clearHistory()
    throws RemoteException;

  public abstract void deleteMessage(long messageId)
    throws RemoteException;

  public abstract int getUnreadCount()
    throws RemoteException;

  public abstract int getMessageCount()
    throws RemoteException;
}
