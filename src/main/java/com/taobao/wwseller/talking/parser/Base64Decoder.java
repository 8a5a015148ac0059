package com.taobao.wwseller.talking.parser;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class Base64Decoder {

	private static final char ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();
	/**
	 * Every byte outside the alphabet maps to -1, which lets the scan below skip surrounding
	 * whitespace or line breaks.
	 */
	private static final int[] DECODE_TABLE = new int[256];
	static {
		Arrays.fill(DECODE_TABLE, -1);
		int i = 0;
		for (int len = ALPHABET.length; i < len; i++)
		{
			DECODE_TABLE[ALPHABET[i]] = i;
		}
		
		// Padding decodes as zero bits, and padding is then subtracted from the output length.
		DECODE_TABLE['='] = 0;
	}
	
	public static String decode(String s)
			throws UnsupportedEncodingException
	{
		return new String(decodeBytes(s), "GBK");
	}
	
	public static String decode(String s, String charset) throws UnsupportedEncodingException
	{
		return new String(decodeBytes(s), charset);
	}

	private static byte[] decodeBytes(String s)
	{
		byte bytes[];
		int length = s.length();
		if (length == 0)
			return new byte[0];
		// 跳过首尾的非Base64字符
		int start = 0;
		int end = length - 1;
		for (; start < end
				&& DECODE_TABLE[s.charAt(start) & 0xff] < 0; start++);
		for (; end > 0 && DECODE_TABLE[s.charAt(end) & 0xff] < 0; end--);
		int padding = 0;
		if (s.charAt(end) == '=')
			if (s.charAt(end - 1) == '=')
				padding = 2;
			else
				padding = 1;
		int count = (end - start) + 1;
		// 每76个字符换行时的分隔符数量
		int separators = 0;
		int separatorWidth = 2;
		// A '\r' 76 chars after the data start marks CRLF-wrapped input with 78-char lines, so
		// count/78 line breaks of 2 chars each are excluded; a '\n' there marks LF-wrapped input
		// with 77-char lines and line breaks of 1 char.
		if (count > 76)
		{
			if (s.charAt(start + 76) == '\r')
				separators = count / 78;
			else if (s.charAt(start + 76) == '\n')
			{
				separatorWidth = 1;
				separators = count / 77;
			}
			separators *= separatorWidth;
		}
		// Each char carries 6 bits. For example, "TWE=" has count 4, giving 4*6>>3 = 3, minus 1
		// pad = 2 bytes.
		int outLength = ((count - separators) * 6 >> 3) - padding;
		bytes = new byte[outLength];
		int evenLength = outLength / 3 * 3;
		int groups = 0;
		int out = 0;
		do
		{
			if (out >= evenLength)
				break;
			int bits;
			bits = DECODE_TABLE[s.charAt(start++)] << 18 | DECODE_TABLE[s.charAt(start++)] << 12 | DECODE_TABLE[s.charAt(start++)] << 6 | DECODE_TABLE[s.charAt(start++)];
			bytes[out++] = (byte) (bits >> 16);
			bytes[out++] = (byte) (bits >> 8);
			bytes[out++] = (byte) bits;
			if (separators > 0)
			{
				groups++;
				// 19 groups of 4 chars make one 76-char line, so the line break that follows is
				// skipped.
				if (groups == 19)
				{
					groups = 0;
					start += separatorWidth;
				}
			}
		} while (true);
		if (out < outLength)
		{
			int tail = 0;
			// Leftover chars before the padding are packed from bit 18 down, then emitted high
			// byte first until outLength is reached.
			for (int index = 0; start <= end - padding; index++)
			{
				tail |= DECODE_TABLE[s.charAt(start++)] << 18 - index * 6;
			}
			for (int shift = 16; out < outLength; shift -= 8)
			{
				bytes[out++] = (byte) (tail >> shift);
			}
		}
		return bytes;
	}
}
