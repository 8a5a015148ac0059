/*
 * Request carrying a single tagged contact id string. The id is set through setContactId, which
 * must run before the body is written or sized.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContactIdPacket extends Request {
  private String contactId;
  
  public final void setContactId(final String contactId) { this.contactId = contactId; }

  @Override
  public final void writeBody(final PacketBuffer buf) {
    PacketCodec.writeTaggedString(buf, contactId);
  }
  
  @Override
  public final int getCommandId() { return 0x12000204; }
  /**
   * 6 fixed bytes plus the gbkLength of contactId, so an id of length 8 gives 14.
   */
  @Override
  public final int getBodyLength() { return PacketCodec.gbkLength(contactId) + 6; }
  @Override
  public final int getHeaderFlags() { return 2; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("contantid", contactId)
      .toString();
  }
}
