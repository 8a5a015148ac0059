/*
 * Builds an outgoing request whose body holds a return code, the given blackId, a timestamp, a
 * notify value and the given message, written in that order. getBodyLength follows the same two
 * strings, so the declared size changes with the text being sent.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class BlackListPacket extends Request {
  private int retCode;
  private String blackId;
  private int timestamp;
  private int notify;
  private String message;
  
  /**
   * Only blackId and message vary between instances. Every instance gets retCode 0, timestamp 20
   * and notify 1.
   */
  public BlackListPacket(final String blackId, final String message) {
    retCode = 0;
    this.blackId = blackId;
    timestamp = 20;
    notify = 1;
    this.message = message;
  }
  
  @Override
  public final void writeBody(final PacketBuffer buf) {
    // Each tagged write goes after the one before it, so reordering these calls changes the body
    // layout.
    PacketCodec.writeTaggedInt(buf, retCode);
    PacketCodec.writeTaggedString(buf, blackId);
    PacketCodec.writeTaggedInt(buf, timestamp);
    PacketCodec.writeTaggedInt(buf, notify);
    PacketCodec.writeTaggedString(buf, message);
  }
  @Override
  public final int getCommandId() { return 0x01000018; }
  /**
   * 26 is the fixed part of the body, and the gbkLength of blackId and of message is added to it.
   * For example, lengths 6 and 10 give 42.
   */
  @Override
  public final int getBodyLength() { return PacketCodec.gbkLength(blackId) + 26 + PacketCodec.gbkLength(message); }
  @Override
  public final int getHeaderFlags() { return 5; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("retCode", retCode)
      .append("blackId", blackId)
      .append("timestamp", timestamp)
      .append("notify", notify)
      .append("message", message)
      .toString();
  }
}
