/*
 * Holds a child id and nickname pair, set once in the constructor and readable only through
 * toString.
 */
package net.lorsatec.taobao.wangwang.packet2;

import org.apache.commons.lang.builder.ToStringBuilder;

public final class ChildInfo {
  private String childId;
  private String childNick;
  
  public ChildInfo(final String childId, final String childNick) {
    this.childId = childId;
    this.childNick = childNick;
  }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("childId", childId)
      .append("childNick", childNick)
      .toString();
  }
}
