/*
 * Decodes a reply with a return code followed by a counted list of ContactEntry records. Each
 * record holds a group id, an id, a nickname, an importance level and a last login time. The
 * decoder skips one byte after the count and one byte after each record.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContactListResponse extends Reply {

    private int retCode;
    private int timestamp;
    private List contactList; // ContactEntry


    public ContactListResponse() {
        contactList = new ArrayList();
    }

    public final int getRetCode() {
        return retCode;
    }

    @Override
    public final void readBody(PacketBuffer buf) {
        retCode = PacketCodec.readTaggedInt(buf);
        int entries = PacketUtil.readVarInt(buf);
        // Skips the single byte that sits between the count and the first record.
        buf.setPosition(buf.getPosition() + 1);

        for (int i = 0; i < entries; i++) {
            long groupId = PacketCodec.readTaggedLong(buf);
            String taobaoId = PacketCodec.readTaggedString(buf);
            String nickName = PacketCodec.readTaggedString(buf);
            String importanceLevel = PacketCodec.readTaggedString(buf);
            long lastLoginTime = PacketCodec.readTaggedLong(buf);
            
            ContactEntry contactEntry = new ContactEntry(groupId, taobaoId,
                nickName, importanceLevel, lastLoginTime);

            contactList.add(contactEntry);
            // Skips the byte that follows each record. With 2 records, 1 + 2 = 3 bytes are skipped
            // in total.
            buf.setPosition(buf.getPosition() + 1);
        }

    }

    public final List getContactList() {
        // Returns the list this object holds, not a copy.
        return contactList;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
            .append("retcode_", retCode)
            .append("contactList_", contactList)
            .append("timestamp_", timestamp)
            .toString();
    }

}
