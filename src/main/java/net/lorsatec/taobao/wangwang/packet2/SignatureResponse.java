/*
 * Decodes a signature reply holding a signature string and a return code, both exposed through
 * getters.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class SignatureResponse extends Reply {
  private int retCode;
  private String signature;
  
  public final int getRetCode() { return retCode; }
  
  @Override
  public final void readBody(final PacketBuffer buf) {
    // In this reply the string comes first and the int second. Swapping these two reads would
    // misparse the body.
    signature = PacketCodec.readTaggedString(buf);
    retCode = PacketCodec.readTaggedInt(buf);
  }
  
  public final String getSignature() { return signature; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("retCode", retCode)
      .append("signature", signature)
      .toString();
  }
}
