/*
 * Decodes a reply body into a return code, a blackId and a timestamp, read in that order. Getters
 * expose the code and the id, and toString shows all three.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class BlackListResponse2 extends Reply {
  private int retCode;
  private String blackId;
  private int timestamp;
  
  public final int getRetCode() { return retCode; }
  
  @Override
  public final void readBody(final PacketBuffer buf) {
    // Each read advances buf, so the int, string, int order must match how the body was written.
    retCode = PacketCodec.readTaggedInt(buf);
    blackId = PacketCodec.readTaggedString(buf);
    timestamp = PacketCodec.readTaggedInt(buf);
  }
  
  public final String getBlackId() { return blackId; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("retCode", retCode)
      .append("blackId", blackId)
      .append("timestamp", timestamp)
      .toString();
  }
}
