/*
 * Request whose body is one tagged user id, sent under command id 100663378 with header flags 1.
 */
package net.lorsatec.taobao.wangwang.tribe.packet;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.packet2.Request;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class UserIdPacket extends Request {
	private String userId;

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public final void writeBody(PacketBuffer buffer) {
		PacketCodec.writeTaggedString(buffer, userId);
	}

	@Override
	public final int getCommandId() {
		return 100663378;
	}

	@Override
	public final int getBodyLength() {
		// GBK byte count of the id plus 6 fixed bytes, so "abc" gives 9.
		return PacketCodec.gbkLength(userId) + 6;
	}

	@Override
	public final int getHeaderFlags() {
		return 1;
	}
}
