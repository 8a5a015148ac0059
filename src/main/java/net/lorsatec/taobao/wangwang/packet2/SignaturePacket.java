/*
 * Request that sends one tagged signature string, set through setSignature. The body length is 6
 * plus the signature's gbkLength.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class SignaturePacket extends Request {
  private String signature;
  
  public final void setSignature(final String signature) { this.signature = signature; }
  
  @Override
  public final void writeBody(final PacketBuffer buf) {
    PacketCodec.writeTaggedString(buf, signature);
  }
  @Override
  public final int getCommandId() { return 0x0100002A; }
  /**
   * For example, a signature with gbkLength 12 gives 18. setSignature must run before this method
   * or writeBody is called.
   */
  @Override
  public final int getBodyLength() { return PacketCodec.gbkLength(signature) + 6; }
  @Override
  public final int getHeaderFlags() { return 1; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("signature", signature)
      .toString();
  }
}
