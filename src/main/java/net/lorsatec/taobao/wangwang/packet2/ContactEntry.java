/*
 * Models one contact with a mask, id, nickname, importance and group id. It is filled either
 * through the full constructor or through the no-argument one plus setters. ContactListPacket
 * writes these fields in mask, id, nickname, importance, group id order, and encodedSize reports
 * the size counted for that.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import org.apache.commons.lang.builder.ToStringBuilder;

//Enclosed in 5
public final class ContactEntry {
  private long mask;
  private String contactId;
  private String nickname;
  private String importance;
  private long groupId;
  
  public ContactEntry(final long mask, final String contactId, final String nickname, final String importance, final long groupId) {
    this.mask = mask;
    this.contactId = contactId;
    this.nickname = nickname;
    this.importance = importance;
    this.groupId = groupId;
  }
  
  /**
   * Strings start null and both longs start 0 until setters run. After construction the mask can
   * change only through setMaskTwo.
   */
  public ContactEntry() {
    
  }
    
  /**
   * 34 is the fixed part, and the gbkLength of the id, nickname and importance is added to it. For
   * example, lengths 5, 4 and 2 give 45.
   */
  public final int encodedSize() {
    return 34 + PacketCodec.gbkLength(contactId) + PacketCodec.gbkLength(nickname) + PacketCodec.gbkLength(importance);
  }
  
  public final void setGroupId(final long groupId) { this.groupId = groupId; }
  
  public final void setContactId(final String contactId) { this.contactId = contactId; }
  
  public final long getMask() { return mask; }
  
  public final void setNickname(final String nickname) { this.nickname = nickname; }
  
  public final String getContactId() { return contactId; }
  
  public final void setImportance(final String importance) { this.importance = importance; }
  
  public final String getNickname() { return nickname; }
  
  public final String getImportance() { return importance; }
  
  public final long getGroupId() { return groupId; }
  
  /**
   * Sets the mask to 2 whatever it held before. This is the only way to change the mask after
   * construction.
   */
  public final void setMaskTwo() { this.mask = 2; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("mask", mask)
      .append("contactid", contactId)
      .append("nickname", nickname)
      .append("importance", importance)
      .append("groupid", groupId)
      .toString();
  }
}
