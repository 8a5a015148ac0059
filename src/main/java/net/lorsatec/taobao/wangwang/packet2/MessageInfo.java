/*
 * Mutable holder for a message's sender and recipient ids, text, pgid, result and display name,
 * filled through setters. There is no constructor, so every field starts null or 0 until set. Only
 * msg and result can be read back, and toString prints every field including opCode.
 */
package net.lorsatec.taobao.wangwang.packet2;

import org.apache.commons.lang.builder.ToStringBuilder;

public final class MessageInfo {
  private String fromUid;
  private String toUid;
  private String msg;
  private String pgid;
  private String result;
  private String dispName;
  private int opCode;
  
  public final String getMsg() { return msg; }
  
  public final void setFromUid(final String fromUid) { this.fromUid = fromUid; }
  
  public final String getResult() { return result; }
  
  public final void setToUid(final String toUid) { this.toUid = toUid; }
  
  public final void setMsg(final String msg) { this.msg = msg; }
  
  public final void setPgid(final String pgid) { this.pgid = pgid; }
  
  public final void setResult(final String result) { this.result = result; }
  
  public final void setDispName(final String dispName) { this.dispName = dispName; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("fromUID", fromUid)
      .append("toUID", toUid)
      .append("msg", msg)
      .append("pgid", pgid)
      .append("result", result)
      .append("dispName", dispName)
      .append("opCode", opCode)
      .toString();
  }
}
