/*
 * Reply for an incoming message: readBody reads the sender id, send time and a raw byte block,
 * decodes that block as a nested ContentPacket, and wraps the result in a MessageEnvelope built by
 * PacketUtil.createMessage, exposed through getMsg.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ReceivedMessage extends Reply {
  private String sendId;
  private int sendTime;
  private byte[] rawMsg;
  private MessageEnvelope msg;

  public final MessageEnvelope getMsg() {
    return this.msg;
  }

  @Override
  public final void readBody(PacketBuffer buffer) {
    this.sendId = PacketCodec.readTaggedString(buffer);
    this.sendTime = PacketCodec.readTaggedInt(buffer);
    this.rawMsg = PacketCodec.readTaggedBytes(buffer);
    ContentPacket msgTxt = new ContentPacket();
    // the content packet needs at least its 8-byte header
    if (this.rawMsg != null && this.rawMsg.length >= 8) {
      msgTxt.decode(this.rawMsg);
    } else {
      // A null block or one under 8 bytes yields empty content, and the packet keeps cmd 0, so the
      // type below stays 0.
      msgTxt.setContent("");
    }
    int msgType = 0;
    // Command 5 maps to type 2 and any other command to 0; e.g. a 20-byte block whose cmd is 5
    // gives type 2 and content decoded from its last 12 bytes.
    switch (msgTxt.getCmd()) {
      case 0x05:
        msgType = 2;
        break;
      default:
        break;
    }
    String content = msgTxt.getContent();
    this.msg = PacketUtil.createMessage(this.sendId,
            (byte) msgType, this.sendTime, content, msgTxt);
  }

  public final String getSendId() {
    return this.sendId;
  }

  public final int getSendTime() {
    return this.sendTime;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this).append("sendId", this.sendId)
            .append("sendTime", this.sendTime).append("msg", this.msg).toString();
  }
}
