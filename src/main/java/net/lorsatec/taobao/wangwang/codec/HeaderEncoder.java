/*
 * Serializes a PacketHeader into a 24-byte wire header: eight single-byte fields at offsets 0 to
 * 7, four-byte sequence, length and command values at 8, 12 and 16, then two shorts at 20 and 22.
 * When the reserved short is 1 and the extension string is non-empty, the length-prefixed GBK
 * bytes from PacketUtil.encodeGbk follow the 24 bytes. PacketUtil.fillChecksum later overwrites
 * offsets 20 and 7 of the finished packet.
 */
package net.lorsatec.taobao.wangwang.codec;

import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.packet2.PacketHeader;

/**
 * 从新构造出字节数组发送出去
 */
public final class HeaderEncoder {

	public static byte[] buildHeader(PacketHeader header) {
		byte[] headerBytes = new byte[24];

		byte start = header.getStarter();
		byte type = header.getMajor();
		byte prim = header.getMinor();
		byte encryptType = header.getMsgType();
		byte encryptType2 = header.getEncrypt();
		byte encodeType = header.getCompress();
		byte baseEncodeType = header.getEncode();
		byte lrc = header.getLrc();
		int contentNo = header.getSeq();
		int dataLen = header.getBodyLength();
		int transitionId = header.getCmd();
		short idxOffset = header.getCc();
		short flag = header.getReserved();
		String extData = header.getExtData();

		headerBytes[0] = start;
		headerBytes[1] = type;
		headerBytes[2] = prim;
		headerBytes[3] = encryptType;
		headerBytes[4] = encryptType2;
		headerBytes[5] = encodeType;
		headerBytes[6] = baseEncodeType;
		headerBytes[7] = lrc;
		dataLen = PacketCodec.alignTo8(dataLen);
		String headerExt = ImConstants.headerExtData;
		// The value stored at offset 12 is the body length after PacketCodec.alignTo8 plus the
		// size PacketCodec reports for extData; the 24 header bytes themselves are not counted in
		// it.
		int extLen = dataLen + PacketCodec.gbkSizeWithHeader(extData); // gbk
		// 4 + 字节长度
		PacketCodec.writeInt(headerBytes, contentNo, 8);
		PacketCodec.writeInt(headerBytes, extLen, 12);
		PacketCodec.writeInt(headerBytes, transitionId, 16);
		PacketCodec.writeShort(headerBytes, idxOffset, 20);
		PacketCodec.writeShort(headerBytes, flag, 22);

		// buildLoginPacket sets reserved to 1 and the prefixed user id as extData, which takes
		// this branch; otherwise only the plain 24-byte array is returned.
		if (flag == 1) {
			if ((extData != null) && (extData.length() > 0)) {
				return PacketCodec.concatBytes(headerBytes, PacketUtil.encodeGbk(extData));
			}
		}
		return headerBytes;
	}
}
