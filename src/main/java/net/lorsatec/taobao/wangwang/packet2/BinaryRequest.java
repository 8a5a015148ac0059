package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

/**
 * Request carrying a name, a mode byte and a raw payload.
 */
public final class BinaryRequest extends Request {

    private String name;

    private byte mode;

    private byte[] payload;

    /**
     * Setter of the property <tt>mode</tt>
     * @param mode  maode to set.
     */
    public final void setMode(byte mode) {
        this.mode = mode;
    }

    /**
     * Setter of the property <tt>name</tt>
     * @param name  name to set.
     */
    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final void writeBody(PacketBuffer buffer)
    {
        PacketCodec.writeTaggedString(buffer, name);
        PacketCodec.writeTaggedByte(buffer, mode);
        PacketCodec.writeTaggedBytes(buffer, payload);
    }

    /**
     * Setter of the property <tt>payload</tt>
     * @param payload  payload to set.
     */
    public final void setPayload(byte[] payload) {
        // The array is kept by reference, so later changes to it alter the encoded body.
        this.payload = payload;
    }

    @Override
    public final int getCommandId() {
        return 16777249;
    }

    /**
     * payload must be set first. A null payload throws here. The result is 13 fixed bytes plus the
     * name length plus the payload length.
     */
    @Override
    public final int getBodyLength()
    {
        int length = PacketCodec.gbkLength(name);
        return 13 + length + payload.length;
    }

    @Override
    public final int getHeaderFlags() {
        // The flag 3 is written as the first body byte.
        return 3;
    }
}
