/*
 * Value object for one received message: sender id, type byte, send time, the extracted text, the
 * ContentPacket it came from, and an optional MessageInfo. Fields are set once in a constructor
 * and only read afterwards. The five-argument form leaves cntOp null, so callers of getCntOp must
 * expect null. ReceivedMessage builds these through PacketUtil.createMessage.
 */
package net.lorsatec.taobao.wangwang.packet2;

import org.apache.commons.lang.builder.ToStringBuilder;

public final class MessageEnvelope {
  private String fromId;
  private byte type;
  private int sendTime;
  private String parsedMsg;
  private ContentPacket msgTxt;
  private MessageInfo cntOp;

  public MessageEnvelope(String fromId, byte type, int sendTime, String parsedMsg, ContentPacket msgTxt) {
    this.fromId = fromId;
    this.type = type;
    this.sendTime = sendTime;
    this.parsedMsg = parsedMsg;
    this.msgTxt = msgTxt;
  }

  /**
   * The only constructor that sets cntOp.
   */
  public MessageEnvelope(String fromId, byte type, int sendTime, String parsedMsg, ContentPacket msgTxt, MessageInfo cntOp) {
    this.fromId = fromId;
    this.type = type;
    this.sendTime = sendTime;
    this.parsedMsg = parsedMsg;
    this.msgTxt = msgTxt;
    this.cntOp = cntOp;
  }

  public final MessageInfo getCntOp() {
    return this.cntOp;
  }

  public final ContentPacket getMsgTxt() {
    return this.msgTxt;
  }

  public final String getParsedMsg() {
    return this.parsedMsg;
  }

  public final String getFromId() {
    return this.fromId;
  }

  public final byte getType() {
    return this.type;
  }

  public final int getSendTime() {
    return this.sendTime;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("fromId", this.fromId).append("type", this.type)
      .append("sendTime", this.sendTime).append("paserMsg", this.parsedMsg)
      .append("msgTxt", this.msgTxt).append("cntOp", this.cntOp).
      toString();
  }
}
