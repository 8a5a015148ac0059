package com.taobao.wwseller.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 over bytes fed in pieces: update(...) then doFinal(out, offset) writes the 16-byte hash
 * and starts over.
 */
public class MD5Digest {

	private final MessageDigest digest;

	public MD5Digest() {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void update(byte[] in, int offset, int length) {
		digest.update(in, offset, length);
	}

	public int doFinal(byte[] out, int offset) {
		byte[] hash = digest.digest();
		System.arraycopy(hash, 0, out, offset, hash.length);
		return hash.length;
	}
}
