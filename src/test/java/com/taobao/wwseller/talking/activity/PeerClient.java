package com.taobao.wwseller.talking.activity;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.lorsatec.taobao.wangwang.codec.Md5Hash;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.offlinefile.OffFileSendReq;
import net.lorsatec.taobao.wangwang.offlinefile.OffFileUploadReq;
import net.lorsatec.taobao.wangwang.packet2.BinaryRequest;
import net.lorsatec.taobao.wangwang.packet2.ContentPacket;
import net.lorsatec.taobao.wangwang.packet2.LoginAuthRequest;
import net.lorsatec.taobao.wangwang.packet2.LoginRequest2;
import net.lorsatec.taobao.wangwang.packet2.Request;
import net.lorsatec.taobao.wangwang.packet2.VersionPacket;

import standin.ImRequest;

/**
 * The other user of the chat tests: logs in to the IM stand-in with the app's own request classes
 * and keeps the frames it is sent.
 */
public final class PeerClient implements Closeable {
	final String id;
	private final Socket socket;
	private final OutputStream out;
	private final BlockingQueue<ImRequest> frames = new LinkedBlockingQueue<ImRequest>();
	private volatile String key;

	public PeerClient(String user, String password) throws Exception {
		id = "cntaobao" + user;
		socket = new Socket("127.0.0.1", 16000);
		out = socket.getOutputStream();
		Thread reader = new Thread(this::read, "peer-" + user);
		reader.setDaemon(true);
		reader.start();
		VersionPacket version = new VersionPacket(ImConstants.clientVersion);
		version.getHeader().setEncrypt((byte) 0);
		write(version);
		ImRequest connect = next(0x01010002);
		connect.integer();
		connect.string();
		int connectNo = connect.integer();
		key = PacketCipher.toHex(PacketCipher.encrypt(ImConstants.keyBytes, PacketCipher.toBytes(connect.string()), 0));
		LoginRequest2 login = new LoginRequest2(connectNo, password, ImConstants.clientVersion, new int[4], new String[0], "", "magic");
		login.getHeader().setEncryptKey(key);
		login.getHeader().setReserved((short) 1);
		login.getHeader().setExtData(id);
		LoginAuthRequest auth = new LoginAuthRequest();
		auth.setConnectNo(connectNo);
		auth.setWorkKey("");
		auth.setLoginData(login.encode(null));
		auth.setAuthType("machine");
		auth.getHeader().setEncrypt((byte) 0);
		write(auth);
		next(0x0101001B);
	}

	private void read() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				ImRequest frame = ImRequest.parse(ImRequest.readFrame(in), key);
				if (frame.cmd == 0x01010003) {
					// the login reply: int ret, int flag, int ip, int time, bytes work key
					int ret = frame.integer();
					frame.integer();
					frame.integer();
					frame.integer();
					if (ret == 0) {
						key = PacketCipher.toHex(frame.bytes());
					}
				}
				frames.add(frame);
			}
		} catch (IOException e) {
			// closed
		}
	}

	public synchronized void write(Request request) throws IOException {
		out.write(request.encode(key));
		out.flush();
	}

	/** Sends content (command cmd, sequence seq) to another user, as a message (mode 1) or an ack (mode 0). */
	public void send(String to, int mode, int cmd, int seq, String text) throws IOException {
		ContentPacket content = new ContentPacket();
		content.setCmd((short) cmd);
		content.setAckSeq(seq);
		content.setContent(text);
		BinaryRequest request = new BinaryRequest();
		request.setName(to);
		request.setMode((byte) mode);
		request.setPayload(content.encode());
		write(request);
	}

	/** The next frame of this command (others are skipped), or null after 20 s. */
	public ImRequest next(int cmd) throws InterruptedException {
		return next(cmd, 20000);
	}

	ImRequest next(int cmd, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		for (long left = millis; left > 0; left = end - System.currentTimeMillis()) {
			ImRequest frame = frames.poll(left, TimeUnit.MILLISECONDS);
			if (frame != null && frame.cmd == cmd) {
				return frame;
			}
		}
		return null;
	}

	/** The next chat message with this content command, or null after 20 s. */
	public ContentPacket nextMessage(int contentCmd) throws InterruptedException {
		return nextMessage(contentCmd, 20000);
	}

	ContentPacket nextMessage(int contentCmd, long millis) throws InterruptedException {
		for (ImRequest frame = next(0x01020010, millis); frame != null; frame = next(0x01020010, millis)) {
			frame.string();
			frame.integer();
			ContentPacket content = new ContentPacket();
			content.decode(frame.bytes());
			if (content.getCmd() == contentCmd) {
				return content;
			}
		}
		return null;
	}

	/** Downloads from the file server what from sent to this user; returns the bytes after offset 10. */
	static byte[] download(String self, String from, long ftsId, String hash, String ext, int size) throws IOException {
		OffFileUploadReq request = new OffFileUploadReq();
		request.setUid(self);
		request.setFromId(from);
		request.setDefaultType();
		request.setToken("");
		request.setFtsId(ftsId);
		request.setOffDownUrl(hash);
		request.setOffObjName(hash + ext);
		request.setOffObjExt(ext);
		request.setOffObjMd5("");
		request.setOffObjSize(size);
		request.setDefaultOffObjOffset();
		try (Socket socket = new Socket("127.0.0.1", 16001)) {
			socket.getOutputStream().write(request.encode());
			DataInputStream in = new DataInputStream(socket.getInputStream());
			if (!fileServerSays(in, 5716)) {
				return null;
			}
			byte[] bytes = new byte[size - 10];
			in.readFully(bytes);
			return bytes;
		}
	}

	/**
	 * Sends a picture to user to as the app's sender does: uploads it to the file server (5712, 5713,
	 * the bytes, 5714), then the two messages of PacketReader's 5714 case (picture mark, xparam).
	 */
	void sendPicture(String to, String name, byte[] jpeg) throws IOException {
		long ftsId = 4711;
		String hash = Md5Hash.digest(name);
		String ext = name.substring(name.indexOf('.'));
		OffFileSendReq request = new OffFileSendReq();
		request.setUid(id);
		request.setToId(to);
		request.setDefaultType();
		request.setFstId(ftsId);
		request.setToken("");
		request.setOffDownUrl(hash);
		String stem = name.substring(0, name.indexOf('.'));
		request.setOffObjName(stem);
		request.setOffObjExt(ext);
		request.setOffObjMd5(Md5Hash.digest(stem));
		request.setOffObjSize(jpeg.length);
		request.setDefaultOffObjOffset();
		try (Socket socket = new Socket("127.0.0.1", 16001)) {
			socket.getOutputStream().write(request.encode());
			DataInputStream in = new DataInputStream(socket.getInputStream());
			fileServerSays(in, 5713);
			socket.getOutputStream().write(jpeg);
			if (!fileServerSays(in, 5714)) {
				throw new IOException("upload refused");
			}
		}
		send(to, 1, 0, 9999999, "\\P" + hash + ".jpg<");
		send(to, 1, 34, 8888888, "<xparam><dwImageSize>" + jpeg.length + "</dwImageSize><strImageHash>" + hash
				+ "</strImageHash><llSID>" + ftsId + "</llSID><strImageExtend>" + ext + "</strImageExtend></xparam>");
	}

	/** Reads the file server's next frame: true when it is of this command with status 0. */
	private static boolean fileServerSays(DataInputStream in, int cmd) throws IOException {
		byte[] header = new byte[24];
		in.readFully(header);
		byte[] body = new byte[PacketCodec.bytesToInt(header, 15)];
		in.readFully(body);
		return PacketCodec.bytesToShort(header, 3) == cmd && PacketCodec.bytesToInt(body, 0) == 0;
	}

	public void close() throws IOException {
		socket.close();
	}
}
