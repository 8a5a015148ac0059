/*
 * Decodes a reply of a return code and a counted list of UserStatus records. Each record holds a
 * uid, a basic status byte and a predefined status byte. No timestamp is read after the list.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class UserStatsResponse extends Reply {

    private int retCode;
    private List userStats; // UserStatus

    public UserStatsResponse() {
        userStats = new ArrayList();
    }

    public final List getUserStats() {
        return userStats;
    }

    @Override
    public final void readBody(PacketBuffer buf) {
        retCode = PacketCodec.readTaggedInt(buf);
        int v = PacketUtil.readVarInt(buf);
        for (int i = 0; i < v; i++) {
            // Skips the single byte that comes before each record's uid.
            buf.setPosition(buf.getPosition() + 1);

            String uid = PacketCodec.readTaggedString(buf);
            byte basicStatus = PacketCodec.readTaggedByte(buf);
            byte predefStatus = PacketCodec.readTaggedByte(buf);
            // Each status is appended in wire order, and the list returned by getUserStats is the
            // same list object.
            UserStatus userStatus = new UserStatus(uid, basicStatus, predefStatus);
            userStats.add(userStatus);
        }
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
                .append("retcode", retCode)
                .append("userstats", userStats)
                .toString();

    }

}
