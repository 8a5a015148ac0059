// Stand-in: a client frame as the IM stand-in's handlers see it: the command, the ext data (the
// login packet's user id) and the deciphered body, positioned after its field-count byte for the
// app's PacketCodec readers.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class ImRequest {
	public int cmd;
	public String extData;
	public PacketBuffer body = new PacketBuffer();

	/** Reads the next whole frame of a connection: the 24-byte header and the body it announces. */
	public static byte[] readFrame(DataInputStream in) throws IOException {
		byte[] header = new byte[24];
		in.readFully(header);
		byte[] body = new byte[PacketCodec.bytesToInt(header, 12)];
		in.readFully(body);
		return PacketCodec.concatBytes(header, body);
	}

	/** A whole frame, or null when its starter, check byte or body sum is wrong. */
	public static ImRequest parse(byte[] frame, String key) throws UnsupportedEncodingException {
		if (frame.length < 24 || frame[0] != (byte) 0x88 || PacketCodec.xorChecksum(frame) != 0) {
			return null;
		}
		ImRequest request = new ImRequest();
		request.cmd = PacketCodec.bytesToInt(frame, 16);
		int start = 24;
		if (PacketCodec.bytesToBigShort(frame, 22) == 1) {
			int length = PacketCodec.bytesToInt(frame, 24);
			request.extData = new String(frame, 28, length, "GBK");
			start = 28 + length;
		}
		byte[] body = Arrays.copyOfRange(frame, start, frame.length);
		if (frame[4] == 1 && key != null) {
			body = PacketCipher.crypt(key, body, 0);
		}
		if (PacketCodec.byteSum(body, 0, body.length) != PacketCodec.bytesToBigShort(frame, 20)) {
			return null;
		}
		request.body.setData(body);
		request.body.setPosition(1);
		return request;
	}

	public String string() {
		return PacketCodec.readTaggedString(body);
	}

	public int integer() {
		return PacketCodec.readTaggedInt(body);
	}

	public byte single() {
		return PacketCodec.readTaggedByte(body);
	}

	/** Skips an int array (0x50 0x06, count, ints). */
	public void skipIntArray() {
		int count = PacketCodec.bytesToInt(body.getData(), body.getPosition() + 2);
		body.setPosition(body.getPosition() + 6 + 4 * count);
	}

	public byte[] bytes() {
		return PacketCodec.readTaggedBytes(body);
	}
}
