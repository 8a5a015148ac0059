/*
 * Declares the remote AUID service contract: getAuid answers synchronously with a string, the
 * requestAuid variants send strings, sometimes a boolean, plus a callback, and callbacks can be
 * registered and unregistered. AuidServiceProxy implements it for remote callers and
 * AuidServiceStub dispatches incoming calls to an implementation.
 */
package com.taobao.net.auidservice;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AuidService extends IInterface
{
  public abstract String getAuid()
    throws RemoteException;

  public abstract void registerCallback(AuidCallback paramAuidCallback)
    throws RemoteException;

  /**
   * Request methods return nothing over the binder; any result has to come back through the
   * callback's onResult.
   */
  public abstract void requestAuid(String paramString1, String paramString2, String paramString3, AuidCallback paramAuidCallback)
    throws RemoteException;

  public abstract void requestAuidByKey(String paramString, AuidCallback paramAuidCallback)
    throws RemoteException;

  public abstract void requestAuidByKeyAndSecret(String paramString1, String paramString2, AuidCallback paramAuidCallback)
    throws RemoteException;

  public abstract void requestAuidByKeyWithFlag(String paramString1, String paramString2, boolean paramBoolean, AuidCallback paramAuidCallback)
    throws RemoteException;

  public abstract void requestAuidWithFlag(String paramString1, String paramString2, String paramString3, boolean paramBoolean, AuidCallback paramAuidCallback)
    throws RemoteException;

  public abstract void requestAuidWithOption(String paramString, boolean paramBoolean, AuidCallback paramAuidCallback)
    throws RemoteException;

  public abstract void unregisterCallback(AuidCallback paramAuidCallback)
    throws RemoteException;
}
