/*
 * Decodes a contact list reply into Contact2 objects: a tagged return code, a variable-length
 * count, that many contact records, then a trailing tagged timestamp. The contacts list is created
 * once and readBody only appends to it, so parsing twice into the same instance piles up entries.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class ContactListReply extends Reply {

    private int retCode;

    private List contacts = new ArrayList();

    private int timestamp;

    /**
     * Getter of the property <tt>contacts</tt>
     * @return  Returns the contacts.
     */
    public final List getContacts() {

        return this.contacts;
    }

    @Override
    public final void readBody(PacketBuffer buffer)
    {
    	this.retCode = PacketCodec.readTaggedInt(buffer);
    	int count = PacketUtil.readVarInt(buffer);
        // Ends at the declared count or when the position reaches the end of the data array,
        // whichever comes first. The position check is made before each record, not inside it.
        for(int i = 0; i < count && buffer.getPosition() < buffer.getData().length; i++)
        {
            int pos = buffer.getPosition();
            // Each record starts with one byte that is skipped unread before the tagged fields.
            buffer.setPosition(pos + 1);
            String contactId = PacketCodec.readTaggedString(buffer);
            String nickname = PacketCodec.readTaggedString(buffer);
            byte age = PacketCodec.readTaggedByte(buffer);
            byte gender = PacketCodec.readTaggedByte(buffer);
            String city = PacketCodec.readTaggedString(buffer);
            byte basicstats = PacketCodec.readTaggedByte(buffer);
            Contact2 user = new Contact2(contactId, nickname, age, gender, city, basicstats);
            contacts.add(user);
        }

        this.timestamp = PacketCodec.readTaggedInt(buffer);
    }

    @Override
    public final String toString() {
        return 
          (new ToStringBuilder(this))
               .append("retcode", retCode)
               .append("userlist", contacts)
               .append("timestamp", timestamp)
               .toString();
    }
}
