package net.lorsatec.taobao.wangwang.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import net.lorsatec.taobao.wangwang.config.ImConstants;

import org.junit.Test;

public class PacketCipherTest {

	@Test
	public void bodyRoundTripKeepsLengthAndLeavesAShortTail() {
		byte[] body = "sixteen bytes!!!tail".getBytes();
		byte[] sealed = PacketCipher.crypt("0123456789abcdef", body, 1);
		assertEquals(body.length, sealed.length);
		assertFalse(Arrays.equals(Arrays.copyOf(body, 16), Arrays.copyOf(sealed, 16)));
		assertArrayEquals("tail".getBytes(), Arrays.copyOfRange(sealed, 16, 20));
		assertArrayEquals(body, PacketCipher.crypt("0123456789abcdef", sealed, 0));
	}

	@Test
	public void connectKeyOpensWithTheBuiltInKey() {
		byte[] sessionKey = { 1, 2, 3, 4, 5, 6, 7, 8 };
		String pubKey = PacketCipher.toHex(PacketCipher.encrypt(ImConstants.keyBytes, sessionKey, 1));
		String preKey = PacketCipher.toHex(PacketCipher.encrypt(ImConstants.keyBytes, PacketCipher.toBytes(pubKey), 0));
		assertEquals("0102030405060708", preKey);
	}
}
