/*
 * Encodes a request with tag byte 0x40 followed by the uid in a fixed 64-byte field, then a tagged
 * status byte that the constructor sets to 0. It uses command 0x1001041 with header flags 2, and
 * the body length is fixed at 68.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class UidStatusRequest extends Request {
    private String uid;
    private byte status;

    public UidStatusRequest(String uid) {
        this.uid = uid;
        this.status = 0;
    }

    // uid is written as a tag byte followed by a fixed 64-byte field
    @Override
    public final void writeBody(PacketBuffer buf) {
        // getBytes uses the platform default charset. A uid longer than 64 bytes is cut to 64, and
        // the position always moves by the full 64.
        byte[] bs = uid.getBytes();
        byte[] data=buf.getData();
        int i= buf.getPosition();
        data[i++] = 0x40;
        System.arraycopy(bs, 0, data,i, Math.min(bs.length, 64));
        i+=64;
        buf.setPosition(i);
        PacketCodec.writeTaggedByte(buf, status);
    }

    @Override
    public final int getCommandId() {
        return 0x1001041;
    }

    @Override
    public final int getBodyLength() {
        // 1 tag byte, plus the 64-byte field, plus 3 bytes for the tagged status byte.
        return 1 + 64 + 3;
    }

    @Override
    public final int getHeaderFlags() {
        return 2;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this).append("uid", uid)
                .append("status", status).toString();
    }

}
