/*
 * Mutable holder for the fields of an outer packet header, with defaults starter -120, major 6,
 * encrypt 1 and packLen 24, and every other numeric field 0. Nothing here reads or writes bytes:
 * callers set fields through the setters, read them back through the getters, and toString dumps
 * them all. getExtDataLength is the one derived value, the size of the extension string as
 * PacketCodec.gbkSizeWithHeader reports it.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.config.ImConstants;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * cmd is an int here, unlike the short cmd in BasePacket's 8-byte header.
 */
public final class PacketHeader {
  private String extData;
  private String encryptKey;
  private int propertyNum;
  /**
   * validate, propertyNum and extDataLen have no setters in this class, so any instance reports
   * true, 0 and 0 for them in toString.
   */
  private boolean validate = true;

  /**
   * packLen is fixed at 24; getPackLen returns it and nothing in this class changes it.
   */
  private int packLen = 24;
  private int extDataLen;
  /**
   * starter, major, minor and the flag bytes each have a getter and setter pair, and only their
   * defaults differ.
   */
  private byte starter = -120;
  private byte major = 6;
  private byte minor = 0;
  private byte msgType = 0;
  private byte encrypt = 1;
  private byte compress = 0;
  private byte encode = 0;
  private byte lrc = 0;
  private int seq = 0;
  private int bodyLength = 0;
  private int cmd = 0;
  private short cc = 0;
  private short reserved = 0;

  public final void setExtData(String extData) {
    this.extData = extData;
  }

  /**
   * Returns 0 when extData is null or empty, so an empty string sizes the same as no string;
   * otherwise the result is whatever gbkSizeWithHeader returns for the string.
   */
  public final int getExtDataLength() {
    int i = 0;
    if ((this.extData != null) && (this.extData.length() != 0)) {
      String extData = this.extData;
      String encoding = ImConstants.encoding;
      i = PacketCodec.gbkSizeWithHeader(extData);
    }
    return i;
  }

  public final void setStarter(byte starter) {
    this.starter = starter;
  }

  public final void setSeq(int seq) {
    this.seq = seq;
  }

  public final void setEncryptKey(String encryptKey) {
    this.encryptKey = encryptKey;
  }

  public final String getEncryptKey() {
    return this.encryptKey;
  }

  public final void setCc(short cc) {
    this.cc = cc;
  }

  public final byte getStarter() {
    return this.starter;
  }

  public final void setMajor(byte major) {
    this.major = major;
  }

  public final void setBodyLength(int bodyLength) {
    this.bodyLength = bodyLength;
  }

  public final void setReserved(short reserved) {
    this.reserved = reserved;
  }

  public final int getPackLen() {
    return this.packLen;
  }

  public final void setMinor(byte minor) {
    this.minor = minor;
  }

  public final void setCmd(int cmd) {
    this.cmd = cmd;
  }

  public final void setMsgType(byte msgType) {
    this.msgType = msgType;
  }

  public final byte getMajor() {
    return this.major;
  }

  public final void setEncrypt(byte encrypt) {
    this.encrypt = encrypt;
  }

  public final byte getMinor() {
    return this.minor;
  }

  public final void setCompress(byte compress) {
    this.compress = compress;
  }

  public final byte getMsgType() {
    return this.msgType;
  }

  public final void setEncode(byte encode) {
    this.encode = encode;
  }

  public final byte getEncrypt() {
    return this.encrypt;
  }

  public final void setLrc(byte lrc) {
    this.lrc = lrc;
  }

  public final byte getCompress() {
    return this.compress;
  }

  public final byte getEncode() {
    return this.encode;
  }

  public final byte getLrc() {
    return this.lrc;
  }

  public final int getSeq() {
    return this.seq;
  }

  public final int getBodyLength() {
    return this.bodyLength;
  }

  public final int getCmd() {
    return this.cmd;
  }

  public final short getCc() {
    return this.cc;
  }

  public final short getReserved() {
    return this.reserved;
  }

  public final String getExtData() {
    return this.extData;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this).append("starter", this.starter)
            .append("major", this.major).append("minor", this.minor)
            .append("msgtype", this.msgType).append("encrypt", this.encrypt)
            .append("compress", this.compress).append("encode", this.encode)
            .append("lrc", this.lrc).append("seq", this.seq)
            .append("bodyLength", this.bodyLength).append("cmd", this.cmd).
            append("cc", this.cc).append("reserved", this.reserved)
            .append("extdata", this.extData).append("encryptKey", this.encryptKey).
            append("validate", this.validate).append("packlen", this.packLen)
            .append("propertyNum", this.propertyNum)
            .append("extdatalen", this.extDataLen).toString();
  }
}
