/*
 * Decodes a reply of a return code, a counted list of ContactSummary records and a timestamp. Each
 * record holds an id, a name, an importance value and a group id.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContactsResponse extends Reply {

    private int retCode;
    private List contacts; // ContactSummary
    private int timestamp;

    public ContactsResponse() {
        contacts = new ArrayList();
    }

    public final List getContacts() {
        return contacts;
    }

    @Override
    public final void readBody(PacketBuffer buf) {
        retCode = PacketCodec.readTaggedInt(buf);

        int left = PacketUtil.readVarInt(buf);

        for (int i = 0; i < left; i++) {
            // One leading byte is skipped before each record. With a count of 0, the timestamp is
            // read right after the count.
            buf.setPosition(buf.getPosition() + 1);
            String id = PacketCodec.readTaggedString(buf);
            String name = PacketCodec.readTaggedString(buf);
            String importance = PacketCodec.readTaggedString(buf);
            long groupId = PacketCodec.readTaggedLong(buf);
            ContactSummary summary = new ContactSummary(id, name, importance, groupId);
            contacts.add(summary);
        }

        timestamp = PacketCodec.readTaggedInt(buf);
    }

    public final int getTimestamp() {
        return timestamp;
    }
    @Override
    public final String toString() {
        return new ToStringBuilder(this)
        .append("retcode", retCode)
        .append("contacts", contacts)
        .append("timestamp", timestamp)
        .toString();
    }

}
