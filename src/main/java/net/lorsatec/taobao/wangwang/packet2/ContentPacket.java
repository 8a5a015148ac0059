/*
 * BasePacket whose body is one string in ImConstants.encoding with no length prefix, running from
 * byte 8 to the end of the array. bodySize counts it with gbkLength, writeBody copies the encoded
 * bytes straight into the array that BasePacket.encode allocated, and readBody decodes everything
 * after the header.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.io.UnsupportedEncodingException;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContentPacket extends BasePacket {
  private String content;

  public final String getContent() {
    return this.content;
  }

  public final void setContent(String content) {
    this.content = content;
  }

  @Override
  protected final void writeBody(PacketBuffer buffer) {
    try {
      byte[] bytes = this.content.getBytes(ImConstants.encoding);
      // Copies into the backing array at the current position (8 when called from encode) without
      // advancing it; the copy fits only when bodySize gave at least bytes.length.
      System.arraycopy(bytes, 0, buffer.getData(), buffer.getPosition(), bytes.length);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  /**
   * An array shorter than 8 bytes gives a negative body size and the allocation throws;
   * ReceivedMessage checks the length before calling decode.
   */
  @Override
  protected final void readBody(byte[] data) {
    // the body follows the 8-byte header
    byte[] body = new byte[data.length - 8];
    System.arraycopy(data, 8, body, 0, body.length);
    try {
      this.content = PacketCodec.decodeString(body, ImConstants.encoding);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected final int bodySize() {
    return PacketCodec.gbkLength(this.content);
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this).append("content", this.content)
            .append("headLen", this.headLen).append("compress", this.compress)
            .append("cmd", this.cmd).append("ackSeq", this.ackSeq).toString();
  }
}
