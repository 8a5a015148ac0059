/*
 * Turns a text payload into Base64 DES ciphertext and back, using the bytes of a caller-supplied
 * string as the key, and wraps requests for sending. encrypt and decrypt mirror each other: each
 * builds a DES key from the key string's bytes, runs a "DES" Cipher, and converts through Base64.
 * encryptRequest layers on encrypt, putting the ciphertext beside a plain session id and
 * serialising the pair to JSON. buildSignedRequest uses no DES: it fills a SignedRequest and
 * hex-encodes its own encoding under miscKey.
 */
package net.lorsatec.taobao.wangwang.crypto;

import com.taobao.wwseller.common.utils.Base64;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.utils.JsonUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import net.lorsatec.taobao.wangwang.packet.SignedRequest;

public final class DesCipher
{
	public static byte[] keyBytes = { (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00 };
	public static String encrypt(String aPayload, String sid) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		// Uses the platform default charset, as decrypt does when rebuilding the string, so both
		// ends must share that charset for the text to round-trip.
		byte[] bytes = aPayload.getBytes();
		SecureRandom sr = new SecureRandom();
		// Create a DES key
		byte[] keyData = sid.getBytes();
		DESKeySpec keySpec = new DESKeySpec(keyData);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(keySpec);
		// Create a DES Cipher
		Cipher c = Cipher.getInstance("DES");
		// Init the cipher for encryption.
		c.init(Cipher.ENCRYPT_MODE, key, sr);
		// Encrypt
		byte[] encryptedBytes = c.doFinal(bytes);
		// Base64 makes the binary ciphertext safe to carry as a string; decrypt reverses this
		// before deciphering.
		String encodedB64 = (encryptedBytes == null) ? null : Base64.encodeBytes(encryptedBytes);
		return encodedB64;
	} 

	/**
	 * 获取请求的DES加密串
	 */
	public static String encryptRequest(String aPayload, String sid,String requestKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		// The payload is keyed with requestKey, not sid; sid travels beside the ciphertext in
		// plain form.
		String encryptMsg = DesCipher.encrypt(aPayload,requestKey);
		EncryptedRequest encryptedRequest = new EncryptedRequest(sid, encryptMsg);
		String sed = JsonUtil.legacySidToJson(encryptedRequest);
		LogUtlis.e("sed===>","===>"+sed);
		return sed;
	}

	/**
	 * 获取消息的加密串
	 */
	public static String buildSignedRequest(String sid, String aPayload, String extra, String miscKey) {
		SignedRequest signedRequstMsg = new SignedRequest();
		// The same miscKey is stored in the header and passed to encode below.
		signedRequstMsg.getHeader().setEncryptKey(miscKey);
		signedRequstMsg.setSessionId(sid);
		// The caller's extra goes into the login-name field and aPayload into the password field.
		signedRequstMsg.setLoginName(extra);
		signedRequstMsg.setPassword(aPayload);
		//加密
		String encryptMsg = PacketCipher.toHex(signedRequstMsg.encode(miscKey));
		return encryptMsg;
	}
	public static String decrypt(String aPayload,String sid)
	throws InvalidKeyException, NoSuchAlgorithmException,
	InvalidKeySpecException, BadPaddingException,
	IllegalBlockSizeException, NoSuchPaddingException{
		// Undoes the Base64 step from encrypt; decryption succeeds only with the same key string,
		// since any key derived from a different first 8 bytes fails.
		byte[] decodedB64 = (aPayload == null) ? null : Base64.decode(aPayload);
		
		SecureRandom sr = new SecureRandom();
		// Create a DES key
		byte[] keyData = sid.getBytes();
		DESKeySpec keySpec = new DESKeySpec(keyData);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(keySpec);
		// Create a DES Cipher
		Cipher c = Cipher.getInstance("DES");
		// Init the cipher for decryption.
		c.init(Cipher.DECRYPT_MODE, key, sr);
		// Decrypt
		byte[] decryptedBytes = c.doFinal(decodedB64);
		return new String(decryptedBytes);
	} 
}
