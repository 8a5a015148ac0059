/*
 * Computes the MD5 digest of a string's bytes, taken in the platform default charset, and returns
 * it as 32 upper-case hex characters. digest() drives one instance: reset, update with the data,
 * update with padding up to 56 mod 64 bytes, then update with the 8-byte bit length, which
 * completes the last block. update() keeps a partial block in bytebuffer between calls and runs
 * processBlock on each full 64-byte block, folding it into the four state words. Words live in
 * longs, but only their low 32 bits matter, since every use truncates or masks them.
 */
package net.lorsatec.taobao.wangwang.codec;

/*
 * MD5 hash rendered as an upper-case hex string
 */
public final class Md5Hash {
	/**
	 * Widens a byte as unsigned; for example (byte) 0x80, which is -128, becomes 128.
	 */
	private static long toUnsignedLong(byte b) {
		long result = b;
		if (b < 0)
			result = b & (long) 0xFF;
		return result;
	}

	/**
	 * Each round step adds its boolean function of b, c and d, the message word and the constant,
	 * rotates the low 32 bits left by s, then adds b; XOR with all ones is a bitwise NOT. Carries
	 * in the long sum only travel upward, so the low 32 bits stay correct.
	 */
	private static long roundF(long a, long b, long c, long d, long x, long s,
			long ac) {
		x += a
				+ (b & c | (b ^ 0xffffffffffffffffL) & d)
				+ ac;
		return ((int) x >>> (int) (32L - s) | (int) x << (int) s) + b;
	}

	private static long roundG(long a, long b, long c, long d, long x, long s,
			long ac) {
		x += a
				+ (b & d | (d ^ 0xffffffffffffffffL) & c)
				+ ac;
		return ((int) x >>> (int) (32L - s) | (int) x << (int) s) + b;
	}

	private static long roundH(long a, long b, long c, long d, long x, long s,
			long ac) {
		x += a + (b ^ c ^ d) + ac;
		return ((int) x >>> (int) (32L - s) | (int) x << (int) s) + b;
	}

	private static long roundI(long a, long b, long c, long d, long x, long s,
			long ac) {
		x += a
				+ ((b | 0xffffffffffffffffL ^ d) ^ c)
				+ ac;
		return ((int) x >>> (int) (32L - s) | (int) x << (int) s) + b;
	}

	/**
	 * The bit count is captured before padding because the padding update raises bitCount. For the
	 * 3-byte input "abc" the buffered index is 3, so 53 padding bytes bring it to 56 and the 8
	 * length bytes complete exactly one 64-byte block.
	 */
	public static String digest(String input) {
		Md5Hash md5 = new Md5Hash();
		md5.reset();
		// The length passed is the byte count, and update reads that many bytes.
		byte[] inputBytes = input.getBytes();
		md5.update(inputBytes, inputBytes.length);
		byte[] bits = new byte[8];
		encodeWords(bits, md5.bitCount, 8);

		// index is the number of bytes already buffered, the byte count modulo 64; at index 60 the
		// padding is 60 bytes, so the length lands at the end of a second block.
		int index = (int) (md5.bitCount[0] >>> 3) & 0x3f;
		int padLen = index < 56 ? 56 - index : 120 - index;
		md5.update(padding, padLen);

		md5.update(bits, 8);

		// The four state words are written little-endian into the 16 digest bytes before hex
		// encoding.
		encodeWords(md5.digestBytes, md5.state, 16);
		md5.hexDigest = "";
		for (int i = 0; i < 16; i++) {
			md5.hexDigest += new String(
					new char[] {
							HEXCHARS[md5.digestBytes[i] >>> 4 & 0xf],
							HEXCHARS[md5.digestBytes[i] & 0xf] 
					});
		}
		return md5.hexDigest;
	}

	private void reset() {
		bitCount[0] = 0;
		bitCount[1] = 0;
		// The standard MD5 initial chaining values, also restored here by the constructor.
		state[0] = 1732584193L;
		state[1] = 4023233417L;
		state[2] = 2562383102L;
		state[3] = 271733878L;
	}

	/**
	 * Example: with 10 bytes buffered and 100 new bytes, partLen is 54, so 54 bytes complete and
	 * process the buffered block, the loop finds no further full block, and the remaining 46 are
	 * buffered at index 0, which gives 110 = 64 + 46.
	 */
	private void update(byte[] input, int inputLength) {
		byte[] localInput = new byte[64];
		int startIndex = 0;

		int firstIndex = (int) (bitCount[0] >>> 3) & 0x3f;

		// Adds the length in bits to the low word, bumps the high word if the addition wrapped
		// below the added amount, and adds the bits shifted past 32 into the high word.
		if ((bitCount[0] += inputLength << 3) < (long) (inputLength << 3))
			++bitCount[1];
		bitCount[1] += (long) (inputLength >>> 29);

		int partLen = 64 - firstIndex;

		if (inputLength >= partLen) {
			copyBytes(bytebuffer, input, firstIndex, 0, partLen);
			processBlock(bytebuffer);

			int i = partLen;
			while (i + 63 < inputLength) {
				copyBytes(localInput, input, 0, i, 64);
				processBlock(localInput);
				i += 64;
			}
			startIndex = i;
			firstIndex = 0;
		}

		copyBytes(bytebuffer, input, firstIndex,
				startIndex, inputLength - startIndex);
	}

	/**
	 * Reads the block as 16 little-endian 32-bit words, runs the four 16-step rounds with their
	 * fixed word order, shifts and constants, then adds the results into state.
	 */
	private void processBlock(byte[] input) {
		long a = state[0];
		long b = state[1];
		long c = state[2];
		long d = state[3];
		long[] x = new long[16];

		int k = 0;
		for (int i = 0; i < 64; i += 4)
			x[k++] = toUnsignedLong(input[i])
					| toUnsignedLong(input[i + 1]) << 8
					| toUnsignedLong(input[i + 2]) << 16
					| toUnsignedLong(input[i + 3]) << 24;

		a = roundF(a, b, c, d, x[0], 7L, 3614090360L);
		d = roundF(d, a, b, c, x[1], 12L, 3905402710L);
		c = roundF(c, d, a, b, x[2], 17L, 606105819L);
		b = roundF(b, c, d, a, x[3], 22L, 0xC1BDCEEEL);
		a = roundF(a, b, c, d, x[4], 7L, 0xF57C0FAFL);
		d = roundF(d, a, b, c, x[5], 12L, 0x4787C62AL);
		c = roundF(c, d, a, b, x[6], 17L, 0xA8304613L);
		b = roundF(b, c, d, a, x[7], 22L, 0xFD469501L);
		a = roundF(a, b, c, d, x[8], 7L, 0x698098D8L);
		d = roundF(d, a, b, c, x[9], 12L, 0x8B44F7AFL);
		c = roundF(c, d, a, b, x[10], 17L, 0xFFFF5BB1L);
		b = roundF(b, c, d, a, x[11], 22L, 0x895CD7BEL);
		a = roundF(a, b, c, d, x[12], 7L, 0x6B901122L);
		d = roundF(d, a, b, c, x[13], 12L, 0xFD987193L);
		c = roundF(c, d, a, b, x[14], 17L, 0xA679438EL);
		b = roundF(b, c, d, a, x[15], 22L, 0x49B40821L);

		a = roundG(a, b, c, d, x[1], 5L, 0xF61E2562L);
		d = roundG(d, a, b, c, x[6], 9L, 0xC040B340L);
		c = roundG(c, d, a, b, x[11], 14L, 0x265E5A51L);
		b = roundG(b, c, d, a, x[0], 20L, 0xE9B6C7AAL);
		a = roundG(a, b, c, d, x[5], 5L, 0xD62F105DL);
		d = roundG(d, a, b, c, x[10], 9L, 0x2441453L);
		c = roundG(c, d, a, b, x[15], 14L, 0xD8A1E681L);
		b = roundG(b, c, d, a, x[4], 20L, 0xE7D3FBC8L);
		a = roundG(a, b, c, d, x[9], 5L, 0x21E1CDE6L);
		d = roundG(d, a, b, c, x[14], 9L, 0xC33707D6L);
		c = roundG(c, d, a, b, x[3], 14L, 0xF4D50D87L);
		b = roundG(b, c, d, a, x[8], 20L, 0x455A14EDL);
		a = roundG(a, b, c, d, x[13], 5L, 0xA9E3E905L);
		d = roundG(d, a, b, c, x[2], 9L, 0xFCEFA3F8L);
		c = roundG(c, d, a, b, x[7], 14L, 0x676F02D9L);
		b = roundG(b, c, d, a, x[12], 20L, 0x8D2A4C8AL);

		a = roundH(a, b, c, d, x[5], 4L, 0xFFFA3942L);
		d = roundH(d, a, b, c, x[8], 11L, 0x8771F681L);
		c = roundH(c, d, a, b, x[11], 16L, 0x6D9D6122L);
		b = roundH(b, c, d, a, x[14], 23L, 0xFDE5380CL);
		a = roundH(a, b, c, d, x[1], 4L, 0xA4BEEA44L);
		d = roundH(d, a, b, c, x[4], 11L, 0x4BDECFA9L);
		c = roundH(c, d, a, b, x[7], 16L, 0xF6BB4B60L);
		b = roundH(b, c, d, a, x[10], 23L, 0xBEBFBC70L);
		a = roundH(a, b, c, d, x[13], 4L, 0x289B7EC6L);
		d = roundH(d, a, b, c, x[0], 11L, 0xEAA127FAL);
		c = roundH(c, d, a, b, x[3], 16L, 0xD4EF3085L);
		b = roundH(b, c, d, a, x[6], 23L, 0x4881D05L);
		a = roundH(a, b, c, d, x[9], 4L, 0xD9D4D039L);
		d = roundH(d, a, b, c, x[12], 11L, 0xE6DB99E5L);
		c = roundH(c, d, a, b, x[15], 16L, 0x1FA27CF8L);
		b = roundH(b, c, d, a, x[2], 23L, 0xC4AC5665L);

		a = roundI(a, b, c, d, x[0], 6L, 0xF4292244L);
		d = roundI(d, a, b, c, x[7], 10L, 0x432AFF97L);
		c = roundI(c, d, a, b, x[14], 15L, 0xAB9423A7L);
		b = roundI(b, c, d, a, x[5], 21L, 0xFC93A039L);
		a = roundI(a, b, c, d, x[12], 6L, 0x655B59C3L);
		d = roundI(d, a, b, c, x[3], 10L, 0x8F0CCC92L);
		c = roundI(c, d, a, b, x[10], 15L, 0xFFEFF47DL);
		b = roundI(b, c, d, a, x[1], 21L, 0x85845DD1L);
		a = roundI(a, b, c, d, x[8], 6L, 0x6FA87E4FL);
		d = roundI(d, a, b, c, x[15], 10L, 0xFE2CE6E0L);
		c = roundI(c, d, a, b, x[6], 15L, 0xA3014314L);
		b = roundI(b, c, d, a, x[13], 21L, 0x4E0811A1L);
		a = roundI(a, b, c, d, x[4], 6L, 0xF7537E82L);
		d = roundI(d, a, b, c, x[11], 10L, 0xBD3AF235L);
		c = roundI(c, d, a, b, x[2], 15L, 0x2AD7D2BBL);
		b = roundI(b, c, d, a, x[9], 21L, 0xEB86D391L);

		state[0] += a;
		state[1] += b;
		state[2] += c;
		state[3] += d;
	}

	private static void copyBytes(byte[] b1, byte[] b2, int startIndex1,
			int startIndex2, int inputLen) {
		for (int i = 0; i < inputLen; i++)
			b1[startIndex1 + i] = b2[startIndex2 + i];
	}

	/**
	 * Writes the low 32 bits of each word little-endian; length counts output bytes, so 16 covers
	 * all four state words and 8 covers both bitCount words.
	 */
	private static void encodeWords(byte[] bytes, long[] words, int length) {
		int i = 0;
		int j = 0;
		while (j < length) {
			bytes[j] = (byte) (int) (words[i] & 0xFF);
			bytes[j + 1] = (byte) (int) (words[i] >>> 8 & 0xFF);
			bytes[j + 2] = (byte) (int) (words[i] >>> 16 & 0xFF);
			bytes[j + 3] = (byte) (int) (words[i] >>> 24 & 0xFF);
			j += 4;
			i++;
		}
	}

	/**
	 * Holds the current partial 64-byte block between update calls.
	 */
	private byte[] bytebuffer;

	/**
	 * Message length in bits, low word first; its bytes become the final 8 bytes of the padded
	 * input.
	 */
	private long[] bitCount;

	private byte[] digestBytes;

	private long state[];

	private String hexDigest;

	public Md5Hash() {
		bytebuffer = new byte[64];
		bitCount = new long[2];
		digestBytes = new byte[16];
		state = new long[4];

		reset();
	}

	/**
	 * MD5 padding: a single 0x80 byte followed by zeros; digest uses only the first padLen bytes.
	 */
	private static final byte padding[];

	private static final char HEXCHARS[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	static {
		padding = new byte[64];
		padding[0] = -128;
	}
}
