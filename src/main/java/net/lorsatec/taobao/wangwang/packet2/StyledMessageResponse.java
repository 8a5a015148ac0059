/*
 * Reply reading a short command id, a style string and a message string in that order; only the
 * message has a getter, and the id and style appear only in toString.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class StyledMessageResponse extends Reply {
  private short cmdId;
  private String style;
  private String message;

  public final String getMessage() {
    return this.message;
  }

  @Override
  public final void readBody(PacketBuffer buffer) {
    this.cmdId = PacketCodec.readTaggedShort(buffer);
    this.style = PacketCodec.readTaggedString(buffer);
    this.message = PacketCodec.readTaggedString(buffer);
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("cmdId", this.cmdId).append("style", this.style)
      .append("message", this.message).
      toString();
  }
}
