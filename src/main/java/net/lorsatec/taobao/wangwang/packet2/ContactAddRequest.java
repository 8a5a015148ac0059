package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Request to add a contact. supportFlag is 0 unless markSupported sets it to 1.
 */
public final class ContactAddRequest extends Request {

    private ContactSummary contactInfo;

    private byte type;

    private String message;

    private int supportFlag;

    public final void markSupported()
    {
        this.supportFlag = 1;
    }

    /**
     * Setter of the property <tt>type</tt>
     * @param type  type to set.
     */
    public final void setType(byte type) {
        this.type = type;
    }

    /**
     * Setter of the property <tt>message</tt>
     * @param message  message to set.
     */
    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * Setter of the property <tt>contactInfo</tt>
     * @param contactInfo  contactInfo to set.
     */
    public final void setContactInfo(ContactSummary contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * contactInfo must be set before this runs, or the call fails on null. Two raw bytes, 9 and 4,
     * come before the contact fields. Importance is written as a tagged string.
     */
    @Override
    public final void writeBody(PacketBuffer buffer)
    {
        PacketCodec.writeRawByte(buffer, (byte)9);
        PacketCodec.writeRawByte(buffer, (byte)4);
        PacketCodec.writeTaggedString(buffer, contactInfo.getContactId());
        PacketCodec.writeTaggedString(buffer, contactInfo.getNickName());
        PacketCodec.writeTaggedString(buffer, contactInfo.getImportance());
        PacketCodec.writeTaggedLong(buffer, contactInfo.getGroupId());
        PacketCodec.writeTaggedByte(buffer, type);
        PacketCodec.writeTaggedString(buffer, message);
        PacketCodec.writeTaggedInt(buffer, supportFlag);
    }

    @Override
    public final int getCommandId() {
        return 16777296;
    }

    @Override
    public final int getBodyLength()
    {
        // contactInfo must be set first. The total is 14 fixed bytes plus the contact's encoded
        // size plus the message length. For example, 30 and 10 give 54.
        int contactLenght = contactInfo.encodedSize();
        int mesLength = PacketCodec.gbkLength(message);
        return 14 + contactLenght + mesLength;
    }

    @Override
    public final int getHeaderFlags() {
        // The flag 4 is written as the first body byte.
        return 4;
    }

    @Override
    public final String toString() {
        return 
         (new ToStringBuilder(this))
                   .append("contactInfo", contactInfo)
                   .append("type", type)
                   .append("message", message)
                   .append("supportflag", supportFlag)
                   .toString();
    }
}
