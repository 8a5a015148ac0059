/*
 * Builds a status change request from two status bytes fixed at construction, each written as a
 * tagged byte. The body length is a constant 5 because nothing of variable size is written.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class StatusSetRequest extends Request {

    private byte basicStatus;

    private byte predefStatus;

    public StatusSetRequest(byte basicStatus, byte predefStatus)
    {
        this.basicStatus = basicStatus;
        this.predefStatus = predefStatus;
    }

    @Override
    public final void writeBody(PacketBuffer buffer) {
        PacketCodec.writeTaggedByte(buffer, basicStatus);
        PacketCodec.writeTaggedByte(buffer, predefStatus);
    }

    @Override
    public final int getCommandId() {
        return 16777221;
    }

    @Override
    public final int getBodyLength() {
        // Constant because both fields are single bytes. It must change if writeBody gains fields,
        // since getBuffer sizes the body from it.
        return 5;
    }

    @Override
    public final int getHeaderFlags() {
        return 2;
    }

    @Override
    public final String toString() {
        return 
          (new ToStringBuilder(this))
                .append("basicStatus", basicStatus)
                .append("predefStatus", predefStatus)
                .toString();
    }
}
