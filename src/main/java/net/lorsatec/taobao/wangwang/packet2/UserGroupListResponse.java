/*
 * Decodes a reply of a return code, a counted list of GroupInfo records and a timestamp. Each
 * record holds a group id, a parent group id and a name. One byte is skipped before each record.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class UserGroupListResponse extends Reply {

    private int retCode;
    private List userGroupList;
    private int timestamp;

    public UserGroupListResponse() {
        userGroupList = new ArrayList();
    }

    public final List getUserGroupList() {
        return userGroupList;
    }

    @Override
    public final void readBody(PacketBuffer buf) {
        retCode = PacketCodec.readTaggedInt(buf);
        int total = PacketUtil.readVarInt(buf);
        buf.getData();

        for (int loop = 0; loop < total; loop++) {
            // Skips the leading byte of each record. With a total of 0, the timestamp is read
            // right after the count.
            buf.setPosition(buf.getPosition() + 1);
            long groupId = PacketCodec.readTaggedLong(buf);
            long parentGroupId = PacketCodec.readTaggedLong(buf);
            String name = PacketCodec.readTaggedString(buf);
            // Each record is appended in wire order, so the list order matches the order the
            // groups were sent.
            GroupInfo user_group = new GroupInfo(groupId, parentGroupId, name);
            userGroupList.add(user_group);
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
        .append("userGroupList", userGroupList)
        .append("timestamp", timestamp)
        .toString();
    }

}
