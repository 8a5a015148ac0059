/*
 * Login request with ten fields written in a fixed order: token flag, connect number, password,
 * client version, language, timestamp flag, an int array of timestamps, a string array of
 * hardcodes, then the hardcheck and rid strings. The full constructor takes the variable values
 * and fixes tokenFlag 0, language 2052 and timestampFlag 15. getBodyLength walks the same fields
 * as writeBody, with the two arrays adding 4 bytes per element plus each hardcode's GBK length.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class LoginRequest2 extends Request {
  private byte tokenFlag;
  private int connectNo;
  private String password;
  private String clientVersion;
  private int language;
  private int timestampFlag;
  private int[] timestampList;
  private String[] hardcode;
  private String hardcheck;
  private String rid;

  /**
   * Leaves every field at its default, including null arrays and strings.
   */
  public LoginRequest2() {
  }

  public LoginRequest2(int connectNo, String password, String clientVersion, int[] timestampList, String[] hardcode, String hardcheck, String rid) {
    this.tokenFlag = 0;
    this.connectNo = connectNo;
    this.password = password;
    this.clientVersion = clientVersion;
    this.language = 2052;
    this.timestampFlag = 15;
    this.timestampList = timestampList;
    this.hardcode = hardcode;
    this.hardcheck = hardcheck;
    this.rid = rid;
  }

  @Override
  public final void writeBody(PacketBuffer buffer) {
    PacketCodec.writeTaggedByte(buffer, this.tokenFlag);
    PacketCodec.writeTaggedInt(buffer, this.connectNo);
    PacketCodec.writeTaggedString(buffer, this.password);
    PacketCodec.writeTaggedString(buffer, this.clientVersion);
    PacketCodec.writeTaggedInt(buffer, this.language);
    PacketCodec.writeTaggedInt(buffer, this.timestampFlag);
    PacketCodec.writeIntArray(buffer, this.timestampList);
    PacketCodec.writeStringArray(buffer, this.hardcode);
    PacketCodec.writeTaggedString(buffer, this.hardcheck);
    PacketCodec.writeTaggedString(buffer, this.rid);
  }

  @Override
  public final int getCommandId() {
    return 16777219;
  }

  @Override
  public final int getBodyLength() {
    // Worked example: a password of 8 GBK bytes, a version of 10 and 4 timestamps give 50+8+10+16
    // = 84.
    int i = 50 + PacketCodec.gbkLength(this.password) + PacketCodec.gbkLength(this.clientVersion) + 4 * this.timestampList.length;
    // Two hardcodes add 8 more (92); with GBK lengths 5 and 7 the loop brings j to 104, and a
    // 3-byte hardcheck with an empty rid ends at 107.
    int j = i + 4 * this.hardcode.length;
    for (int k = 0; k < this.hardcode.length; k++)
      j += PacketCodec.gbkLength(this.hardcode[k]);
    return j + PacketCodec.gbkLength(this.hardcheck) + PacketCodec.gbkLength(this.rid);
  }

  @Override
  public final int getHeaderFlags() {
    return 10;
  }

  @Override
  public final String toString() {
    return new ToStringBuilder(this)
            .append("tokenFlag", this.tokenFlag).append("connectNo", this.connectNo)
            .append("password", this.password).append("version", this.clientVersion)
            .append("language", this.language).append("timestampFlag", this.timestampFlag)
            .append("timestampList", this.timestampList).append("hardcode", this.hardcode)
            .append("hardcheck", this.hardcheck).append("rid", this.rid).toString();
  }
}
