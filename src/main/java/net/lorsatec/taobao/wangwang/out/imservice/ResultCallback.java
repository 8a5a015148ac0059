/*
 * Callback contract that receives an integer result, integer flags and an untyped payload.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

public abstract interface ResultCallback
{
  public abstract void onResult(int result, int flags, Object data);
}
