/*
 * Request that sends one tagged int given at construction. The body length stays fixed at 6
 * whatever the value.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class ValuePacket extends Request {
  private int value;
  
  public ValuePacket(final int value) {
    this.value = value;
  }
  @Override
  public final void writeBody(final PacketBuffer buf) { PacketCodec.writeTaggedInt(buf, value); }
  @Override
  public final int getCommandId() { return 0x0100001F; }
  @Override
  public final int getBodyLength() { return 6; }
  @Override
  public final int getHeaderFlags() { return 1; }
}
