// Stand-in: one client connection of the IM stand-in (ImStandIn): reads the client's frames, hands
// each to the handler registered for its command, and writes replies and pushes.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;

public final class ImSession implements Runnable {

	private final Socket socket;
	private final OutputStream out;

	public int connectNo;
	/** The hex key of the client's current body cipher: the connect key, then the work key. */
	public String key;
	/** The user (id without site prefix) once logged in, or waiting for the check code. */
	public String user;
	public boolean loggedIn;

	ImSession(Socket socket) throws IOException {
		this.socket = socket;
		this.out = socket.getOutputStream();
	}

	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				ImRequest request = ImRequest.parse(ImRequest.readFrame(in), key);
				ImStandIn.Handler handler = request == null ? null : ImStandIn.handler(request.cmd);
				if (handler != null) {
					handler.handle(this, request);
				}
			}
		} catch (IOException e) {
			// the client closed the connection, or close() was called
		} finally {
			close();
			ImPresence.disconnected(this);
		}
	}

	/** Sends a frame: the fields (null for none) padded to 8 and ciphered with the current key. */
	public void send(int cmd, ImBody fields) throws IOException {
		byte[] plain = fields == null ? new byte[0] : fields.toBytes();
		byte[] body = new byte[PacketCodec.alignTo8(plain.length)];
		System.arraycopy(plain, 0, body, 0, plain.length);
		byte[] header = new byte[24];
		header[0] = (byte) 0x88;
		header[1] = 6;
		header[4] = (byte) (key != null && body.length > 0 ? 1 : 0);
		PacketCodec.writeInt(header, body.length, 12);
		PacketCodec.writeInt(header, cmd, 16);
		PacketCodec.writeShort(header, PacketCodec.byteSum(body, 0, body.length), 20);
		header[7] = PacketCodec.xorChecksum(header);
		byte[] wire = header[4] == 1 ? PacketCipher.crypt(key, body, 1) : body;
		synchronized (out) {
			out.write(PacketCodec.concatBytes(header, wire));
			out.flush();
		}
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
