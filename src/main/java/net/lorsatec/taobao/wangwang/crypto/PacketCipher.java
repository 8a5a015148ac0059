package net.lorsatec.taobao.wangwang.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Body cipher of the IM packets: DES in ECB mode without padding, keyed by the first 8 bytes of the
 * key. Whole 8-byte blocks are ciphered and a shorter tail is left as it is, so the output is as long
 * as the input. Keys travel as hex strings (toHex/toBytes).
 */
public final class PacketCipher {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/** mode 1 encrypts, 0 decrypts, with the key given as hex. */
	public static byte[] crypt(String hexKey, byte[] data, int mode) {
		return encrypt(toBytes(hexKey), data, mode);
	}

	/** mode 1 encrypts, 0 decrypts. */
	public static byte[] encrypt(byte[] key, byte[] data, int mode) {
		byte[] out = (byte[]) data.clone();
		int whole = data.length / 8 * 8;
		if (whole == 0) {
			return out;
		}
		try {
			byte[] k = new byte[8];
			System.arraycopy(key, 0, k, 0, Math.min(8, key.length));
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(mode == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DES"));
			cipher.doFinal(data, 0, whole, out, 0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	/** A key for the packet cipher made from raw bytes. */
	public static String encode(byte[] data) {
		return toHex(data);
	}

	/** The 8-character DES key string of DesCipher made from key bytes. */
	public static String buildKey(byte[] data) {
		return toHex(data);
	}

	public static String toHex(byte[] data) {
		if (data == null) {
			return "";
		}
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			out[2 * i] = HEX[(data[i] >> 4) & 0xf];
			out[2 * i + 1] = HEX[data[i] & 0xf];
		}
		return new String(out);
	}

	public static byte[] toBytes(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	/** Bytes as hex, for the logs. */
	public static String toText(byte[] data) {
		return toHex(data);
	}
}
