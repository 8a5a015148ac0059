/*
 * Reply reading a return code byte, tribe id, message, response time and client sequence in that
 * order; it has no getters, so the values are visible only through toString.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class TribeMessageResponse extends Reply {
  private byte retcode;
  private String tribeId;
  private String message;
  private int rspTime;
  private int seqClient;

  @Override
  public final void readBody(PacketBuffer buffer) {
    // Each read advances the buffer, so the order here must follow the order in which the fields
    // arrive.
    this.retcode = PacketCodec.readTaggedByte(buffer);
    this.tribeId = PacketCodec.readTaggedString(buffer);
    this.message = PacketCodec.readTaggedString(buffer);
    this.rspTime = PacketCodec.readTaggedInt(buffer);
    this.seqClient = PacketCodec.readTaggedInt(buffer);
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("retcode", this.retcode).append("tribe_id", this.tribeId)
      .append("message", this.message).append("rsp_time", this.rspTime)
      .append("seq_client", this.seqClient).toString();
  }
}
