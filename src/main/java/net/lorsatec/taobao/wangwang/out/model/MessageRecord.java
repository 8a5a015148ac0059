/*
 * Public-field record of a timestamp, text, kind and extra object. The constructor maps content to
 * text, type to kind and arg to extra.
 */
package net.lorsatec.taobao.wangwang.out.model;

public final class MessageRecord
{
	public MessageRecord(long timestamp, String content, int type, Object arg)
	{
		this.timestamp=timestamp;
		this.text=content;
		this.kind=type;
		this.extra=arg;
	}
	public String text;
	public long timestamp;
	public int kind;
	public Object extra;
}
