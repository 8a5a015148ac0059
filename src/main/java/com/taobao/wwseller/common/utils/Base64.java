package com.taobao.wwseller.common.utils;

import java.io.UnsupportedEncodingException;

/**
 * Base64 both ways. Text is taken as GBK, the charset talking.parser.Base64Decoder reads it back with.
 */
public class Base64 {

	public static String encode(String text) {
		try {
			return encodeBytes(text.getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encodeBytes(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	/** Line breaks and other characters outside the alphabet are skipped. */
	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
	}

	public static byte[] decode(byte[] data) {
		return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
	}
}
