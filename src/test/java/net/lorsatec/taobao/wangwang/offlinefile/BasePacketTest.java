package net.lorsatec.taobao.wangwang.offlinefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

import org.junit.Test;

public class BasePacketTest {

	@Test
	public void aRequestHeaderCarriesTagCommandLengthAndTheBodySum() {
		OffFileSendReq request = new OffFileSendReq();
		request.setUid("cntaobaofrank");
		request.setToId("cntaobaogina");
		request.setDefaultType();
		request.setFstId(123456789L);
		request.setToken("t");
		request.setOffDownUrl("abc");
		request.setOffObjName("abc");
		request.setOffObjExt(".jpg");
		request.setOffObjMd5("m");
		request.setOffObjSize(2048);
		request.setDefaultOffObjOffset();
		byte[] frame = request.encode();
		assertEquals(24 + 520, frame.length);
		assertEquals((byte) 0x8F, frame[0]);
		assertEquals(5712, PacketCodec.bytesToShort(frame, 3));
		assertEquals(520, PacketCodec.bytesToUnsignedInt(frame, 15));
		assertEquals(PacketCodec.byteSum(frame, 24, 520), PacketCodec.bytesToBigShort(frame, 13));
		assertEquals("cntaobaogina", new String(frame, 24 + 64, 12).trim());
		PacketBuffer fields = new PacketBuffer();
		fields.setData(frame);
		fields.setPosition(24 + 130);
		assertEquals(123456789L, PacketCodec.readLong(fields));
	}

	@Test
	public void aCachedPacketIsWrittenBareAsItsBytes() {
		OffFileUrlAck upload = new OffFileUrlAck();
		byte[] file = { 1, 2, 3 };
		upload.cached = 1;
		upload.cachedBytes = file;
		assertSame(file, upload.encode());
	}
}
