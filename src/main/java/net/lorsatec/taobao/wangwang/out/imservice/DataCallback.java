/*
 * Callback contract that delivers one untyped data object to a listener.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

public abstract interface DataCallback
{
  public abstract void onData(Object data);
}
