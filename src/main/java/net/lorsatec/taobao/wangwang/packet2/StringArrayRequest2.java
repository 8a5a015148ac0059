/*
 * Request whose body is only the given string array, sent under command id 16777255 with header
 * flags 1.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class StringArrayRequest2 extends Request {
  private String[] strings;

  public StringArrayRequest2(String[] strings) {
    this.strings = strings;
  }

  @Override
  public final void writeBody(PacketBuffer buffer) {
    PacketCodec.writeStringArray(buffer, this.strings);
  }

  @Override
  public final int getCommandId() {
    return 16777255;
  }

  @Override
  public final int getBodyLength() {
    // 7 fixed bytes plus 4 per string plus each string's GBK length; {"ab","cde"} gives 7+8+2+3 =
    // 20.
    int i = 7 + this.strings.length * 4;
    for (int j = 0; j < this.strings.length; j++)
      i += PacketCodec.gbkLength(this.strings[j]);
    return i;
  }

  @Override
  public final int getHeaderFlags() {
    return 1;
  }
}
