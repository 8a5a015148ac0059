/*
 * Callback contract for an untyped error object, and implementations may throw RemoteException.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.RemoteException;

public abstract interface ErrorCallback
{
  public abstract void onError(Object error) throws RemoteException;
}
