/*
 * Ties a chat contact to a handle from the native layer and keeps ConnectionAdapter's chatSessions
 * map in step: onComplete closes the handle and removes the map entry, while onProgress reopens
 * the session when needed and marks messages read with the given value, all under the connection's
 * lock.
 */
package com.taobao.net.imservice;

import java.io.UnsupportedEncodingException;

import net.lorsatec.taobao.wangwang.out.imservice.CompletionCallback;

public class ChatSession
  implements CompletionCallback
{
  String contactId = null;
  ConnectionAdapter connection = null;
  int sessionHandle = 0;

  ChatSession(int paramInt, ConnectionAdapter paramConnectionAdapter)
  {
    this.sessionHandle = paramInt;
    this.connection = paramConnectionAdapter;
    // A null id means the handle has no contact, so construction fails; an unsupported GBK charset
    // would instead leave contactId null.
    byte[] arrayOfByte = nGetContactId(paramInt);
    if (arrayOfByte == null)
      throw new RuntimeException("no contactId");
    try
    {
      this.contactId = new String(arrayOfByte, "GBK");
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
  }

  private static native byte[] nGetContactId(int paramInt);

  private static native void nLeave(int paramInt);

  private static native void nMarkMessageRead(int paramInt, long paramLong);

  @Override
  public final void onComplete()
  {
    synchronized (this.connection)
    {
      // Zero marks a left session, so repeated onComplete calls leave and remove the entry only
      // once.
      if (this.sessionHandle != 0)
      {
        this.connection.chatSessions.remove(this.contactId);
        nLeave(this.sessionHandle);
        this.sessionHandle = 0;
      }
    }
  }

  @Override
  public final void onProgress(long paramLong)
  {
    synchronized (this.connection)
    {
      // reopen the session if it was left before
      if (this.sessionHandle == 0 && this.sessionHandle == 0)
      {
        byte[] arrayOfByte;
        try
        {
          arrayOfByte = this.contactId.getBytes("GBK");
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
          localUnsupportedEncodingException.printStackTrace();
          arrayOfByte = null;
        }
        // With connection handle 0 no session is reopened, and the mark-read below is skipped.
        int i = this.connection.getHandle();
        if (i != 0)
        {
          this.sessionHandle = this.connection.nGetChatSession(i, arrayOfByte, true);
          // Only a successful reopen puts this object back into chatSessions under its contactId.
          if (this.sessionHandle != 0)
            this.connection.chatSessions.put(this.contactId, this);
        }
      }
      if (this.sessionHandle != 0)
        nMarkMessageRead(this.sessionHandle, paramLong);
    }
  }
}
