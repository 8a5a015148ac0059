/*
 * Request that writes a tribe id, a message type byte, the message text and a client sequence
 * number as tagged fields under command id 100663320 with header flags 4. The two-argument
 * constructor fixes the type and sequence at 1, and the no-argument one leaves both strings null.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class TribeMessageRequest extends Request {
  private String tribeId;
  private byte msgType;
  private String message;
  private int seqClient;

  public TribeMessageRequest() {
  }

  public TribeMessageRequest(String tribeId, String message) {
    this.tribeId = tribeId;
    this.msgType = 1;
    this.message = message;
    this.seqClient = 1;
  }

  @Override
  public final void writeBody(PacketBuffer buffer) {
    PacketCodec.writeTaggedString(buffer, this.tribeId);
    PacketCodec.writeTaggedByte(buffer, this.msgType);
    PacketCodec.writeTaggedString(buffer, this.message);
    PacketCodec.writeTaggedInt(buffer, this.seqClient);
  }

  @Override
  public final int getCommandId() {
    return 100663320;
  }

  @Override
  public final int getBodyLength() {
    // 18 fixed bytes plus the GBK lengths of the id and the text; lengths 9 and 5 give 32.
    return 18 + PacketCodec.gbkLength(this.tribeId) + PacketCodec.gbkLength(this.message);
  }

  @Override
  public final int getHeaderFlags() {
    return 4;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("tribe_id", this.tribeId).append("msg_type", this.msgType)
      .append("message", this.message).append("seq_client", this.seqClient).toString();
  }
}
