/*
 * Reply whose body is a variable-length count followed by that many user status entries, each a
 * user id and two status bytes, collected as UserStatus objects in userStats.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class UserStatsResponse2 extends Reply {
  private List userStats = new ArrayList();

  public final List getUserStats() {
    return this.userStats;
  }

  /**
   * Replacing the list here means a later readBody appends into the new list rather than the old
   * one.
   */
  public final void setUserStats(List userStats) {
    this.userStats = userStats;
  }

  @Override
  public final void readBody(PacketBuffer buffer) {
    int i = PacketUtil.readVarInt(buffer);
    // The list is never cleared, so a second readBody on the same object adds to the entries
    // already there.
    for (int j = 0; j < i; j++) {
      // skip one byte before each entry
      buffer.setPosition(1 + buffer.getPosition());
      String userId = PacketCodec.readTaggedString(buffer);
      byte basicStatus = PacketCodec.readTaggedByte(buffer);
      byte predefStatus = PacketCodec.readTaggedByte(buffer);
      UserStatus userStatus = new UserStatus(userId, basicStatus, predefStatus);
      this.userStats.add(userStatus);
    }
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this).append("userstats", this.userStats).toString();
  }
}
