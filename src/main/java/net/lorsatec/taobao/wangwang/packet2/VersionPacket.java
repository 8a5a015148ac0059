/*
 * Request that sends one tagged version string supplied at construction. The body length is 6 plus
 * the version's gbkLength.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class VersionPacket extends Request {
  private String version;
  
  public VersionPacket(final String version) {
    this.version = version;
  }
  
  @Override
  public final void writeBody(final PacketBuffer body) {
    PacketCodec.writeTaggedString(body, version);
  }
  @Override
  public final int getCommandId() { return 0x01000002; }
  @Override
  public final int getBodyLength() { return PacketCodec.gbkLength(version) + 6; }
  @Override
  public final int getHeaderFlags() { return 1; }
  
  @Override
  public final String toString() {
    // charset and serviceId are not declared in this class, so they come from Request. They are
    // printed under the labels encodeType and propertyNum.
    return new ToStringBuilder(this)
      .append("encodeType", charset)
      .append("propertyNum", serviceId)
      .append("version", version)
      .toString();
  }
}
