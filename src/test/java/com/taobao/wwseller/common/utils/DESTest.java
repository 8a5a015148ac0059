package com.taobao.wwseller.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;

public class DESTest {

	/** The key the picture screens and the file transfer name the account's folder with. */
	private static final String KEY = "wwserler";

	@Test
	public void folderNameIsHexThatDecryptsBackToTheAccount() throws Exception {
		String dir = DES.strToDes("cntaobaoseller", KEY);
		assertTrue(dir, dir.matches("[0-9a-f]+"));
		assertEquals(dir, DES.strToDes("cntaobaoseller", KEY));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
		byte[] bytes = new byte[dir.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(dir.substring(2 * i, 2 * i + 2), 16);
		}
		assertEquals("cntaobaoseller", new String(cipher.doFinal(bytes), "UTF-8"));
		assertNotEquals(DES.strToDes("cntaobaoa", KEY), DES.strToDes("cntaobaob", KEY));
	}
}
