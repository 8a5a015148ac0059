/*
 * Server side of IChatSession: onTransact dispatches transaction codes 1 to 9 to the abstract
 * session methods. It reads each argument from the incoming Parcel in a fixed order and writes a
 * no-exception header followed by any result. asInterface hands out the local object when one is
 * registered under the descriptor, and a ChatSessionProxy otherwise.
 */
package com.taobao.net.imservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class ChatSessionStub extends Binder
  implements IChatSession
{
  public static IChatSession asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.taobao.net.imservice.IChatSession");
    if ((localInterface != null) && ((localInterface instanceof IChatSession)))
      return (IChatSession)localInterface;
    return new ChatSessionProxy(binder);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default:
      return super.onTransact(code, data, reply, flags);
    // interface descriptor query
    case 1598968902:
      reply.writeString("com.taobao.net.imservice.IChatSession");
      return true;
    case 1:
      data.enforceInterface("com.taobao.net.imservice.IChatSession");
      String targetId = getTargetId();
      reply.writeNoException();
      reply.writeString(targetId);
      return true;
    case 2:
      data.enforceInterface("com.taobao.net.imservice.IChatSession");
      // Arguments are read in the order the caller wrote them: the text string, then an int in
      // which any nonzero value means true.
      String text = data.readString();
      boolean flag;
      if (data.readInt() != 0)
        flag = true;
      else
        flag = false;
      sendText(text, flag);
      reply.writeNoException();
      return true;
    case 3:
      data.enforceInterface("com.taobao.net.imservice.IChatSession");
      clearHistory();
      reply.writeNoException();
      return true;
    case 4:
      data.enforceInterface("com.taobao.net.imservice.IChatSession");
      int unreadCount = getUnreadCount();
      reply.writeNoException();
      reply.writeInt(unreadCount);
      return true;
    case 5:
      data.enforceInterface("com.taobao.net.imservice.IChatSession");
      // Reads a long and then an int; if the caller wrote them in the other order, both values
      // would be misread.
      long since = data.readLong();
      int sinceCount = data.readInt();
      List messagesSince = getMessagesSince(since, sinceCount);
      reply.writeNoException();
      // Written with writeTypedList, so the caller must read it back with the matching Parcelable
      // creator.
      reply.writeTypedList(messagesSince);
      return true;
    case 6:
      data.enforceInterface("com.taobao.net.imservice.IChatSession");
      int messageCount = getMessageCount();
      reply.writeNoException();
      reply.writeInt(messageCount);
      return true;
    case 7:
      data.enforceInterface("com.taobao.net.imservice.IChatSession");
      // Start index first, then count, both forwarded unchanged to getMessagesByIndex.
      int start = data.readInt();
      int indexCount = data.readInt();
      List messagesByIndex = getMessagesByIndex(start, indexCount);
      reply.writeNoException();
      reply.writeTypedList(messagesByIndex);
      return true;
    case 8:
      data.enforceInterface("com.taobao.net.imservice.IChatSession");
      long readUntil = data.readLong();
      markReadUntil(readUntil);
      reply.writeNoException();
      return true;
    case 9:
    }
    // Only code 9 reaches here, because every other case returns inside the switch; it reads one
    // long message id and deletes that message.
    data.enforceInterface("com.taobao.net.imservice.IChatSession");
    long messageId = data.readLong();
    deleteMessage(messageId);
    reply.writeNoException();
    return true;
  }
}
