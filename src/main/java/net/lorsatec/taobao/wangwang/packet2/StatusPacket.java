/*
 * Request carrying two bytes, a basic status and a predefined status, written as tagged bytes in
 * that order under command 0x0100001C.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class StatusPacket extends Request {
  private byte basicStatus;
  private byte predefStatus;
  
  public StatusPacket(final byte basicStatus, final byte predefStatus) {
    this.basicStatus = basicStatus;
    this.predefStatus = predefStatus;
  }
  
  @Override
  public final void writeBody(final PacketBuffer body) {
    PacketCodec.writeTaggedByte(body, basicStatus);
    PacketCodec.writeTaggedByte(body, predefStatus);
  }
  @Override
  public final int getCommandId() { return 0x0100001C; }
  /**
   * The length is constant because both fields are single bytes, so the body size never depends on
   * which status values are sent.
   */
  @Override
  public final int getBodyLength() { return 5; }
  @Override
  public final int getHeaderFlags() { return 2; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("basicStatus", basicStatus)
      .append("predefStatus", predefStatus)
      .toString();
  }
}
