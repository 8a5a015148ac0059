package com.taobao.wwseller.common.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import net.lorsatec.taobao.wangwang.crypto.PacketCipher;

/**
 * DES of a string as lower-case hex, e.g. to name an account's folder without its id in clear.
 * Same cipher as net.lorsatec.taobao.wangwang.crypto.DesCipher (DES, key = the first 8 bytes of
 * the key string); hex instead of Base64, so the result is safe as a file name.
 */
public class DES {

	public static String strToDes(String text, String key) {
		try {
			SecretKey secret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secret);
			return PacketCipher.toHex(cipher.doFinal(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
