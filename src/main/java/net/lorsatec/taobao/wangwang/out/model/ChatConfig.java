/*
 * Write-only holder for a chat's session state, title, priority and level. No getters exist, so
 * nothing in this class reads the values back.
 */
package net.lorsatec.taobao.wangwang.out.model;

public final class ChatConfig
{
	/**
	 * Public mutable static shared by every instance.
	 */
	public static int defaultType = 1;
	private SessionState session;
	private String title;
	private int priority;
	private int level;
	public final void setPriority(int value)
	{
		this.priority = value;
	}
	public final void setTitle(String value)
	{
		this.title = value;
	}
	public final void setSession(SessionState value)
	{
		this.session = value;
	}
	
	public final void setLevel(int value)
	{
		this.level = value;
	}
	
	
}
