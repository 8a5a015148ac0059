/*
 * Holds a contact's id, nickname, importance and group id, all fixed at construction and readable
 * through getters. Unlike ContactEntry it has no mask and no setters. encodedSize gives the byte
 * count used for these fields.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContactSummary {
  private String contactId;
  private String nickName;
  private String importance;
  private long groupId;
  
  public ContactSummary(final String contactId, final String nickName, final String importance, final long groupId) {
    this.contactId = contactId;
    this.nickName = nickName;
    this.importance = importance;
    this.groupId = groupId;
  }
  
  public final String getContactId() { return contactId; }
  
  public final String getNickName() { return nickName; }
  
  public final String getImportance() { return importance; }
  
  public final long getGroupId() { return groupId; }
  
  /**
   * 25 is the fixed part, and the gbkLength of the id, nickname and importance is added to it. For
   * example, lengths 5, 4 and 2 give 36.
   */
  public final int encodedSize() {
    return PacketCodec.gbkLength(contactId) + 25 + PacketCodec.gbkLength(nickName) + PacketCodec.gbkLength(importance);
  }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("contactId", contactId)
      .append("nickName", nickName)
      .append("importance", importance)
      .append("groupId", groupId)
      .toString();
  }
}
