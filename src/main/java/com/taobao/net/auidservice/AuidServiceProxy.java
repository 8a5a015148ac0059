/*
 * Client-side implementation of AuidService that turns each method into a blocking Binder
 * transaction. Every call follows the same steps: obtain request and reply parcels, write the
 * interface token, write the arguments in a fixed order, transact with a numeric code, rethrow any
 * exception the service reported, and recycle both parcels in finally. The codes and argument
 * order must match the switch in AuidServiceStub.onTransact, or calls reach the wrong method or
 * misread their arguments.
 */
package com.taobao.net.auidservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class AuidServiceProxy
  implements AuidService
{
  /**
   * Remote service binder handed over by AuidServiceStub.asInterface; every transaction goes
   * through it and asBinder returns it.
   */
  private IBinder binder;

  AuidServiceProxy(IBinder paramIBinder)
  {
    this.binder = paramIBinder;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.binder;
  }

  @Override
  public final String getAuid()
    throws RemoteException
  {
    // Both parcels come from the shared pool and are handed back in finally, including when
    // transact or readException throws.
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      // The stub calls enforceInterface with this same descriptor and rejects the call if the
      // token differs.
      localParcel1.writeInterfaceToken("com.taobao.net.auidservice.IAUIDService");
      // Code 2 maps to getAuid in the stub; flag 0 makes the call two-way, so this thread waits
      // for the reply.
      this.binder.transact(2, localParcel1, localParcel2, 0);
      // readException rethrows an exception the service wrote into the reply; on success the stub
      // wrote the no-exception marker first, then the string read next.
      localParcel2.readException();
      return localParcel2.readString();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void registerCallback(AuidCallback paramAuidCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.taobao.net.auidservice.IAUIDService");
      // A null callback is sent as a null binder, which the stub's asInterface turns back into
      // null.
      localParcel1.writeStrongBinder(paramAuidCallback != null ? paramAuidCallback.asBinder() : null);
      // Code 6 maps to registerCallback in the stub.
      this.binder.transact(6, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void requestAuid(String paramString1, String paramString2, String paramString3, AuidCallback paramAuidCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.taobao.net.auidservice.IAUIDService");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      localParcel1.writeString(paramString3);
      localParcel1.writeStrongBinder(paramAuidCallback != null ? paramAuidCallback.asBinder() : null);
      // Code 1 maps to requestAuid; the stub reads three strings and then the binder, matching the
      // writes above.
      this.binder.transact(1, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void requestAuidByKey(String paramString, AuidCallback paramAuidCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.taobao.net.auidservice.IAUIDService");
      localParcel1.writeString(paramString);
      localParcel1.writeStrongBinder(paramAuidCallback != null ? paramAuidCallback.asBinder() : null);
      // Code 5 maps to requestAuidByKey.
      this.binder.transact(5, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void requestAuidByKeyAndSecret(String paramString1, String paramString2, AuidCallback paramAuidCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.taobao.net.auidservice.IAUIDService");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      localParcel1.writeStrongBinder(paramAuidCallback != null ? paramAuidCallback.asBinder() : null);
      // Code 8 maps to requestAuidByKeyAndSecret.
      this.binder.transact(8, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void requestAuidByKeyWithFlag(String paramString1, String paramString2, boolean paramBoolean, AuidCallback paramAuidCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.taobao.net.auidservice.IAUIDService");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      // Booleans travel as an int, 1 for true and 0 for false; the stub treats any non-zero value
      // as true.
      localParcel1.writeInt(paramBoolean ? 1 : 0);
      localParcel1.writeStrongBinder(paramAuidCallback != null ? paramAuidCallback.asBinder() : null);
      // Code 4 maps to requestAuidByKeyWithFlag; the flag sits between the second string and the
      // callback.
      this.binder.transact(4, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void requestAuidWithFlag(String paramString1, String paramString2, String paramString3, boolean paramBoolean, AuidCallback paramAuidCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.taobao.net.auidservice.IAUIDService");
      localParcel1.writeString(paramString1);
      localParcel1.writeString(paramString2);
      localParcel1.writeString(paramString3);
      localParcel1.writeInt(paramBoolean ? 1 : 0);
      localParcel1.writeStrongBinder(paramAuidCallback != null ? paramAuidCallback.asBinder() : null);
      // Code 7 maps to requestAuidWithFlag, which uses the three-string layout of requestAuid plus
      // the flag int.
      this.binder.transact(7, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void requestAuidWithOption(String paramString, boolean paramBoolean, AuidCallback paramAuidCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.taobao.net.auidservice.IAUIDService");
      localParcel1.writeString(paramString);
      localParcel1.writeInt(paramBoolean ? 1 : 0);
      localParcel1.writeStrongBinder(paramAuidCallback != null ? paramAuidCallback.asBinder() : null);
      // Code 3 maps to requestAuidWithOption.
      this.binder.transact(3, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }

  @Override
  public final void unregisterCallback(AuidCallback paramAuidCallback)
    throws RemoteException
  {
    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try
    {
      localParcel1.writeInterfaceToken("com.taobao.net.auidservice.IAUIDService");
      localParcel1.writeStrongBinder(paramAuidCallback != null ? paramAuidCallback.asBinder() : null);
      // Code 9 maps to unregisterCallback.
      this.binder.transact(9, localParcel1, localParcel2, 0);
      localParcel2.readException();
    }
    finally
    {
      localParcel2.recycle();
      localParcel1.recycle();
    }
  }
}
