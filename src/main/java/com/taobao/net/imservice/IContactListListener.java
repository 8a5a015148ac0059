/*
 * Callback contract for a changed contact, given by a numeric id, a change type string and a
 * status code.
 */
package com.taobao.net.imservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface IContactListListener extends IInterface {
    public void onContactChanged(long i, String changeType, int status) throws RemoteException;
}
