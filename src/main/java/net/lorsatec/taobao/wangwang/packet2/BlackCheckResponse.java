package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.a.a.a.a.a;

public final class BlackCheckResponse extends Reply {
  private int retCode;
  private String blackId;
  private int timestamp;

  public final int getRetCode() {
    return this.retCode;
  }

  @Override
  public final void readBody(PacketBuffer buffer) {
    this.retCode = PacketCodec.readTaggedInt(buffer);
    this.blackId = PacketCodec.readTaggedString(buffer);
    this.timestamp = PacketCodec.readTaggedInt(buffer);
  }

  public final String getBlackId() {
    return this.blackId;
  }

  @Override
  public final String toString() {
    return new a(this)
      .a("retCode", this.retCode).a("blackId", this.blackId)
      .a("timestamp", this.timestamp).toString();
  }
}
