/*
 * Reply carrying a type byte and a remark string, read in that order by readBody; the two getters
 * return whatever was last read, or 0 and null before any read.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class RemarkResponse2 extends Reply {
  private byte type;
  private String remark;

  public final byte getType() {
    return this.type;
  }

  @Override
  public final void readBody(PacketBuffer buffer) {
    this.type = PacketCodec.readTaggedByte(buffer);
    this.remark = PacketCodec.readTaggedString(buffer);
  }

  public final String getRemark() {
    return this.remark;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this)
            .append("type", this.type).append("remark", this.remark).toString();
  }
}
