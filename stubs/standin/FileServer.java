// Stand-in: the file server for chat pictures on 127.0.0.1:16001. The IM stand-in gives its
// address on request (0x01000090 -> 0x01010090 {int 0, str addr, short port, str session,
// short 1, short 3, long 0}). Its frames have a 24-byte header (0x8F tag, short version at 1,
// short command at 3, body length at 15) and fixed-width GBK fields. Upload: 5712 (uid, toId,
// type, ftsId, token, hash, name, ext, md5, size, offset) is answered by 5713, then the client
// sends the file's bytes bare, and 5714 tells it the id (the hash) the file is kept under.
// Download: 5715 (uid, fromId, type, token, ftsId, hash, name, ext, md5, size, offset) gets 5716
// and then, bare, the bytes of the file that fromId sent to uid under that ftsId and hash, from
// the asked offset on; an unknown file gets 5716 with status 1 and no bytes.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class FileServer {

	public static final int PORT = 16001;

	private static final class Upload {
		String from;
		String to;
		byte[] bytes;
	}

	/** Uploads by "ftsId/hash". */
	private static final Map<String, Upload> files = new HashMap<String, Upload>();

	static void register() {
		ImStandIn.on(0x01000090, FileServer::address);
	}

	private static void address(ImSession session, ImRequest request) throws IOException {
		String sessionId = request.string();
		session.send(0x01010090, new ImBody(7).i(0).s("127.0.0.1").h(PORT).s(sessionId).h(1).h(3).l(0));
	}

	static void start(int port) throws IOException {
		ImStandIn.listen(port, "file", socket -> () -> serve(socket));
	}

	private static void serve(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			while (true) {
				byte[] header = new byte[24];
				in.readFully(header);
				byte[] body = new byte[PacketCodec.bytesToInt(header, 15)];
				in.readFully(body);
				PacketBuffer fields = new PacketBuffer();
				fields.setData(body);
				fields.setPosition(0);
				short cmd = PacketCodec.bytesToBigShort(header, 3);
				if (cmd == 5712) {
					upload(fields, in, out);
				} else if (cmd == 5715) {
					download(fields, out);
				}
			}
		} catch (IOException e) {
			// the client closed the connection
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	private static void upload(PacketBuffer fields, DataInputStream in, OutputStream out) throws IOException {
		Upload upload = new Upload();
		upload.from = PacketCodec.readFixedString(fields, 64).trim();
		upload.to = PacketCodec.readFixedString(fields, 64).trim();
		short type = PacketCodec.readShort(fields);
		long ftsId = PacketCodec.readLong(fields);
		String token = PacketCodec.readFixedString(fields, 64).trim();
		String hash = PacketCodec.readFixedString(fields, 128).trim();
		PacketCodec.readFixedString(fields, 128);
		PacketCodec.readFixedString(fields, 16);
		PacketCodec.readFixedString(fields, 32);
		int size = PacketCodec.readInt(fields);
		int offset = PacketCodec.readInt(fields);
		Body quota = new Body().i(0).fixed("", 32).fixed(upload.from, 64).fixed(upload.to, 64).s(type).l(ftsId)
				.i(offset).s(1).s(1).s(0).b(7);
		send(out, 5713, quota);
		upload.bytes = new byte[size];
		in.readFully(upload.bytes);
		synchronized (files) {
			files.put(ftsId + "/" + hash, upload);
		}
		send(out, 5714, new Body().i(0).fixed("", 32).fixed(upload.from, 64).fixed(upload.to, 64).s(type)
				.fixed(token, 64).fixed(hash, 64));
	}

	private static void download(PacketBuffer fields, OutputStream out) throws IOException {
		String uid = PacketCodec.readFixedString(fields, 64).trim();
		String from = PacketCodec.readFixedString(fields, 64).trim();
		short type = PacketCodec.readShort(fields);
		PacketCodec.readFixedString(fields, 64);
		long ftsId = PacketCodec.readLong(fields);
		String hash = PacketCodec.readFixedString(fields, 128).trim();
		PacketCodec.readFixedString(fields, 128);
		PacketCodec.readFixedString(fields, 16);
		PacketCodec.readFixedString(fields, 32);
		PacketCodec.readInt(fields);
		int offset = PacketCodec.readInt(fields);
		Upload upload;
		synchronized (files) {
			upload = files.get(ftsId + "/" + hash);
		}
		boolean found = upload != null && upload.from.equals(from) && upload.to.equals(uid)
				&& offset >= 0 && offset <= upload.bytes.length;
		Body ack = new Body().i(found ? 0 : 1).fixed(found ? "" : "No such file", 32).fixed(uid, 64).fixed(from, 64)
				.s(type).l(ftsId).i(offset).s(1).s(1).s(0).b(7);
		send(out, 5716, ack);
		if (found) {
			synchronized (out) {
				out.write(Arrays.copyOfRange(upload.bytes, offset, upload.bytes.length));
				out.flush();
			}
		}
	}

	private static void send(OutputStream out, int cmd, Body body) throws IOException {
		byte[] bytes = body.bytes.toByteArray();
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream header = new DataOutputStream(frame);
		header.writeByte(0x8F);
		header.writeShort(0x0100);
		header.writeShort(cmd);
		header.writeInt(0);
		header.writeInt(0);
		header.writeShort(PacketCodec.byteSum(bytes, 0, bytes.length));
		header.writeInt(bytes.length);
		header.writeByte(0);
		header.writeInt(0);
		frame.write(bytes);
		synchronized (out) {
			out.write(frame.toByteArray());
			out.flush();
		}
	}

	/** Raw big-endian numbers and null-padded GBK strings of a fixed width. */
	private static final class Body {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);

		Body b(int value) throws IOException {
			out.writeByte(value);
			return this;
		}

		Body s(int value) throws IOException {
			out.writeShort(value);
			return this;
		}

		Body i(int value) throws IOException {
			out.writeInt(value);
			return this;
		}

		Body l(long value) throws IOException {
			out.writeLong(value);
			return this;
		}

		Body fixed(String value, int width) throws IOException {
			byte[] gbk = value.getBytes("GBK");
			out.write(Arrays.copyOf(gbk, width));
			return this;
		}
	}
}
