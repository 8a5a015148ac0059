/*
 * Client side of PresenceListener: notifyPresences writes the descriptor token and the Presence
 * array into a Parcel, sends transaction 1 to the wrapped binder and waits for the reply. It
 * rethrows any remote exception, and both Parcels are recycled afterwards.
 */
package com.taobao.net.imservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class PresenceListenerProxy
  implements PresenceListener
{
  private IBinder remote;

  PresenceListenerProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final void notifyPresences(Presence[] presences)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.taobao.net.imservice.IPresenceListener");
      data.writeTypedArray(presences, 0);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }
}
