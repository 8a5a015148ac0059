// Stand-in: writes the body of an IM stand-in reply in the tagged layout the app's reply classes
// read: the field count, then 2 byte, 6 int, 7 long, 64 string/bytes, 0x50 0x40 string arrays and
// 0x50 0x09 struct arrays whose elements start with their member count.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public final class ImBody {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	public ImBody(int fields) {
		bytes.write(fields);
	}

	public ImBody b(int value) throws IOException {
		out.writeByte(2);
		out.writeByte(value);
		return this;
	}

	public ImBody i(int value) throws IOException {
		out.writeByte(6);
		out.writeInt(value);
		return this;
	}

	public ImBody h(int value) throws IOException {
		out.writeByte(4);
		out.writeShort(value);
		return this;
	}

	public ImBody l(long value) throws IOException {
		out.writeByte(7);
		out.writeLong(value);
		return this;
	}

	public ImBody s(String value) throws IOException {
		return bytes(value.getBytes("GBK"));
	}

	public ImBody bytes(byte[] value) throws IOException {
		out.writeByte(64);
		out.writeInt(value.length);
		out.write(value);
		return this;
	}

	public ImBody strings(List<String> values) throws IOException {
		out.writeByte(0x50);
		out.writeByte(64);
		out.writeInt(values.size());
		for (String value : values) {
			byte[] gbk = value.getBytes("GBK");
			out.writeInt(gbk.length);
			out.write(gbk);
		}
		return this;
	}

	/** Starts an array of count structs; each element then begins with element(members). */
	public ImBody structs(int count) throws IOException {
		out.writeByte(0x50);
		out.writeByte(9);
		out.writeInt(count);
		return this;
	}

	public ImBody element(int members) throws IOException {
		out.writeByte(members);
		return this;
	}

	/** Bytes written as they are, for layouts of their own (the profile map). */
	public ImBody raw(byte[] value) throws IOException {
		out.write(value);
		return this;
	}

	public byte[] toBytes() {
		return bytes.toByteArray();
	}
}
