/*
 * Decodes a reply that lists tribe ids: a tagged return code, a tagged enables byte, a tagged user
 * id, a varint count, then that many untagged GBK strings added to tribeIds.
 */
package net.lorsatec.taobao.wangwang.tribe.packet;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.packet2.Reply;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class TribeIdsResponse extends Reply {
	private byte retCode;
	private byte enables;
	private String userId;
	private List tribeIds;

	public TribeIdsResponse() {
		tribeIds = new ArrayList();
	}

	public final byte getRetCode() {
		return retCode;
	}

	@Override
	public final void readBody(PacketBuffer buffer) {
		retCode = PacketCodec.readTaggedByte(buffer);
		enables = PacketCodec.readTaggedByte(buffer);
		userId = PacketCodec.readTaggedString(buffer);
		int length = PacketUtil.readVarInt(buffer);
		buffer.getPosition();
		// A count of zero leaves the list empty. Ids are appended to the list made in the
		// constructor, so reading into the same object twice accumulates both lists.
		for (int i = 0; i < length; i++) {
			String tribeId = PacketCodec.readUntaggedGbkString(buffer);
			tribeIds.add(tribeId);
		}
	}

	public final byte getEnables() {
		return enables;
	}

	public final List getTribeIds() {
		return tribeIds;
	}

	@Override
	public final String toString() {
		return new ToStringBuilder(this).append("retcode", retCode).append("enables", enables).append(
				"userid", userId).append("tribeids", tribeIds).toString();
	}
}
