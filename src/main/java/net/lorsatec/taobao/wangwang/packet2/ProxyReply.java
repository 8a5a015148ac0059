/*
 * Decodes a proxied reply: a one-byte return code followed by four tagged strings for site,
 * application id, request data and response data. Only the response data has a getter; the rest
 * appear in toString.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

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

    @Override
    public final void readBody(PacketBuffer buffer)
    {
        // The return code is read as a tagged byte, unlike the int return codes in the other
        // replies. Changing its type would shift every string that follows.
        this.retCode = PacketCodec.readTaggedByte(buffer);
        this.site = PacketCodec.readTaggedString(buffer);
        this.appId = PacketCodec.readTaggedString(buffer);
        this.reqData = PacketCodec.readTaggedString(buffer);
        this.rspData = PacketCodec.readTaggedString(buffer);
    }

    @Override
    public final String toString() {
        return 
          (new ToStringBuilder(this))
                .append("m_retcode", retCode)
                .append("m_site", site)
                .append("m_appid", appId)
                .append("m_reqData", reqData)
                .append("m_rspData", rspData)
                .toString();
    }
}
