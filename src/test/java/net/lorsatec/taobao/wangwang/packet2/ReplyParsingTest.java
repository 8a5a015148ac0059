package net.lorsatec.taobao.wangwang.packet2;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;

import org.junit.Test;

public class ReplyParsingTest {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	private void str(String value) throws IOException {
		out.write(64);
		out.writeInt(value.getBytes("GBK").length);
		out.write(value.getBytes("GBK"));
	}

	private void integer(int value) throws IOException {
		out.write(6);
		out.writeInt(value);
	}

	/** The frame of the written fields, ciphered with key when it is not null. */
	private byte[] frame(String key) {
		byte[] body = Arrays.copyOf(bytes.toByteArray(), PacketCodec.alignTo8(bytes.size()));
		byte[] header = new byte[24];
		header[0] = (byte) 0x88;
		PacketCodec.writeShort(header, PacketCodec.byteSum(body, 0, body.length), 20);
		return PacketCodec.concatBytes(header, key == null ? body : PacketCipher.crypt(key, body, 1));
	}

	private static <T extends Reply> T parse(T reply, byte[] frame, String key) {
		PacketHeader header = new PacketHeader();
		header.setEncrypt((byte) (key == null ? 0 : 1));
		header.setEncryptKey(key);
		reply.setHeader(header);
		reply.parse(frame);
		return reply;
	}

	@Test
	public void connectReplyCarriesConnectNoAndPubKey() throws IOException {
		out.write(4);
		integer(0);
		str("");
		integer(42);
		str("a1b2");
		ConnectResponse reply = parse(new ConnectResponse(), frame(null), null);
		assertEquals(0, reply.getRetCode());
		assertEquals(42, reply.getConnectNo());
		assertEquals("a1b2", reply.getPubKey());
	}

	@Test
	public void cipheredContactListReadsItsStructs() throws IOException {
		out.write(3);
		integer(0);
		out.write(0x50);
		out.write(9);
		out.writeInt(1);
		out.write(4);
		str("cntaobaobob");
		str("Bob");
		str("0");
		out.write(7);
		out.writeLong(2);
		integer(5);
		ContactsResponse reply = parse(new ContactsResponse(), frame("8899aabbccddeeff"), "8899aabbccddeeff");
		ContactSummary bob = (ContactSummary) reply.getContacts().get(0);
		assertEquals("cntaobaobob", bob.getContactId());
		assertEquals("Bob", bob.getNickName());
		assertEquals(2, bob.getGroupId());
		assertEquals(5, reply.getTimestamp());
	}

	@Test
	public void offlineMessageSkipsExtraMembers() throws IOException {
		ContentPacket content = new ContentPacket();
		content.setCmd((short) 0);
		content.setAckSeq(9);
		content.setContent("hello");
		out.write(3);
		integer(0);
		out.write(0x50);
		out.write(9);
		out.writeInt(1);
		out.write(5);
		str("cntaobaocarol");
		out.write(2);
		out.write(0);
		integer(1700000000);
		out.write(64);
		out.writeInt(content.encode().length);
		out.write(content.encode());
		integer(77);
		integer(1700000000);
		MessageListResponse reply = parse(new MessageListResponse(), frame(null), null);
		MessageEnvelope message = (MessageEnvelope) reply.getMessageList().get(0);
		assertEquals("cntaobaocarol", message.getFromId());
		assertEquals("hello", message.getMsgTxt().getContent());
		assertEquals(9, message.getMsgTxt().getAckSeq());
		assertEquals(1700000000, message.getSendTime());
	}

	@Test
	public void wrongBodySumSkipsTheFields() throws IOException {
		out.write(4);
		integer(0);
		str("");
		integer(42);
		str("a1b2");
		byte[] frame = frame(null);
		frame[21]++;
		ConnectResponse reply = parse(new ConnectResponse(), frame, null);
		assertEquals(1, reply.getChecksumError());
		assertEquals(0, reply.getConnectNo());
	}
}
