/*
 * Request carrying a client id byte, a contact id string and a support flag, written in that order
 * as tagged fields under command id 16777270 with header flags 3. The one-argument constructor
 * sets both the client id and the flag to 1, while the no-argument one leaves them 0 and the
 * contact id null.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ClientIdRequest extends Request {
  private byte clientId;
  private String contactId;
  private int supportFlag;

  public ClientIdRequest() {
  }

  public ClientIdRequest(String contactId) {
    this.clientId = 1;
    this.contactId = contactId;
    this.supportFlag = 1;
  }

  @Override
  public final void writeBody(PacketBuffer buffer) {
    PacketCodec.writeTaggedByte(buffer, this.clientId);
    PacketCodec.writeTaggedString(buffer, this.contactId);
    PacketCodec.writeTaggedInt(buffer, this.supportFlag);
  }

  @Override
  public final int getCommandId() {
    return 16777270;
  }

  @Override
  public final int getBodyLength() {
    // 13 fixed bytes plus the contact id's GBK length; if gbkLength returns 6, the body is 19
    // bytes.
    return 13 + PacketCodec.gbkLength(this.contactId);
  }

  @Override
  public final int getHeaderFlags() {
    return 3;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this)
            .append("clientid", this.clientId)
            .append("contantid", this.contactId)
            .append("suppert_flag", this.supportFlag).toString();
  }
}
