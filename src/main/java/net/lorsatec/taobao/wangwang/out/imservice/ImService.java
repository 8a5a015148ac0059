/*
 * Service contract for an IM session that covers profile and status updates, sending messages,
 * syncing and removing contacts, and unread counts. It also returns stored avatar and key bytes
 * and loads message history since a given point. Every method declares RemoteException, so callers
 * must handle a failed cross-process call.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.RemoteException;

import java.util.List;

public abstract interface ImService
{
	public abstract int queryState(int count) throws RemoteException;
	
	public abstract void updateProfile(String nickname, String status, String avatar) throws RemoteException;
	  
	public abstract void sendMessage(String account, String message, int unread) throws RemoteException;

	public abstract void syncContacts(List contacts) throws RemoteException;

	public abstract void updateStatus(String account, String status) throws RemoteException;
	
	/**
	 * Hands back a CompletionCallback bound to the opened session instead of accepting one from
	 * the caller.
	 */
	public abstract CompletionCallback openSession(String account) throws RemoteException;

	public abstract List getContacts() throws RemoteException;
	
	public abstract int getUnreadCount(int count) throws RemoteException;

	public abstract byte[] getAvatarData() throws RemoteException;

	public abstract byte[] getSecretKey() throws RemoteException;

	public abstract List loadMessagesSince(long since) throws RemoteException;

	/**
	 * Same as getUnreadCount but narrowed by an account name.
	 */
	public abstract int getUnreadCountFor(int count, String account) throws RemoteException;

	public abstract String getLoginName() throws RemoteException;

	public abstract void removeContact(String nickname) throws RemoteException;
}
