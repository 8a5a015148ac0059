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
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/** Line breaks and other characters outside the alphabet are skipped. */
	public static byte[] decode(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}

	public static byte[] decode(byte[] data) {
		return java.util.Base64.getMimeDecoder().decode(data);
	}
}
