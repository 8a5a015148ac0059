/*
 * Encodes one tagged string under command 0x1000035 with header flags 1. The text is set through
 * setText after construction, and this must happen before getBodyLength or writeBody is called.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class TextUpdateRequest extends Request {

	private String text;

	public final void setText(String s) {
		text = s;
	}

	public TextUpdateRequest() {
	}

	@Override
	public final void writeBody(PacketBuffer buf) {
		PacketCodec.writeTaggedString(buf, text);
	}

	@Override
	public final int getCommandId() {
		return 0x1000035;
	}

	@Override
	public final int getBodyLength() {
		return PacketCodec.gbkLength(text) + 6;
	}

	@Override
	public final int getHeaderFlags() {
		return 1;
	}

}
