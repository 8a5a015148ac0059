/*
 * A callback interface that delivers a single string result to its implementer.
 */
package com.taobao.wwseller.goodfriend.listener;

public interface StringCallback {
	public void onResult(String text);
}
