/*
 * A Comparable entry type that also offers a match test between entries.
 */
package com.taobao.wwseller.goodfriend.entry;

public interface Matchable extends Comparable{

	public abstract boolean matches(Object obj);
}
