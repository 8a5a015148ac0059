/*
 * Callback contract that receives a current position, a message string and an untyped data object.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

public abstract interface MessageCallback
{
  public abstract void onMessage(int current, String message, Object data);
}
