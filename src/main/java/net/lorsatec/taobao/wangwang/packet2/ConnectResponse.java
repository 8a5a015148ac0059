/*
 * Decodes a connect reply into a return code, a remark, a connection number and a public key
 * string. Getters expose every field except the remark.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ConnectResponse extends Reply {
  private int retCode;
  private String remark;
  private int connectNo;
  private String pubKey;
  
  public final int getRetCode() { return retCode; }
  
  @Override
  public final void readBody(final PacketBuffer buf) {
    // All four values go into locals first and are assigned only after every read returns. If a
    // read throws, the previous field values stay intact and are not left half replaced.
    final int t_retCode = PacketCodec.readTaggedInt(buf);
    final String t_remark = PacketCodec.readTaggedString(buf);
    final int t_connectNo = PacketCodec.readTaggedInt(buf);
    final String t_pubKey = PacketCodec.readTaggedString(buf);
    
    retCode = t_retCode;
    remark = t_remark;
    connectNo = t_connectNo;
    pubKey = t_pubKey;
  }
  
  public final int getConnectNo() { return connectNo; }
  
  public final String getPubKey() { return pubKey; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("retCode", retCode)
      .append("remark", remark)
      .append("connectNo", connectNo)
      .append("pubKey", pubKey)
      .toString();
  }
}
