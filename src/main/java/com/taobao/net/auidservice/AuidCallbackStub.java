/*
 * Receiving side of the callback: asInterface turns a binder into an AuidCallback, and onTransact
 * unpacks incoming calls and passes them to the subclass's onResult.
 */
package com.taobao.net.auidservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AuidCallbackStub extends Binder
implements AuidCallback
{
  public static AuidCallback asInterface(IBinder paramIBinder)
  {
    AuidCallback localAuidCallback;
    if (paramIBinder == null)
      localAuidCallback = null;
    else
    {
      // A binder living in this process answers with its own object, so calls skip marshalling; a
      // foreign binder is wrapped in AuidCallbackProxy.
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.taobao.net.auidservice.IAUIDCallback");
      if ((localIInterface != null) && (localIInterface instanceof AuidCallback))
        localAuidCallback = (AuidCallback)localIInterface;
      else
        localAuidCallback = new AuidCallbackProxy(paramIBinder);
    }
    return localAuidCallback;
  }

  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    boolean bool;
    switch (paramInt1)
    {
    case 1:
      paramParcel1.enforceInterface("com.taobao.net.auidservice.IAUIDCallback");
      // A leading int says whether a Bundle follows; zero means the sender passed null, so
      // onResult gets null.
      Bundle localBundle = paramParcel1.readInt() != 0 ? Bundle.CREATOR.createFromParcel(paramParcel1) : null;
      onResult(localBundle);
      paramParcel2.writeNoException();
      bool = true;
      break;
    // interface transaction: report the descriptor
    case 1598968902:
      paramParcel2.writeString("com.taobao.net.auidservice.IAUIDCallback");
      bool = true;
      break;
    default:
      // Codes other than 1 and the descriptor query fall back to Binder's own handling.
      bool = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      break;
    }
    return bool;
  }
}
