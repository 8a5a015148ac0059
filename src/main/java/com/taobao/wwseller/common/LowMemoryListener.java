/*
 * Callback that an object implements to release memory when the application reports low memory; it
 * is registered through AliWwApplication.
 */
package com.taobao.wwseller.common;

public interface LowMemoryListener {
	public abstract void trimMemory();
}
