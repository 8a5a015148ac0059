/*
 * Server side of PresenceListener: asInterface returns the local object or a
 * PresenceListenerProxy. onTransact answers the descriptor query and turns transaction 1 into a
 * notifyPresences call on the subclass.
 */
package com.taobao.net.imservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PresenceListenerStub extends Binder
  implements PresenceListener
{
  public static PresenceListener asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.taobao.net.imservice.IPresenceListener");
    if ((localInterface != null) && ((localInterface instanceof PresenceListener)))
      return (PresenceListener)localInterface;
    return new PresenceListenerProxy(binder);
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
      reply.writeString("com.taobao.net.imservice.IPresenceListener");
      return true;
    case 1:
    }
    // Only code 1 reaches here, because the other cases return inside the switch; the array is
    // rebuilt element by element through Presence.CREATOR and is null if the sender wrote a null
    // array.
    data.enforceInterface("com.taobao.net.imservice.IPresenceListener");
    Presence[] presences = (Presence[])data.createTypedArray(Presence.CREATOR);
    notifyPresences(presences);
    reply.writeNoException();
    return true;
  }
}
