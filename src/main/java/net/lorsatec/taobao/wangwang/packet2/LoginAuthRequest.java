/*
 * Request that writes a connect number, a work key string, a raw login byte array and an auth type
 * string as tagged fields, in that order, under command id 16777281 with header flags 3. All four
 * values come in through setters, and loginData must be set before getBodyLength, which reads the
 * array's length along with the two strings' GBK lengths.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class LoginAuthRequest extends Request {
  private int connectNo;
  private String workKey;
  private byte[] loginData;
  private String authType;

  public final void setConnectNo(int connectNo) {
    this.connectNo = connectNo;
  }

  public final void setAuthType(String authType) {
    this.authType = authType;
  }

  @Override
  public final void writeBody(PacketBuffer buffer) {
    PacketCodec.writeTaggedInt(buffer, this.connectNo);
    PacketCodec.writeTaggedString(buffer, this.workKey);
    PacketCodec.writeTaggedBytes(buffer, this.loginData);
    PacketCodec.writeTaggedString(buffer, this.authType);
  }

  public final void setLoginData(byte[] loginData) {
    this.loginData = loginData;
  }

  @Override
  public final int getCommandId() {
    return 16777281;
  }

  public final void setWorkKey(String workKey) {
    this.workKey = workKey;
  }

  @Override
  public final int getBodyLength() {
    // 21 fixed bytes plus the variable parts; e.g. GBK lengths 16 and 4 with a 32-byte login array
    // give 21+16+4+32 = 73.
    int i = 21;
    i += PacketCodec.gbkLength(this.workKey);
    i += PacketCodec.gbkLength(this.authType);
    i += this.loginData.length;
    return i;
  }

  @Override
  public final int getHeaderFlags() {
    return 3;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this).append("connectNo", this.connectNo)
            .append("workKey", this.workKey).append("logindata", this.loginData)
            .append("auth_type", this.authType).toString();
  }
}
