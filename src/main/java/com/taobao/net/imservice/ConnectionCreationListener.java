/*
 * Binder callback told when a Connection has been created.
 */
package com.taobao.net.imservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface ConnectionCreationListener extends IInterface {
    void onConnectionCreated(Connection connection) throws RemoteException;
}
