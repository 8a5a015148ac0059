/*
 * Decodes a tribe info reply: a tagged return code and a varint count, then that many tribe
 * records collected as TribeInfo in tribeIds, in wire order.
 */
package net.lorsatec.taobao.wangwang.tribe.packet;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.packet2.Reply;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class TribeInfoResponse extends Reply {
	private byte retCode;
	private List tribeIds;

	public TribeInfoResponse() {
		tribeIds = new ArrayList();
	}

	public final List getTribeIds() {
		return tribeIds;
	}

	@Override
	public final void readBody(PacketBuffer buffer) {
		retCode = PacketCodec.readTaggedByte(buffer);
		int length = PacketUtil.readVarInt(buffer);
		// The tag byte before the first record is read only if the cursor is still inside the
		// data; otherwise tag stays 0 and the records use the short layout.
		int position = buffer.getPosition();
		byte tag = 0;
		if (position < buffer.getData().length) {
			tag = buffer.getData()[position];
			buffer.setPosition(position + 1);
		}
		for (int i = 0; i < length; i++) {
			String tribeId = PacketCodec.readTaggedString(buffer);
			String tribeName = PacketCodec.readTaggedString(buffer);
			byte tribeLevel = PacketCodec.readTaggedByte(buffer);
			byte tribeStatus = PacketCodec.readTaggedByte(buffer);
			String extSign = PacketCodec.readTaggedString(buffer);
			int groupStamp = PacketCodec.readTaggedInt(buffer);
			byte openTribe = PacketCodec.readTaggedByte(buffer);
			byte msgPopup;
			int groupId;
			// With tag 10 a record carries groupId, msgPopup and a trailing byte that is dropped;
			// with any other tag both values are zero. A count of 0 reads nothing past the first
			// tag byte.
			if (tag == 10) {
				groupId = PacketCodec.readTaggedInt(buffer);
				msgPopup = PacketCodec.readTaggedByte(buffer);
				PacketCodec.readTaggedByte(buffer);
			} else {
				msgPopup = 0;
				groupId = 0;
			}
			TribeInfo info = new TribeInfo(tribeId, tribeName, tribeLevel,
					tribeStatus, extSign, groupStamp, openTribe, groupId,
					msgPopup);
			tribeIds.add(info);
			// The byte after each record is the tag for the next one; at the end of the data the
			// old tag is kept.
			int position2 = buffer.getPosition();
			if (position2 < buffer.getData().length) {
				tag = buffer.getData()[position2++];
				buffer.setPosition(position2);
			}
		}
	}

	@Override
	public final String toString() {
		return new ToStringBuilder(this).append("retcode", retCode).append("tribeids", tribeIds)
				.toString();
	}
}
