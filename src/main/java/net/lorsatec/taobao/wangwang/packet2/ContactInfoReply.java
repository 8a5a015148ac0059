/*
 * Decodes a contact-info reply. readBody reads a return code and a type, skips two bytes, and
 * builds a ContactSummary from four tagged fields. It then reads a timestamp and three trailing
 * strings. Callers read the result through getRetCode and getContactInfo after Reply.parse has run
 * readBody.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContactInfoReply extends Reply {

    private int retCode;

    private byte type;

    private ContactSummary contactInfo;

    private int timestamp;

    private String companyName;

    private String question;

    private String answer;

    /**
     * Getter of the property <tt>retCode</tt>
     * @return  Returns the retCode.
     */
    public final int getRetCode() {

        return this.retCode;
    }

    @Override
    public final void readBody(PacketBuffer buffer)
    {
        this.retCode = PacketCodec.readTaggedInt(buffer);
        this.type = PacketCodec.readTaggedByte(buffer);
        // Skips two raw bytes without decoding them. Every later read depends on landing just past
        // them, so removing this shifts all the fields that follow.
        buffer.setPosition(buffer.getPosition() + 2);
        String contactId = PacketCodec.readTaggedString(buffer);
        String nickname = PacketCodec.readTaggedString(buffer);
        String importance = PacketCodec.readTaggedString(buffer);
        long groupId = PacketCodec.readTaggedLong(buffer);
        // The four values go into one ContactSummary in the constructor's order: id, nickname,
        // importance, group id.
        this.contactInfo = new ContactSummary(contactId, nickname, importance, groupId);
        this.timestamp = PacketCodec.readTaggedInt(buffer);
        this.companyName = PacketCodec.readTaggedString(buffer);
        this.question = PacketCodec.readTaggedString(buffer);
        this.answer = PacketCodec.readTaggedString(buffer);
    }

    /**
     * Getter of the property <tt>contactInfo</tt>
     * @return  Returns the contactInfo.
     */
    public final ContactSummary getContactInfo() {

        // Stays null until readBody has run.
        return this.contactInfo;
    }

    @Override
    public final String toString() {
        return 
         (new ToStringBuilder(this))
                   .append("retCode", retCode)
                   .append("type", type)
                   .append("contactInfo", contactInfo)
                   .append("timestamp", timestamp)
                   .append("companyname", companyName)
                   .append("question", question)
                   .append("answer", answer)
                   .toString();
    }
}
