/*
 * Decodes a tribe message reply: a tagged return code, tribe id, user id and group stamp, a varint
 * count, then that many messages, each kept as an IncomingMessage in tribeMsgList.
 */
package net.lorsatec.taobao.wangwang.tribe.packet;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.packet2.IncomingMessage;
import net.lorsatec.taobao.wangwang.packet2.Reply;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class TribeMsgResponse extends Reply {
	private byte retCode;
	private int groupStamp;
	private String tribeId;
	private String userId;
	private List tribeMsgList = new ArrayList();

	@Override
	public final void readBody(PacketBuffer buffer) {
		retCode = PacketCodec.readTaggedByte(buffer);
		tribeId = PacketCodec.readTaggedString(buffer);
		userId = PacketCodec.readTaggedString(buffer);
		groupStamp = PacketCodec.readTaggedInt(buffer);
		int length = PacketUtil.readVarInt(buffer);
		// Skips one byte before the records and one after each record, without reading its value,
		// unlike the tag checks in the other tribe readers. A count of 2 skips three bytes in all.
		buffer.setPosition(buffer.getPosition() + 1);
		for (int i = 0; i < length; i++) {
			String fromId = PacketCodec.readTaggedString(buffer);
			byte netState = PacketCodec.readTaggedByte(buffer);
			String body = PacketCodec.readTaggedString(buffer);
			int timestamp = PacketCodec.readTaggedInt(buffer);
			IncomingMessage msg = new IncomingMessage(fromId, netState, body,
					timestamp);
			tribeMsgList.add(msg);
			buffer.setPosition(buffer.getPosition() + 1);
		}
	}

	@Override
	public final String toString() {
		return new ToStringBuilder(this).append("retcode", retCode).append("tribe_id", tribeId).append(
				"userid", userId).append("group_stamp", groupStamp).append(
				"tribe_msg_list", tribeMsgList).toString();
	}
}
