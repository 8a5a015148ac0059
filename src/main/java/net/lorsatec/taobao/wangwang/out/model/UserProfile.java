/*
 * Mutable user profile holding contacts, a nickname, a status, a user id, and boxed last-active
 * and last-seen times. Only the user id can be read back. The boxed times stay null until set,
 * while the primitive status and id default to zero.
 */
package net.lorsatec.taobao.wangwang.out.model;

import java.util.List;

public final class UserProfile
{
	private List contacts;
	private Long lastActive;
	private Long lastSeen;
	private String nickname;
	private int status;
	private long userId;
	public final long getUserId()
	{
		return this.userId;
	}
	public final void setContacts(List value)
	{
		this.contacts = value;
	}
	public final void setLastSeen(Long value)
	{
		this.lastSeen = value;
	}
	public final void setNickname(String value)
	{
		this.nickname = value;
	}
	public final void setStatus(int value)
	{
		this.status = value;
	}
	public final void setUserId(long value)
	{
		this.userId = value;
	}
	public final void setLastActive(Long value)
	{
		this.lastActive = value;
	}
}
