/*
 * Remote API of an IM connection, covering sessions, contacts, groups, listeners, counters and
 * settings, declared as an IInterface. ConnectionStub implements the receiving side, and
 * ConnectionProxy calls it from elsewhere. Any method may throw RemoteException when the call
 * across processes fails. The parameter order here fixes the order in which ConnectionStub reads
 * values from the parcel.
 */
package com.taobao.net.imservice;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface Connection extends IInterface {
    int countAfter(long time) throws RemoteException;

    /**
     * ConnectionStub rebuilds this list with createStringArrayList, so only String items survive
     * the trip.
     */
    void sendBatch(List items) throws RemoteException;

    List getMessagesSince(long since) throws RemoteException;

    /**
     * The result crosses as a binder reference, not a copy; a null result comes back as a null
     * binder.
     */
    IChatSession getChatSession(String id) throws RemoteException;

    void removeGroupListener(IContactListListener listener) throws RemoteException;

    void removeHistory(String id) throws RemoteException;

    void connect() throws RemoteException;

    void setAttribute(String first, String second, String third) throws RemoteException;

    void removeGroup(String group) throws RemoteException;

    void setState(int state) throws RemoteException;

    String getDescription() throws RemoteException;

    void setTitle(String title) throws RemoteException;

    int getState() throws RemoteException;

    IAccount getSession() throws RemoteException;

    int countBefore(long time) throws RemoteException;

    void addCallback(IntPairCallback callback) throws RemoteException;

    List getContacts() throws RemoteException;

    void deleteSession(String id) throws RemoteException;

    void setDescription(String description) throws RemoteException;

    void setName(String id, String name) throws RemoteException;

    /**
     * ConnectionStub reads these in exactly this order: two strings, a boolean, an int, four
     * booleans, then a string. Each boolean is sent as an int, and any nonzero value counts as
     * true.
     */
    void configure(String first, String second, boolean firstFlag, int value, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, String third) throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    List getGroups() throws RemoteException;

    void addSessionListener(ChatSessionListener listener) throws RemoteException;

    int getFlagAt(int index) throws RemoteException;

    void markRead(long time, String id) throws RemoteException;

    void removeContactListener(PresenceListener listener) throws RemoteException;

    /**
     * writeByteArray sends a length of -1 for null, so null and an empty array stay distinct on
     * the wire.
     */
    byte[] getAvatar() throws RemoteException;

    void addContactListener(PresenceListener listener) throws RemoteException;

    void removeSession(String id) throws RemoteException;

    String getLocale() throws RemoteException;

    void removeItem(String id) throws RemoteException;

    int countSince(long time) throws RemoteException;

    void setFlag(String first, String second, boolean flag) throws RemoteException;

    void removeContact(String contact) throws RemoteException;

    void setAccount(String account) throws RemoteException;

    void setLimit(int limit) throws RemoteException;

    byte[] getPayload() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    int readCountAt(int index) throws RemoteException;

    int countItems(String first, String second) throws RemoteException;

    int countItemsIn(String first, String second, String third) throws RemoteException;

    int findIndex(int type, String id) throws RemoteException;

    void addGroupListener(IContactListListener listener) throws RemoteException;

    void addGroup(String group) throws RemoteException;

    int getCount() throws RemoteException;

    void removeSessionListener(ChatSessionListener listener) throws RemoteException;

    /**
     * getConnections and getHistory are sent with untyped writeList, unlike the typed lists of
     * getSessions, getContacts and getGroups, so their elements must be types Parcel can write
     * generically.
     */
    List getConnections() throws RemoteException;

    void setPriority(String id, int priority) throws RemoteException;

    List getSessions() throws RemoteException;

    void removeBefore(long time) throws RemoteException;

    void removeCallback(IntPairCallback callback) throws RemoteException;

    void addContact(String contact) throws RemoteException;

    int getValueAt(int index) throws RemoteException;

    String getTitle() throws RemoteException;

    String getNickname() throws RemoteException;

    String getAccount() throws RemoteException;

    long getTimestamp(String id) throws RemoteException;

    List getHistory() throws RemoteException;
}
