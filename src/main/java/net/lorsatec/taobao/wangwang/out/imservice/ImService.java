package net.lorsatec.taobao.wangwang.out.imservice;

import java.util.List;

/**
 * Lists are raw types, so callers cast the elements themselves.
 */
public abstract interface ImService
{
	public abstract int queryState(int count);
	
	public abstract void updateProfile(String nickname, String status, String avatar);
	  
	public abstract void sendMessage(String account, String message, int unread);

	public abstract void syncContacts(List contacts);

	public abstract void updateStatus(String account, String status);
	
	public abstract CompletionCallback openSession(String account);

	public abstract List getContacts();
	
	public abstract int getUnreadCount(int count);

	public abstract byte[] getAvatarData();

	public abstract byte[] getSecretKey();

	public abstract List loadMessagesSince(long since);

	/**
	 * Per-account form of getUnreadCount, taking the same count argument.
	 */
	public abstract int getUnreadCountFor(int count, String account);

	public abstract String getLoginName();

	public abstract void removeContact(String nickname);
}
