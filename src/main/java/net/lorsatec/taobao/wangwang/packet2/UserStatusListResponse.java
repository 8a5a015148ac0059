/*
 * Reply with a return code followed by the same user status layout as UserStatsResponse2: a
 * variable-length count, then per entry one skipped byte, a user id and two status bytes, each
 * stored as a UserStatus.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class UserStatusListResponse extends Reply {
  private int retCode;
  private List userStatusList = new ArrayList();

  public final List getUserStatusList() {
    return this.userStatusList;
  }

  @Override
  public final void readBody(PacketBuffer buffer) {
    this.retCode = PacketCodec.readTaggedInt(buffer);
    // The count is read right after the code, so a count of 0 leaves the list empty and the buffer
    // just past the count.
    int i = PacketUtil.readVarInt(buffer);
    for (int j = 0; j < i; j++) {
      // skip one byte before each entry
      buffer.setPosition(1 + buffer.getPosition());
      String userId = PacketCodec.readTaggedString(buffer);
      byte basicStatus = PacketCodec.readTaggedByte(buffer);
      byte predefStatus = PacketCodec.readTaggedByte(buffer);
      UserStatus userStatus = new UserStatus(userId, basicStatus,
              predefStatus);
      this.userStatusList.add(userStatus);
    }
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this).append("retCode", this.retCode).
      append("userStatusList", this.userStatusList).toString();
  }
}
