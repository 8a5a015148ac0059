/*
 * Decodes a reply body of a return code, a string array and a timestamp, in that fixed order. It
 * exposes the array and the timestamp through getters.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class BlackListResponse extends Reply {

	private int retCode;
	private String[] blackList;
	private int timestamp;

	public BlackListResponse() {
		super();
	}

	@Override
	public final void readBody(PacketBuffer buf) {
	    retCode = PacketCodec.readTaggedInt(buf);
        blackList = PacketUtil.readStrings(buf);
        timestamp = PacketCodec.readTaggedInt(buf);
	}

	public final String[] getBlackList() {
		// Returns the field itself rather than a copy, so changes the caller makes to the array
		// show up in this object.
		return blackList;
	}

	public final int getTimestamp() {
		return timestamp;
	}

	@Override
	public final String toString() {
		return new ToStringBuilder(this).append("retcode", retCode)
				.append("blackList", blackList).append("timestamp", timestamp)
				.toString();
	}

}
