/*
 * Callback contract that receives a batch of Presence updates as one array.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

public abstract interface PresenceListener
{
  public abstract void onPresenceChanged(Presence[] presences);
}
