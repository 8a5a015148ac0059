package net.lorsatec.taobao.wangwang.packet2;

import org.a.a.a.a.a;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

/**
 * Reply to a connect. It carries a return code, a connection number and a remark.
 */
public final class ConnectReply extends Reply {

    private int retCode;

    private int connectNo;

    private String remark;

    @Override
    public final void readBody(PacketBuffer buffer)
    {
        // The fields are read in wire order. Reordering them shifts every later field.
        this.retCode = PacketCodec.readTaggedInt(buffer);
        this.connectNo = PacketCodec.readTaggedInt(buffer);
        this.remark = PacketCodec.readTaggedString(buffer);
    }

    @Override
    public final String toString() {
        return 
          (new a(this))
              .a("retCode", retCode)
              .a("connectNo", connectNo)
              .a("remark", remark)
              .toString();
    }
}
