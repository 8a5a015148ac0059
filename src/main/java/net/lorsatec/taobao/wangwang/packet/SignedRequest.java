/*
 * Builds a login request packet whose body holds a session id, a login name, a password and a time
 * value, written as tagged fields. writeBody and getBodyLength describe the same four fields, so a
 * change to one must be matched in the other.
 */
package net.lorsatec.taobao.wangwang.packet;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.packet2.Request;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

import org.apache.commons.lang.builder.ToStringBuilder;

public final class SignedRequest extends Request {
	private String sessionId;
	private String loginName;
	private String password;
	private long timeLast;

	/**
	 * Sets timeLast to 0. That is also its initial value and the only value this class ever
	 * assigns to it.
	 */
	public final void resetTimeLast() {
		this.timeLast = 0;
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Fields are written in this fixed order. getBodyLength counts each string's encoded length,
	 * so adding or dropping a field here without updating that sum gives a wrong body length.
	 */
	@Override
	public final void writeBody(PacketBuffer ioBuffer) {
		PacketCodec.writeTaggedString(ioBuffer, sessionId);
		PacketCodec.writeTaggedString(ioBuffer, loginName);
		PacketCodec.writeTaggedString(ioBuffer, password);
		PacketCodec.writeTaggedLong(ioBuffer, timeLast);
	}

	@Override
	public final int getCommandId() {
		return 13332;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	// 定长部分加上三个字符串的编码长度
	@Override
	public final int getBodyLength() {
		return 25 + PacketCodec.gbkLength(sessionId)
				+ PacketCodec.gbkLength(loginName)
				+ PacketCodec.gbkLength(password);
	}

	public final void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	@Override
	public final int getHeaderFlags() {
		return 4;
	}

	@Override
	public final String toString() {
		return new ToStringBuilder(this).append("sessionid", sessionId).append("loginName", loginName)
				.append("password", password).append("timelast", timeLast).toString();
	}

}
