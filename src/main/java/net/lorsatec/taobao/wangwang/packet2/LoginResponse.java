/*
 * Reply holding the login result: readBody fills eleven fields from the buffer in a fixed order,
 * namely return code, timestamp flag, client IP, server time, work key bytes, then pwtoken,
 * remark, webmd5pw, last client IP, bindid and rid. Each read advances the buffer, so reordering
 * the calls would shift every later field. Getters expose the code, work key, remark, webmd5pw and
 * bindid, and the rest appear only in toString.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class LoginResponse extends Reply {
  private int retCode;
  private int timestampFlag;
  private int clientIp;
  private int serverTime;
  private byte[] workKey;
  private String pwtoken;
  private String remark;
  private String webmd5pw;
  private int lastClientip;
  private String bindid;
  private String rid;

  public final int getRetCode() {
    return this.retCode;
  }

  @Override
  public final void readBody(PacketBuffer buffer) {
    this.retCode = PacketCodec.readTaggedInt(buffer);
    this.timestampFlag = PacketCodec.readTaggedInt(buffer);
    this.clientIp = PacketCodec.readTaggedInt(buffer);
    this.serverTime = PacketCodec.readTaggedInt(buffer);
    this.workKey = PacketCodec.readTaggedBytes(buffer);
    this.pwtoken = PacketCodec.readTaggedString(buffer);
    this.remark = PacketCodec.readTaggedString(buffer);
    this.webmd5pw = PacketCodec.readTaggedString(buffer);
    this.lastClientip = PacketCodec.readTaggedInt(buffer);
    this.bindid = PacketCodec.readTaggedString(buffer);
    this.rid = PacketCodec.readTaggedString(buffer);
  }

  public final byte[] getWorkKey() {
    return this.workKey;
  }

  public final String getRemark() {
    return this.remark;
  }

  public final String getWebmd5pw() {
    return this.webmd5pw;
  }

  public final String getBindid() {
    return this.bindid;
  }

  /**
   * Overwrites whatever code was read with 13, so getRetCode returns 13 afterwards until readBody
   * runs again.
   */
  public final void resetRetCode() {
    this.retCode = 13;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this).append("retCode", this.retCode).
            append("timestampFlag", this.timestampFlag).append("clientIp", this.clientIp).
            append("serverTime", this.serverTime).append("workKey", this.workKey).
            append("pwtoken", this.pwtoken).append("remark", this.remark).
            append("webmd5pw", this.webmd5pw).append("lastClientip", this.lastClientip).
            append("bindid", this.bindid).append("rid", this.rid).toString();
  }
}
