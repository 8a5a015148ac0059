package net.lorsatec.taobao.wangwang.out.imservice;

public abstract interface ErrorCallback
{
  /**
   * error is untyped, so receivers cast it themselves.
   */
  public abstract void onError(Object error);
}
