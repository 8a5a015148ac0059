/*
 * Builds a group message request. writeBody emits an opcode byte, the contact id, the group id as
 * a long, the nickname and the message text, all tagged. getBodyLength measures the three strings,
 * so every string setter must be called before the first encode sizes the buffer. clearGroupId
 * resets the group id to zero and leaves the other fields alone.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class GroupMessageRequest extends Request {

    private byte opcode;

    private String contactId;

    private long groupId;

    private String nickname;

    private String szMessage;

    public final void clearGroupId()
    {
        // The group id is zero by default; this lets a reused request drop an earlier value.
        groupId = 0L;
    }

    /**
     * Setter of the property <tt>opcode</tt>
     * @param opcode  opcode to set.
     */
    public final void setOpcode(byte opcode) {
        this.opcode = opcode;
    }

    /**
     * Setter of the property <tt>nickname</tt>
     * @param nickname  nickname to set.
     */
    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public final void writeBody(PacketBuffer buffer)
    {
        // The fixed 27 in getBodyLength must stay in step with these five writes. Adding or
        // removing a field means changing both.
        PacketCodec.writeTaggedByte(buffer, opcode);
        PacketCodec.writeTaggedString(buffer, contactId);
        PacketCodec.writeTaggedLong(buffer, groupId);
        PacketCodec.writeTaggedString(buffer, nickname);
        PacketCodec.writeTaggedString(buffer, szMessage);
    }

    @Override
    public final int getCommandId() {
        return 16777297;
    }

    /**
     * Setter of the property <tt>szMessage</tt>
     * @param szMessage  szMessage to set.
     */
    public final void setSzMessage(String szMessage) {
        this.szMessage = szMessage;
    }

    @Override
    public final int getBodyLength()
    {
        int contactIdLength = PacketCodec.gbkLength(contactId);
        int nicknameLength = PacketCodec.gbkLength(nickname);
        int szMessageLength = PacketCodec.gbkLength(szMessage);
        // Twenty-seven fixed bytes plus three measured strings. For example, a contact id of 6, a
        // nickname of 4 and a message of 12 GBK bytes give 49.
        return 27 + contactIdLength + nicknameLength + szMessageLength;
    }

    /**
     * Setter of the property <tt>contactId</tt>
     * @param contactId  contactId to set.
     */
    public final void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public final int getHeaderFlags() {
        return 5;
    }

    @Override
    public final String toString() {
        return 
          (new ToStringBuilder(this))
                .append("opcode", opcode)
                .append("contactId", contactId)
                .append("groupId", groupId)
                .append("nickname", nickname)
                .append("szMessage", szMessage)
                .toString();
    }
}
