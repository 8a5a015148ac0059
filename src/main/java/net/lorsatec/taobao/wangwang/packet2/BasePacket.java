/*
 * Base for packets framed by an 8-byte header (header length, compress flag, 2-byte command,
 * 4-byte ack sequence) followed by a subclass body. encode sizes the array with bodySize, fills
 * the header, then lets writeBody fill the rest, and decode reads the header back before handing
 * the array to readBody.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public abstract class BasePacket {
  protected short cmd;
  protected byte headLen = 8;
  protected byte compress = 0;
  protected int ackSeq = 0;

  public final void setAckSeq(int ackSeq) {
    this.ackSeq = ackSeq;
  }

  protected abstract void writeBody(PacketBuffer buffer);

  public final void setCmd(short cmd) {
    this.cmd = cmd;
  }

  protected abstract void readBody(byte[] buffer);

  protected abstract int bodySize();

  public final void decode(byte[] buffer) {
    this.headLen = buffer[0];
    this.compress = buffer[1];
    this.cmd = PacketCodec.bytesToBigShort(buffer, 2);
    this.ackSeq = PacketCodec.bytesToInt(buffer, 4);
    // readBody receives the full array, header included, so subclasses must start their own
    // reading at offset 8.
    readBody(buffer);
  }

  public final short getCmd() {
    return this.cmd;
  }

  public final int getAckSeq() {
    return this.ackSeq;
  }

  public final byte[] encode() {
    int i = bodySize();
    // The array is always 8 + bodySize bytes, whatever headLen holds; e.g. a 5-byte body gives 13
    // bytes.
    byte[] bytes = new byte[8 + i];
    bytes[0] = this.headLen;
    bytes[1] = this.compress;
    PacketCodec.writeShort(bytes, this.cmd, 2);
    PacketCodec.writeInt(bytes, this.ackSeq, 4);
    PacketBuffer packetBuffer = new PacketBuffer();
    packetBuffer.setPosition(8);
    packetBuffer.setData(bytes);
    writeBody(packetBuffer);
    return packetBuffer.getData();
  }
}
