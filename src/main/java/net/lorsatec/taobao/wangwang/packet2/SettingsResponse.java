/*
 * Decodes a settings reply into a return code and three single-byte flags, for adding contacts,
 * sending messages and search. None of them has a getter, so they are visible only through
 * toString.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class SettingsResponse extends Reply {
  private int retCode;
  private byte addContactFlag;
  private byte sendMsgFlag;
  private byte enableSearch;
  
  @Override
  public final void readBody(final PacketBuffer rawPacket) {
    // Each read advances rawPacket, so the int and the three bytes must be taken in exactly this
    // order.
    retCode = PacketCodec.readTaggedInt(rawPacket);
    addContactFlag = PacketCodec.readTaggedByte(rawPacket);
    sendMsgFlag = PacketCodec.readTaggedByte(rawPacket);
    enableSearch = PacketCodec.readTaggedByte(rawPacket);
  }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("retCode", retCode)
      .append("addcontactFlag", addContactFlag)
      .append("sendmsgFlag", sendMsgFlag)
      .append("enableSearch", enableSearch)
      .toString();
  }
}
