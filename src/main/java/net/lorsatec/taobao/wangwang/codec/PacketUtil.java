/*
 * Collects the helpers of the IM packet codec. They cover element sizes for type codes, a
 * timestamped password signature, assembly of the login request, wrapping of received content into
 * MessageEnvelope objects, and the checksums written into encoded packets. They also read typed
 * fields from a PacketBuffer and pull tagged values out of text into ImageInfo and MessageInfo.
 * The readers move the buffer position forward and set its enabled flag to false on a bad marker
 * rather than throwing.
 */
package net.lorsatec.taobao.wangwang.codec;

import com.taobao.wwseller.common.utils.MD5Digest;
import com.taobao.wwseller.login.session.LoginState;

import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;

import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.config.SessionCache;
import net.lorsatec.taobao.wangwang.packet.ImageInfo;
import net.lorsatec.taobao.wangwang.packet.Stamps;
import net.lorsatec.taobao.wangwang.packet2.ContentPacket;
import net.lorsatec.taobao.wangwang.packet2.LoginAuthRequest;
import net.lorsatec.taobao.wangwang.packet2.LoginRequest2;
import net.lorsatec.taobao.wangwang.packet2.LoginResponse;
import net.lorsatec.taobao.wangwang.packet2.MessageEnvelope;
import net.lorsatec.taobao.wangwang.packet2.MessageInfo;
import net.lorsatec.taobao.wangwang.packet2.PacketHeader;
import net.lorsatec.taobao.wangwang.packet2.Request;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class PacketUtil {

	/**
	 * Type codes 0 to 2 take 1 byte, 3 and 4 take 2, 5 and 6 take 4, 7 and 8 take 8; any other
	 * code yields 0.
	 */
	public static int elementSize(int type) {
		int size = 0;
		switch (type) {
		case 5:
		case 6:
			size = 4;
			break;
		case 3:
		case 4:
			size = 2;
			break;
		case 7:
		case 8:
			size = 8;
			break;
		case 0:
		case 1:
		case 2:
			size = 1;
			break;
		default:
			size = 0;
		}
		return size;
	}

	/**
	 * Returns what follows the first "\T": "ab\Tcd" gives "cd". Without a marker,
	 * StringUtils.indexOf returns -1, so the substring starts at 1 and only the first character is
	 * dropped.
	 */
	public static String stripPrefix(String text) {
		if ((text == null) || (text.length() == 0))
			return "";
		return text.substring(
				org.apache.commons.lang.StringUtils.indexOf(text, "\\T") + 2,
				text.length());
	}

	/**
	 * Hashes password, then the current Unix time in whole seconds, then rn, as UTF-8, and renders
	 * the digest as lower-case hex. Calls in different seconds give different signatures for the
	 * same arguments.
	 */
	public static String md5Signature(String password, String rn) {
		long now = System.currentTimeMillis();
		long lnow = now / 1000L;
		String str = new StringBuilder(String.valueOf(password))
				.append(lnow).append(rn).toString();

		MD5Digest md5 = new MD5Digest();
		byte[] out = new byte[16];

		byte[] strdata = null;
		try {
			strdata = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		md5.update(strdata, 0, strdata.length);
		md5.doFinal(out, 0);

		String strmd5 = "";
		for (int x = 0; x < 16; x++) {
			strmd5 += new String(
					new char[] {
							HEXCHARS[out[x] >>> 4 & 0xf],
							HEXCHARS[out[x] & 0xf] 
					});
		}

		return strmd5;
	}

	private static final char HEXCHARS[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Passes the first 8 bytes of the login response's work key to PacketCipher.encode.
	 */
	public static String encodeFirst8(LoginResponse loginRsp) {
		byte[] oriBytes = loginRsp.getWorkKey();
		byte[] tmpBytes = new byte[8];
		try {
			System.arraycopy(oriBytes, 0, tmpBytes, 0, 8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return PacketCipher.encode(tmpBytes);
	}

	/**
	 * Builds the inner login request with the prefixed user id and encodes it with the default
	 * key, then wraps those bytes in an unencrypted LoginAuthRequest of type "machine". The
	 * prefixed id is also stored in SessionCache under "username".
	 */
	public static LoginAuthRequest buildLoginPacket(String rn, int con,
			String uid, String pwd) {
		String magicVer = (String) SessionCache.sessionMap.get("version");
		int[] synpacket = PacketUtil.getStamps();

		String suid = "cntaobao" + uid;

		String[] blackList = {};

		byte[] bUid = null;
		try {
			bUid = suid.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		SessionCache.sessionMap.put("username", suid);
		LoginRequest2 request = new LoginRequest2(con, pwd,
				magicVer, synpacket, blackList, "", "magic");

		request.getHeader().setEncryptKey(rn);
		// Reserved 1 together with extData makes HeaderEncoder append the GBK user id after the
		// header.
		request.getHeader().setReserved((short) 1);
		request.getHeader().setExtData(suid);

		final byte[] loginReq = request.encodeWithDefaultKey();

		// socket认证

		LoginAuthRequest authRequest = new LoginAuthRequest();
		authRequest.setConnectNo(con);
		authRequest.setWorkKey("");
		authRequest.setLoginData(loginReq);

		authRequest.getHeader().setEncrypt((byte) 0x00);
		authRequest.setAuthType("machine");
		return authRequest;
	}

	/**
	 * Command 0 uses dispName with its prefix stripped as the sender, and command 5 parses
	 * dispName as tagged text into a MessageInfo, which is null if a required tag is missing.
	 * Every other command passes dispName through unchanged.
	 */
	public static MessageEnvelope createMessage(String sessionId, byte msgType,
			int time, String dispName, ContentPacket pkt) {
		MessageEnvelope msg = null;
		switch (pkt.getCmd()) {
		case 0:
			String from = PacketUtil.stripPrefix(dispName);

			msg = new MessageEnvelope(sessionId, msgType, time, from,
					pkt);

			break;
		case 5:
			MessageInfo msgInfo = PacketUtil.parseMessage(dispName);

			msg = new MessageEnvelope(sessionId,
					msgType, time, dispName, pkt,
					msgInfo);
			break;
		default:
			msg = new MessageEnvelope(sessionId, msgType, time, dispName,
					pkt);

			break;
		}

		return msg;
	}

	/**
	 * Sums the content bytes that follow the header and extension data into the short at offset
	 * 20. The XOR byte at offset 7 is computed last, so any bytes it reads already include that
	 * sum.
	 */
	public static void fillChecksum(Request request, byte[] signedBytes) {
		PacketHeader header = request.getHeader();
		int contentLen = request.getBuffer().getData().length;

		int headerLen = header.getPackLen();

		int extLen = header.getExtDataLength() + headerLen;
		int sum = PacketCodec.byteSum(signedBytes, extLen, contentLen);
		// 校验和填充到包头
		PacketCodec.writeShort(signedBytes, (short) sum, 20);
		// 校验字节写入包头第 7 位
		byte checksum = PacketCodec.xorChecksum(signedBytes);

		signedBytes[7] = checksum;
	}

	/**
	 * Stamps all stay 0 when no account model is loaded.
	 */
	public static int[] getStamps() {
		int gs = 0;
		int fs = 0;
		int bs = 0;
		int rbs = 0;

		if (LoginState.accountManager.accountModel != null) {
			gs = LoginState.accountManager.accountModel
					.getGroupstamp();
			fs = LoginState.accountManager.accountModel
					.getContactstamp();
			bs = LoginState.accountManager.accountModel
					.getBlackliststamp();
			rbs = LoginState.accountManager.accountModel
					.getRevblackliststamp();
		}

		Stamps synPkt = new Stamps(gs, fs, bs);
		int[] synpacket = synPkt.getStamps();

		return synpacket;
	}

	/**
	 * Expects marker bytes 80 and 64 at the current position, then a 4-byte count; the position
	 * then moves past these 6 bytes. A bad marker only disables the buffer, while a negative count
	 * or one larger than the bytes left also returns an empty array.
	 */
	public static String[] readStrings(PacketBuffer buffer) {
		byte[] bytes = buffer.getData();
		int dataFrom = buffer.getPosition();
		int type = bytes[(dataFrom - 1 + 1)];
		if (80 != type) {
			buffer.enabled = false;
		}
		type = bytes[(dataFrom - 1 + 2)];
		if (64 != type) {
			buffer.enabled = false;
		}

		int size = PacketCodec.bytesToInt(bytes, dataFrom + 2);
		dataFrom += 2 + 4;

		buffer.setPosition(dataFrom);

		if (size < 0 || size > bytes.length - dataFrom) {
			buffer.enabled = false;
			return new String[0];
		}

		String[] ret = new String[size];
		// Each PacketCodec.readString call reads from the buffer's current position.
		for (int i = 0; i < size; i++) {
			ret[i] = PacketCodec.readString(buffer);
		}

		return ret;
	}

	/**
	 * The first byte must have high nibble 0x50, and its low nibble selects the width; the second
	 * byte must be 9. For bytes 0x51 0x09 0xFF the type is 1, the result is -1 as a signed byte,
	 * and the position advances by 3. Types 0 and 4 read 4 bytes, type 2 reads 2, and any other
	 * type returns 0 after consuming only the two marker bytes.
	 */
	public static int readVarInt(PacketBuffer buffer) {
		byte[] bytes = buffer.getData();
		int dataFrom = buffer.getPosition();
		int content = bytes[dataFrom];
		dataFrom++;
		if ((content & 0xF0) != 80) {
			buffer.enabled = false;
		}
		int type = content & 0xF;

		int marker = bytes[dataFrom];
		dataFrom++;

		if (9 != marker) {
			buffer.enabled = false;
		}
		int ret = 0;
		switch (type) {
		case 0:
			ret = PacketCodec.bytesToInt(bytes, dataFrom);
			dataFrom += 4;
			break;
		case 1:
			ret = bytes[dataFrom];
			dataFrom++;
			break;
		case 2:
			ret = PacketCodec.bytesToBigShort(bytes, dataFrom);
			dataFrom += 2;
			break;
		case 4:
			ret = PacketCodec.bytesToInt(bytes, dataFrom);
			dataFrom += 4;
			break;
		default:
			break;
		}

		buffer.setPosition(dataFrom);

		return ret;
	}

	/**
	 * Returns the GBK bytes preceded by PacketCodec.intToBytes of their length; extData must be
	 * non-null.
	 */
	public static byte[] encodeGbk(String extData) {
		byte[] bGbk = null;
		try {
			bGbk = extData.getBytes("GBK");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		byte[] bGbkLen = PacketCodec.intToBytes(bGbk.length);
		return PacketCodec.concatBytes(bGbkLen, bGbk);
	}

	/**
	 * Sizes the array from available() and reads once; returns null if opening or reading throws,
	 * and closes the stream in every case.
	 */
	public static byte[] readFileBytes(String fileName) {
		FileInputStream is = null;
		byte[] retBytes;
		try {
			is = new FileInputStream(fileName);
			int size = is.available(); // 取得文件大小
			retBytes = new byte[size];
			is.read(retBytes);
		} catch (Exception e) {
			e.printStackTrace();
			retBytes = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return retBytes;
	}

	/**
	 * dwImageSize and strImageHash are optional and default to 0 and "". A missing llSID or
	 * strImageExtend tag makes substring throw, as does a non-numeric size or null input, and the
	 * whole result is then null. Only the first occurrence of each tag is used.
	 */
	public static ImageInfo parseImageInfo(String ss) {
		ImageInfo imageInfo = new ImageInfo();
		try {

			int size = 0;
			if (ss.indexOf(openTag("dwImageSize")) != -1) {
				size = Integer
						.valueOf(ss
								.substring(
										ss.indexOf(openTag("dwImageSize"))
												+ "<dwImageSize>".length(),
										ss.indexOf(closeTag("dwImageSize"))))
						.intValue();
				imageInfo.setSize(size);
			} else {
				imageInfo.setSize(0);
			}

			String strImageHash = "";
			if (ss.indexOf(openTag("strImageHash")) != -1) {
				strImageHash = ss.substring(
						ss.indexOf(openTag("strImageHash"))
								+ "<strImageHash>".length(),
						ss.indexOf(closeTag("strImageHash")));
				imageInfo.setHash(strImageHash);
			} else {
				imageInfo.setHash("");
			}

			String llSID = ss.substring(
					ss.indexOf(openTag("llSID")) + "<llSID>".length(),
					ss.indexOf(closeTag("llSID")));
			imageInfo.setSid(llSID);

			String strImageExtend = ss.substring(
					ss.indexOf(openTag("strImageExtend"))
							+ "<strImageExtend>".length(), ss
							.indexOf(closeTag("strImageExtend")));
			imageInfo.setExtend(strImageExtend);
		} catch (Exception e) {
			imageInfo = null;
		}

		return imageInfo;
	}

	/**
	 * FromUID, ToUID and DispName default to "" when absent, but Msg, PGID and Result are
	 * required. A missing required tag makes substring throw, and null is returned instead of a
	 * partial MessageInfo.
	 */
	private static MessageInfo parseMessage(String ss) {
		MessageInfo msgInfo = new MessageInfo();
		try {
			String FromUID = "";
			if (ss.indexOf(openTag("FromUID")) != -1) {
				FromUID = ss.substring(
						ss.indexOf(openTag("FromUID")) + "<FromUID>".length(),
						ss.indexOf(closeTag("FromUID")));
				msgInfo.setFromUid(FromUID);
			} else {
				msgInfo.setFromUid("");
			}
			String ToUID = "";
			if (ss.indexOf(openTag("ToUID")) != -1) {
				ToUID = ss.substring(
						ss.indexOf(openTag("ToUID")) + "<ToUID>".length(),
						ss.indexOf(closeTag("ToUID")));
				msgInfo.setToUid(ToUID);
			} else {
				msgInfo.setToUid("");
			}
			String Msg = ss.substring(
					ss.indexOf(openTag("Msg")) + "<Msg>".length(),
					ss.indexOf(closeTag("Msg")));
			msgInfo.setMsg(Msg);

			String PGID = ss.substring(
					ss.indexOf(openTag("PGID")) + "<PGID>".length(),
					ss.indexOf(closeTag("PGID")));
			msgInfo.setPgid(PGID);

			String Result = ss.substring(
					ss.indexOf(openTag("Result")) + "<Result>".length(),
					ss.indexOf(closeTag("Result")));
			msgInfo.setResult(Result);

			String DispName = "";
			if (ss.indexOf(openTag("DispName")) != -1) {
				DispName = ss.substring(
						ss.indexOf(openTag("DispName"))
								+ "<DispName>".length(),
						ss.indexOf(closeTag("DispName")));
				msgInfo.setDispName(DispName);
			} else {
				msgInfo.setDispName("");
			}
		} catch (Exception e) {
			msgInfo = null;
		}

		return msgInfo;
	}

	private static String openTag(String tag) {
		return "<" + tag + ">";
	}

	private static String closeTag(String tag) {
		return "</" + tag + ">";
	}

}
