/*
 * Reply listing messages posted to one tribe: after the tribe id and an offline flag, readBody
 * reads a variable-length count and then that many records of sender id, type byte, text and send
 * time. Each record becomes an IncomingMessage appended to tribeMsgList.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class TribeMessagesResponse extends Reply {
  private String tribeId;
  private byte offlineFlag;
  private List tribeMsgList = new ArrayList();

  public final String getTribeId() {
    return this.tribeId;
  }

  @Override
  public final void readBody(PacketBuffer buffer) {
    this.tribeId = PacketCodec.readTaggedString(buffer);
    this.offlineFlag = PacketCodec.readTaggedByte(buffer);
    int i = PacketUtil.readVarInt(buffer);
    // skip one byte
    buffer.setPosition(1 + buffer.getPosition());
    for (int j = 0; j < i; j++) {
      String fromId = PacketCodec.readTaggedString(buffer);
      byte msgType = PacketCodec.readTaggedByte(buffer);
      String msg = PacketCodec.readTaggedString(buffer);
      int sendTime = PacketCodec.readTaggedInt(buffer);
      IncomingMessage incomingMessage = new IncomingMessage(fromId, msgType, msg, sendTime);
      this.tribeMsgList.add(incomingMessage);
      buffer.setPosition(1 + buffer.getPosition());
    }
  }

  public final byte getOfflineFlag() {
    return this.offlineFlag;
  }

  public final List getTribeMsgList() {
    return this.tribeMsgList;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this).append("tribe_id", this.tribeId)
            .append("offline_flag", this.offlineFlag).append("tribe_msg_list", this.tribeMsgList)
            .toString();
  }
}
