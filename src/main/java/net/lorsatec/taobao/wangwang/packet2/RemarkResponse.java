/*
 * Decodes a reply of a return code, a timestamp and a remark. Getters expose the code and the
 * remark.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class RemarkResponse extends Reply {

    private int retCode;

    private int timestamp;

    private String remark;

    public RemarkResponse() {
    }

    public final int getRetCode() {
        return retCode;
    }

    @Override
    public final void readBody(PacketBuffer buf) {
        retCode = PacketCodec.readTaggedInt(buf);
        timestamp = PacketCodec.readTaggedInt(buf);
        // The remark is read with readUtf8String, not with the tagged string reader that the other
        // replies use.
        remark = PacketCodec.readUtf8String(buf);
    }

    public final String getRemark() {
        return remark;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
        .append("retcode", retCode)
        .append("timestamp", timestamp)
        .append("ramark", remark)
        .toString();
    }

}
