/*
 * Decodes a reply of a return code, an array of contact names and a timestamp. It copies the array
 * into a list in array order.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContactNameListResponse extends Reply {

    private int retCode;

    private List contactList; // 保存的都是String

    private int timestamp;

    public ContactNameListResponse() {
        contactList = new ArrayList();
    }

    public final int getRetCode() {
        return retCode;
    }

    @Override
    public final void readBody(PacketBuffer buf) {
        retCode = PacketCodec.readTaggedInt(buf);

        // An empty array leaves the list empty, because the list is already created in the
        // constructor.
        String[] strings = PacketUtil.readStrings(buf);

        for (int i = 0; i < strings.length; i++) {
            contactList.add(strings[i]);
        }

        timestamp = PacketCodec.readTaggedInt(buf);

    }

    public final List getContactList() {
        return contactList;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
            .append("retCode", retCode)
            .append("contactList", contactList)
            .append("timestamp", timestamp)
            .toString();
    }

}
