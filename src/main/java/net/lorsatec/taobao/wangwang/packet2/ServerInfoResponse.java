/*
 * Decodes a reply of a return code, a server address, a port, a session id and an app type. A sub
 * type and an object id follow; they are read only to move past them. Getters expose the address
 * and the port.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ServerInfoResponse extends Reply {

    private int retCode;

    private String serverAddr;

    /**
     * A Java short is signed, so a port above 32767 comes back negative; serverPort & 0xffff gives
     * the 0–65535 value.
     */
    private short serverPort;

    private String sessionId;

    private short appType;

    public final String getServerAddr() {
        return serverAddr;
    }

    @Override
    public final void readBody(PacketBuffer buf) {
        retCode = PacketCodec.readTaggedInt(buf);

        serverAddr = PacketCodec.readTaggedString(buf);

        serverPort = PacketCodec.readTaggedShort(buf);

        sessionId = PacketCodec.readTaggedString(buf);

        appType = PacketCodec.readTaggedShort(buf);
        
        {
        // These values are read into block-local variables and then dropped. The reads still
        // consume their bytes, so the buffer position ends after the full body.
        short subType = PacketCodec.readTaggedShort(buf);
        }
        
        {
        long objId = PacketCodec.readTaggedLong(buf);
        }
        
    }

    public final short getServerPort() {
        return serverPort;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
            .append("retcode", retCode)
            .append("server_addr", serverAddr)
            .append("server_port", serverPort)
            .append("sessionid", sessionId)
            .append("app_type", appType)
            .toString();
    }

}
