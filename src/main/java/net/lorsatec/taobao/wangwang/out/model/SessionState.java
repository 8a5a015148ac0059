/*
 * Write-only holder for a list of items and a count. The count is set separately and is not
 * derived from the list's size.
 */
package net.lorsatec.taobao.wangwang.out.model;

import java.util.List;

public final class SessionState
{
	private List items;
	private int count;
	public final void setCount(int value)
	{
		this.count = value;
	}
	public final void setItems(List value)
	{
		this.items = value;
	}
	
	public SessionState(){
	}
}
