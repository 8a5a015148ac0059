package net.lorsatec.taobao.wangwang.packet2;

import org.a.a.a.a.a;

/**
 * Pair of child id and nickname, only readable through toString.
 */
public final class ChildInfo {
  private String childId;
  private String childNick;
  
  public ChildInfo(final String childId, final String childNick) {
    this.childId = childId;
    this.childNick = childNick;
  }
  
  @Override
  public final String toString() {
    return new a(this)
      .a("childId", childId)
      .a("childNick", childNick)
      .toString();
  }
}
