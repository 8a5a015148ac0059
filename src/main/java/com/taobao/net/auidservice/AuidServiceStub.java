/*
 * Service-side base for AuidService: a subclass supplies the method bodies, and onTransact decodes
 * each incoming Binder call by its code, checks the interface token, reads arguments in the order
 * AuidServiceProxy writes them, invokes the matching method and writes a no-exception marker, plus
 * the result for getAuid, into the reply. asInterface gives clients the object itself in-process
 * or a proxy otherwise.
 */
package com.taobao.net.auidservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AuidServiceStub extends Binder
implements AuidService
{
  public static AuidService asInterface(IBinder paramIBinder)
  {
    AuidService localAuidService;
    if (paramIBinder == null)
      localAuidService = null;
    else
    {
      // A binder created in this process returns itself here, so in-process callers reach the
      // implementation directly without parcels.
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.taobao.net.auidservice.IAUIDService");
      if ((localIInterface != null) && (localIInterface instanceof AuidService))
        localAuidService = (AuidService)localIInterface;
      else
        localAuidService = new AuidServiceProxy(paramIBinder);
    }
    return localAuidService;
  }

  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    // Starts true because every handled code reports the call as consumed; only the default branch
    // can change it.
    boolean bool = true;
    switch (paramInt1)
    {
    case 1:
      // enforceInterface throws SecurityException when the caller's token differs from this
      // descriptor, so the method never runs.
      paramParcel1.enforceInterface("com.taobao.net.auidservice.IAUIDService");
      // Java evaluates arguments left to right, so the three strings are read in the order the
      // proxy wrote them, before the callback binder.
      requestAuid(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readString(), AuidCallbackStub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      break;
    case 2:
    {
      paramParcel1.enforceInterface("com.taobao.net.auidservice.IAUIDService");
      String str = getAuid();
      // The marker must precede the result, because the proxy calls readException before
      // readString.
      paramParcel2.writeNoException();
      paramParcel2.writeString(str);
      break;
    }
    case 3:
      paramParcel1.enforceInterface("com.taobao.net.auidservice.IAUIDService");
      // Any non-zero int becomes true; the proxy writes 1 or 0.
      requestAuidWithOption(paramParcel1.readString(), paramParcel1.readInt() != 0, AuidCallbackStub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      break;
    case 4:
      paramParcel1.enforceInterface("com.taobao.net.auidservice.IAUIDService");
      requestAuidByKeyWithFlag(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readInt() != 0, AuidCallbackStub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      break;
    case 5:
      paramParcel1.enforceInterface("com.taobao.net.auidservice.IAUIDService");
      requestAuidByKey(paramParcel1.readString(), AuidCallbackStub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      break;
    case 6:
      paramParcel1.enforceInterface("com.taobao.net.auidservice.IAUIDService");
      // A null binder yields a null callback; a remote one is wrapped in a fresh AuidCallbackProxy
      // on each call.
      registerCallback(AuidCallbackStub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      break;
    case 7:
      paramParcel1.enforceInterface("com.taobao.net.auidservice.IAUIDService");
      requestAuidWithFlag(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readInt() != 0, AuidCallbackStub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      break;
    case 8:
      paramParcel1.enforceInterface("com.taobao.net.auidservice.IAUIDService");
      requestAuidByKeyAndSecret(paramParcel1.readString(), paramParcel1.readString(), AuidCallbackStub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      break;
    case 9:
      paramParcel1.enforceInterface("com.taobao.net.auidservice.IAUIDService");
      unregisterCallback(AuidCallbackStub.asInterface(paramParcel1.readStrongBinder()));
      paramParcel2.writeNoException();
      break;
    // interface transaction: report the descriptor
    case 1598968902:
      paramParcel2.writeString("com.taobao.net.auidservice.IAUIDService");
      break;
    default:
      // Other codes go to Binder's own handling, whose result is returned.
      bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      break;
    }
    return bool;
  }
}
