/*
 * Mutable holder that groups a user-group list response, a contacts response, a blacklist response
 * and an extra list, each with a plain getter and setter. Setters store references as given, and
 * getters return null for anything never set.
 */
package net.lorsatec.taobao.wangwang.out.model;

import java.util.List;

import net.lorsatec.taobao.wangwang.packet2.BlackListResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactsResponse;
import net.lorsatec.taobao.wangwang.packet2.UserGroupListResponse;

public final class ServiceBundle
{
	/**
	 * The header, content and attachment fields hold the group-list, contacts and blacklist
	 * responses respectively.
	 */
	private UserGroupListResponse header;
	private ContactsResponse content;
	private BlackListResponse attachment;
	private List items;
	public final UserGroupListResponse getHeader()
	{
		return this.header;
	}
	public final void setItems(List value)
	{
		this.items=value;
	}
	public final void setAttachment(BlackListResponse value)
	{
		this.attachment=value;
	}
	public final void setContent(ContactsResponse value)
	{
		this.content=value;
	}
	public final void setHeader(UserGroupListResponse value)
	{
		this.header=value;
	}
	
	public final ContactsResponse getContent()
	{
		return this.content;
	}
	public final BlackListResponse getAttachment()
	{
		return this.attachment;
	}
	
	public final List getItems()
	{
		return this.items;
	}
}
