/*
 * Decodes a connect reply body. readBody reads a tagged int, a second tagged int and a tagged
 * string, in that order, into the three fields, and toString lists them. Reply.parse calls
 * readBody once it has located the body.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ConnectReply extends Reply {

    private int retCode;

    private int connectNo;

    private String remark;

    @Override
    public final void readBody(PacketBuffer buffer)
    {
        this.retCode = PacketCodec.readTaggedInt(buffer);
        this.connectNo = PacketCodec.readTaggedInt(buffer);
        this.remark = PacketCodec.readTaggedString(buffer);
    }

    @Override
    public final String toString() {
        return 
          (new ToStringBuilder(this))
              .append("retCode", retCode)
              .append("connectNo", connectNo)
              .append("remark", remark)
              .toString();
    }
}
