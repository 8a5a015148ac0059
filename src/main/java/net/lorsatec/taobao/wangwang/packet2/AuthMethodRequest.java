/*
 * Encodes an outgoing request that carries two strings, an auth method and request auth data, as
 * tagged strings under command id 0x1000045 with header flags 2. getBodyLength must give exactly
 * the number of bytes writeBody emits, so both strings are measured by their GBK byte length.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class AuthMethodRequest extends Request {

    private String method;
    
    private String reqAuthData;

    public AuthMethodRequest(String method, String reqAuthData) {
        this.method = method;
        this.reqAuthData = reqAuthData;
    }

    @Override
    public final void writeBody(PacketBuffer buf) {
        PacketCodec.writeTaggedString(buf, method);
        PacketCodec.writeTaggedString(buf, reqAuthData);

    }

    @Override
    public final int getCommandId() {
        return 0x1000045;
    }

    @Override
    public final int getBodyLength() {
        int cnt = PacketCodec.gbkLength(method);

        cnt += PacketCodec.gbkLength(reqAuthData);

        // Each tagged string adds 5 bytes on top of its GBK bytes, and there are two strings. For
        // example, method "ab" and data "xyz" give 2 + 3 + 10 = 15.
        return cnt + 5 * 2;
    }

    @Override
    public final int getHeaderFlags() {
        return 2;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
            .append("method", method)
            .append("reqauthdata", reqAuthData)
            .toString();
    }

}
