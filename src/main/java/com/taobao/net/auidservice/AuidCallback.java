/*
 * Binder callback interface through which one result Bundle, possibly null, is delivered to a
 * client.
 */
package com.taobao.net.auidservice;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface AuidCallback extends IInterface
{
  public abstract void onResult(Bundle paramBundle)
    throws RemoteException;
}
