/*
 * Callback contract that reports progress as a long offset and then signals completion.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

public abstract interface CompletionCallback
{
  public abstract void onComplete();
  
  public abstract void onProgress(long offset);
}
