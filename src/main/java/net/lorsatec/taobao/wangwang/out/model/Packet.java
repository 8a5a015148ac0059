/*
 * Public-field holder of a type, a code and a payload object, all set together by the constructor
 * in that order.
 */
package net.lorsatec.taobao.wangwang.out.model;

public final class Packet
{
	public Packet(int type, int code, Object obj)
	{
		this.type=type;
		this.code=code;
		this.payload=obj;
	}
	@SuppressWarnings("unused")
	public int code;
	
	@SuppressWarnings("unused")
	public Object payload;
	
	@SuppressWarnings("unused")
	public int type;
}
