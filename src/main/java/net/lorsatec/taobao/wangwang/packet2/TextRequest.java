/*
 * Encodes a request with one tagged string, under command 0x1000017 with header flags 1.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class TextRequest extends Request {

    private String text;

    public TextRequest(String text) {
        this.text = text;
    }

    @Override
    public final void writeBody(PacketBuffer packetbuffer) {
        PacketCodec.writeTaggedString(packetbuffer, text);
    }

    @Override
    public final int getCommandId() {
        return 0x1000017;
    }

    @Override
    public final int getBodyLength() {
        int i = PacketCodec.gbkLength(text);
        // Six bytes of overhead plus the text's GBK bytes, so a 4-byte text gives 10.
        return 6 + i;
    }

    @Override
    public final int getHeaderFlags() {
        return 1;
    }

}
