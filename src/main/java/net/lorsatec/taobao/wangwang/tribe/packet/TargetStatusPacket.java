/*
 * Request that writes a tagged enables byte, a tagged user id and the target string array, in that
 * order, under command id 100663376 with header flags 3. getBodyLength sizes that body.
 */
package net.lorsatec.taobao.wangwang.tribe.packet;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.packet2.Request;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class TargetStatusPacket extends Request {
	private byte enables;
	private String userId;
	private String[] targetList;

	public final void setEnables(byte enables) {
		this.enables = enables;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public final void writeBody(PacketBuffer buffer) {
		PacketCodec.writeTaggedByte(buffer, enables);
		PacketCodec.writeTaggedString(buffer, userId);
		PacketCodec.writeStringArray(buffer, targetList);
	}

	public final void setTargetList(String[] targetList) {
		this.targetList = targetList;
	}

	@Override
	public final int getCommandId() {
		return 100663376;
	}

	@Override
	public final int getBodyLength() {
		// Each target counts its GBK length plus 4, and 14 is added once; for userId "ab" and
		// targets "x" and "yz" that is 4*2 + 14 + 1 + 2 + 2 = 27. targetList must be set first, or
		// this throws.
		int length = targetList.length * 4 + 14;
		for (int i = 0; i < targetList.length; i++) {
			length += PacketCodec.gbkLength(targetList[i]);
		}
		return PacketCodec.gbkLength(userId) + length;
	}

	@Override
	public final int getHeaderFlags() {
		return 3;
	}

	@Override
	public final String toString() {
		return new ToStringBuilder(this).append("enables", enables).append("userid", userId).append(
				"targetList", targetList).toString();
	}
}
