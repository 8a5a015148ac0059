/*
 * Decodes a reply that holds a return code, a string-to-string map and a contact id. After the
 * return code it checks three marker bytes and a one-byte entry count directly in the backing
 * array. A wrong marker or a zero count clears buf.enabled. It then reads that many untagged
 * key/value string pairs, and finally a tagged contact id.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.HashMap;
import java.util.Map;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContactDataResponse extends Reply {
    private int retCode;

    private Map data;

    private String contactId;

    public ContactDataResponse() {
        data = new HashMap();
    }

    public final int getRetCode() {
        return retCode;
    }

    @Override
    public final void readBody(PacketBuffer buf) {
        retCode = PacketCodec.readTaggedInt(buf);
        // expect 0a 40 40, then the entry count
        int pos = buf.getPosition();

        // A mismatch does not stop parsing; only the buffer's enabled flag is cleared, and the
        // reads below still run.
        if (buf.getData()[pos] != 0x0a) {
            buf.enabled = false;
        }
        pos++;

        if (buf.getData()[pos] != 0x40) {
            buf.enabled = false;
        }
        pos++;

        if (buf.getData()[pos] != 0x40) {
            buf.enabled = false;
        }
        pos++;

        // The mask makes the count unsigned, so a byte 0xC8 gives 200 entries rather than -56.
        int entries = buf.getData()[pos] & 0xff;

        if (entries == 0){
            buf.enabled = false;
        }
        pos++;

        // The position is moved only once, after all four header bytes have been checked through
        // the local index.
        buf.setPosition(pos);
        for (int i = 0; i < entries; i++) {
            String key = PacketCodec.readUntaggedString(buf);
            Object value = PacketCodec.readUntaggedString(buf);
            // With a duplicate key, the later value replaces the earlier one in the HashMap.
            data.put(key, value);
        }

        for (Object key : data.keySet()) {
        }

        contactId = PacketCodec.readTaggedString(buf);
    }

    public final Map getData() {
        return data;
    }

    public final String getContactId() {
        return contactId;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this).append("retCode", retCode).append(
            "pOhtData", data).append("contactId", contactId).toString();
    }

}
