/*
 * Request that sends a batch of ContactEntry records added one by one through addContact.
 * writeBody puts down a two-byte header and a four-byte count, then writes each entry as a marker
 * byte followed by its five tagged fields. getBodyLength sums the entries' encodedSize values on
 * top of a fixed part.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContactListPacket extends Request {
  /**
   * Raw list of ContactEntry objects in insertion order. writeBody and getBodyLength cast every
   * element, so any other type added here fails there.
   */
  List contacts;
  
  public ContactListPacket() {
    contacts = new ArrayList();
  }
  
  public final void addContact(final ContactEntry contact) {
    contacts.add(contact);
  }
  
  @Override
  public final void writeBody(final PacketBuffer buf) {
    final int position = buf.getPosition();
    
    //Tag 9 header
    buf.getData()[position] = 80;
    buf.getData()[position + 1] = 9;
    
    //Write count
    PacketCodec.writeInt(buf.getData(), contacts.size(), position + 2);
    // writeInt only receives the array and an offset, so it cannot move the position. The position
    // is therefore advanced by hand past the two header bytes and the four count bytes.
    buf.setPosition(position + 2 + 4);
    
    for(Iterator iterator = contacts.iterator(); iterator.hasNext();) {
      ContactEntry contactEntry = (ContactEntry)iterator.next();
      int buffPosition = buf.getPosition();
      // Uses the same direct-array write as the header. The marker byte 5 is stored, and the
      // position is stepped by one so the tagged writes that follow land after it.
      buf.getData()[buffPosition] = 5;
      buf.setPosition(buffPosition + 1);
      
      PacketCodec.writeTaggedLong(buf, contactEntry.getMask());
      PacketCodec.writeTaggedString(buf, contactEntry.getContactId());
      PacketCodec.writeTaggedString(buf, contactEntry.getNickname());
      PacketCodec.writeTaggedString(buf, contactEntry.getImportance());
      PacketCodec.writeTaggedLong(buf, contactEntry.getGroupId());
    }
  }
  
  @Override
  public final int getCommandId() { return 0x0100000F; }
  @Override
  public final int getBodyLength() {
    // Adds 7, plus one per entry, plus each entry's encodedSize. For example, two entries of size
    // 40 give 7 + 2 + 80 = 89.
    int i = 5 + 2 + contacts.size();
    for(Iterator it = contacts.iterator();it.hasNext();) {
      ContactEntry de = (ContactEntry)it.next();
      i += de.encodedSize();
    }
    return i;
  }
  @Override
  public final int getHeaderFlags() { return 1; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("contacts", contacts)
      .toString();
  }
}
