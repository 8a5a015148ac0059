/*
 * Binder callback delivering two int values when a size changes.
 */
package com.taobao.net.imservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface IntPairCallback extends IInterface {
    void onSizeChanged(int first, int second) throws RemoteException;
}
