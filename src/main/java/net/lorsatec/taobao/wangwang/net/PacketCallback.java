/*
 * Receives a packet as a numeric type and an untyped payload.
 */
package net.lorsatec.taobao.wangwang.net;

public interface PacketCallback {
	public void onPacket(int type, Object data);
}
