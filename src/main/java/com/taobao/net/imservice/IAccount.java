/*
 * Binder interface for reading one account's fields; AccountStub serves it and AccountProxy
 * forwards each call, so any method can throw RemoteException.
 */
package com.taobao.net.imservice;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IAccount extends IInterface
{
  public abstract String getAccountId()
    throws RemoteException;

  /**
   * NativeAccount fills this from a char, so its values there range from 0 to 65535.
   */
  public abstract int getStatus()
    throws RemoteException;

  public abstract String getAccountName()
    throws RemoteException;

  public abstract boolean isFlag8Set()
    throws RemoteException;

  public abstract boolean isFlag20Set()
    throws RemoteException;

  public abstract boolean isFlag2Set()
    throws RemoteException;

  public abstract boolean isFlag1Set()
    throws RemoteException;

  public abstract boolean isPasswordNull()
    throws RemoteException;

  public abstract boolean isFlag4Set()
    throws RemoteException;

  public abstract String getPhone()
    throws RemoteException;
}
