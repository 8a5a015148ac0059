/*
 * Decodes a contact query reply. readBody reads six fields in a fixed order: a tagged byte, the
 * contact id, a return code, two more strings and a question string. Only contactId, retCode and
 * question have getters; the other fields show up only through toString.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContactQueryReply extends Reply {

    private byte clientId;

    private String contactId;

    private int retCode;

    private String retLongId;

    private String retShowName;

    private String question;

    /**
     * Getter of the property <tt>contactId</tt>
     * @return  Returns the contactId.
     */
    public final String getContactId() {

        return this.contactId;
    }

    @Override
    public final void readBody(PacketBuffer buffer) {
        // Each tagged read advances the shared buffer position, so this order has to match the
        // wire layout exactly. Swapping two lines misreads every field after them.
        this.clientId = PacketCodec.readTaggedByte(buffer);
        this.contactId = PacketCodec.readTaggedString(buffer);
        this.retCode = PacketCodec.readTaggedInt(buffer);
        this.retLongId = PacketCodec.readTaggedString(buffer);
        this.retShowName = PacketCodec.readTaggedString(buffer);
        this.question = PacketCodec.readTaggedString(buffer);
    }

    /**
     * Getter of the property <tt>retCode</tt>
     * @return  Returns the retCode.
     */
    public final int getRetCode() {

        return this.retCode;
    }

    /**
     * Getter of the property <tt>question</tt>
     * @return  Returns the question.
     */
    public final String getQuestion() {

        // Remains null until readBody has run on this instance.
        return this.question;
    }

    @Override
    public final String toString() {
        return 
           (new ToStringBuilder(this))
           .append("clientid", clientId)
           .append("contactid", contactId)
           .append("retcode", retCode)
           .append("retlongid", retLongId)
           .append("retshowname", retShowName)
           .append("question", question)
           .toString();
    }
}
