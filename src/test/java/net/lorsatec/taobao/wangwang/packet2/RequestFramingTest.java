package net.lorsatec.taobao.wangwang.packet2;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.packet.SignedRequest;

import org.junit.Test;

public class RequestFramingTest {

	@Test
	public void plainRequestHasStarterLengthAndZeroHeaderXor() {
		VersionPacket version = new VersionPacket("1.00.10");
		version.getHeader().setEncrypt((byte) 0);
		byte[] frame = version.encode(null);
		assertEquals((byte) 0x88, frame[0]);
		assertEquals(0, PacketCodec.xorChecksum(frame));
		assertEquals(0x01000002, PacketCodec.bytesToInt(frame, 16));
		assertEquals(16, PacketCodec.bytesToInt(frame, 12));
		assertEquals(24 + 16, frame.length);
		assertEquals(1, frame[24]);
		assertEquals(64, frame[25]);
	}

	@Test
	public void loginPacketKeepsExtDataFlagAndSumsThePlainBody() throws Exception {
		LoginRequest2 login = new LoginRequest2(7, "secret", "1.00.10", new int[4], new String[0], "", "magic");
		login.getHeader().setEncryptKey("0011223344556677");
		login.getHeader().setReserved((short) 1);
		login.getHeader().setExtData("cntaobaoalice");
		byte[] frame = login.encode(null);
		assertEquals(0, PacketCodec.xorChecksum(frame));
		assertEquals(1, PacketCodec.bytesToBigShort(frame, 22));
		assertEquals(13, PacketCodec.bytesToInt(frame, 24));
		assertEquals("cntaobaoalice", new String(frame, 28, 13, "GBK"));
		byte[] body = PacketCipher.crypt("0011223344556677", Arrays.copyOfRange(frame, 41, frame.length), 0);
		assertEquals(PacketCodec.byteSum(body, 0, body.length), PacketCodec.bytesToBigShort(frame, 20));
		assertEquals(17 + body.length, PacketCodec.bytesToInt(frame, 12));
		assertEquals(10, body[0]);
	}

	@Test
	public void theFirstBodyByteCountsTheFields() {
		SignedRequest signed = new SignedRequest();
		signed.setSessionId("s1");
		signed.setLoginName("alice");
		signed.setPassword("pw");
		signed.getHeader().setEncrypt((byte) 0);
		assertEquals(4, signed.encode(null)[24]);
	}
}
