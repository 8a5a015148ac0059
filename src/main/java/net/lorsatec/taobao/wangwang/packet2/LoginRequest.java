/*
 * Encodes a login request made of a timestamp flag, an int array, a login token and auth data. The
 * three-argument constructor sets the flag to 15. getBodyLength adds 4 bytes per array element,
 * fixed overheads and the GBK lengths of both strings.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class LoginRequest extends Request {

    private int timestampFlag;

    private int[] timestampList;

    private String loginToken;

    private String authData;

    /**
     * Leaves every field unset. getBodyLength reads timestampList.length, so an array must be in
     * place before it is called.
     */
    public LoginRequest() {
    }

    public LoginRequest(int timestampList[], String loginToken, String authData) {
        timestampFlag = 15;
        this.timestampList = timestampList;
        this.loginToken = loginToken;
        this.authData = authData;
    }

    @Override
    public final void writeBody(PacketBuffer buf) {
        PacketCodec.writeTaggedInt(buf, timestampFlag);

        PacketCodec.writeIntArray(buf, timestampList);

        PacketCodec.writeTaggedString(buf, loginToken);

        PacketCodec.writeTaggedString(buf, authData);
    }

    @Override
    public final int getCommandId() {
        return 0x1000042;
    }

    @Override
    public final int getBodyLength() {
        int cnt = timestampList.length * 4;

        cnt += 6;

        cnt += 10;

        cnt += PacketCodec.gbkLength(loginToken);

        cnt += PacketCodec.gbkLength(authData);

        // For example, 3 timestamps, a 10-byte token and 20 bytes of auth data give 12 + 6 + 10 +
        // 10 + 20 = 58, plus 6, for 64.
        return 6 + cnt;
    }

    @Override
    public final int getHeaderFlags() {
        return 4;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
            .append("timestampFlag", timestampFlag)
            .append("timestampList", timestampList)
            .append("login_token", loginToken)
            .append("auth_data", authData)
            .toString();
    }
}
