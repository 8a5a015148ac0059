/*
 * Callback contract that receives an event code, a target string, an integer type and an untyped
 * payload.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

public abstract interface EventCallback
{
  public abstract void onEvent(long event, String target, int type, Object data);
}
