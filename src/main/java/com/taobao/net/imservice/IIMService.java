/*
 * Service contract for registering and unregistering connection-creation listeners, and for
 * adding, listing and removing contacts by string id.
 */
package com.taobao.net.imservice;

import android.os.IInterface;

import java.util.List;

public interface IIMService extends IInterface {

    public void registerListener(ConnectionCreationListener l);

    public void unregisterListener(ConnectionCreationListener l);

    public void addContact(String contactId);

    public List getContacts();

    public void removeContact(String contactId);
}
