/*
 * Decodes a tribe detail reply: a tagged return code, a tagged user id, a varint record count,
 * then that many tribe records, each turned into a TribeInfo and appended to tribeIds in wire
 * order.
 */
package net.lorsatec.taobao.wangwang.tribe.packet;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.packet2.Reply;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class TribeDetailResponse extends Reply {
	private byte retCode;
	private String userId;
	private List tribeIdList;
	private List tribeIds;

	public TribeDetailResponse() {
		tribeIdList = new ArrayList();
		tribeIds = new ArrayList();
	}

	public final List getTribeIds() {
		return tribeIds;
	}

	@Override
	public final void readBody(PacketBuffer buffer) {
		retCode = PacketCodec.readTaggedByte(buffer);
		userId = PacketCodec.readTaggedString(buffer);
		int length = PacketUtil.readVarInt(buffer);
		// A tag byte is read ahead of each record, but only while the cursor is still inside the
		// data. If none remains, tag keeps its previous value, or 0 for the first record.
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
			// Tag 10 marks a record with three more fields: groupId, msgPopup and one byte that is
			// read and dropped. Any other tag gives the seven-field form with both values zero;
			// tags 10 then 3 yield a ten-field record, then a seven-field one.
			if (tag == 10) {
				groupId = PacketCodec.readTaggedInt(buffer);
				msgPopup = PacketCodec.readTaggedByte(buffer);
				PacketCodec.readTaggedByte(buffer);
			} else {
				msgPopup = 0;
				groupId = 0;
			}
			TribeInfo tribeInfo = new TribeInfo(tribeId, tribeName, tribeLevel,
					tribeStatus, extSign, groupStamp, openTribe, groupId,
					msgPopup);
			tribeIds.add(tribeInfo);
			// Reads the next record's tag; after the last record this still consumes one byte if
			// any remain.
			int position2 = buffer.getPosition();
			if (position2 < buffer.getData().length) {
				tag = buffer.getData()[position2++];
				buffer.setPosition(position2);
			}
		}
	}

	@Override
	public final String toString() {
		return new ToStringBuilder(this).append("retcode", retCode).append("user_id", userId).append(
				"tribe_id_list", tribeIdList).append("tribeids", tribeIds)
				.toString();
	}
}
