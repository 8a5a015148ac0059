/*
 * Reply that reads a return code, a black id string and a timestamp from the buffer, in that
 * order, through the tagged readers; only the code and id have getters, and the timestamp shows up
 * just in toString.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class BlackCheckResponse extends Reply {
  private int retCode;
  private String blackId;
  private int timestamp;

  public final int getRetCode() {
    return this.retCode;
  }

  @Override
  public final void readBody(PacketBuffer buffer) {
    this.retCode = PacketCodec.readTaggedInt(buffer);
    this.blackId = PacketCodec.readTaggedString(buffer);
    this.timestamp = PacketCodec.readTaggedInt(buffer);
  }

  public final String getBlackId() {
    return this.blackId;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("retCode", this.retCode).append("blackId", this.blackId)
      .append("timestamp", this.timestamp).toString();
  }
}
