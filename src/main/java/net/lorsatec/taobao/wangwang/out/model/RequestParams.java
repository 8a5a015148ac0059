/*
 * Write-only set of paging and query parameters: cursor, keyword, page count, page number and a
 * since value. Only setters exist, so nothing here reads the values back.
 */
package net.lorsatec.taobao.wangwang.out.model;

public final class RequestParams
{
	private String cursor;
	private String keyword;
	private int pageCount;
	private int pageNo;
	private long since;
	public final void setPageNo(int value)
	{
		this.pageNo = value;
	}
	public final void setSince(long value)
	{
		this.since = value;
	}
	public final void setKeyword(String value)
	{
		this.keyword = value;
	}
	public final void setPageCount(int value)
	{
		this.pageCount = value;
	}
	public final void setCursor(String value)
	{
		this.cursor = value;
	}
}
