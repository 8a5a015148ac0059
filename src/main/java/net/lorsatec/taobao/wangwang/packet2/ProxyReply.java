package net.lorsatec.taobao.wangwang.packet2;

import org.a.a.a.a.a;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

/**
 * Reply to a proxied request. Here retCode is a byte, not an int.
 */
public final class ProxyReply extends Reply {

    private byte retCode;

    private String site;

    private String appId;

    private String reqData;

    private String rspData;

    /**
     * Getter of the property <tt>rspData</tt>
     * @return  Returns the rspData.
     */
    public final String getRspData() {

        return this.rspData;
    }

    /**
     * These are read in wire order, and rspData comes last.
     */
    @Override
    public final void readBody(PacketBuffer buffer)
    {
        this.retCode = PacketCodec.readTaggedByte(buffer);
        this.site = PacketCodec.readTaggedString(buffer);
        this.appId = PacketCodec.readTaggedString(buffer);
        this.reqData = PacketCodec.readTaggedString(buffer);
        this.rspData = PacketCodec.readTaggedString(buffer);
    }

    @Override
    public final String toString() {
        // The labels carry an m_ prefix that the field names lack.
        return 
          (new a(this))
                .a("m_retcode", retCode)
                .a("m_site", site)
                .a("m_appid", appId)
                .a("m_reqData", reqData)
                .a("m_rspData", rspData)
                .toString();
    }
}
