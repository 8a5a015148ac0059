/*
 * Byte array with a cursor that readers move by hand; a new buffer starts at position zero,
 * enabled, with no data until setData.
 */
package net.lorsatec.taobao.wangwang.stream;

public final class PacketBuffer {
	public boolean enabled;
	private byte[] data;
	private int position;

	public PacketBuffer() {
		position = 0;
		enabled = true;
	}

	public final void setPosition(int i) {
		position = i;
	}

	public final void setData(byte[] data) {
		this.data = data;
	}

	public final byte[] getData() {
		return data;
	}

	public final int getPosition() {
		return position;
	}
}
