/*
 * Routes add(Object) to the subclass's acceptItem, which decides whether and how a Matchable is
 * kept.
 */
package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.goodfriend.entry.Matchable;

import java.util.ArrayList;

public abstract class AliArrayList extends ArrayList {
	/**
	 * 
	 * @description add 调用此方法加入元素
	 * @method acceptItem
	 * @param obj
	 * @return boolean
	 */
	public abstract boolean acceptItem(Matchable obj);

	@Override
	public boolean add(Object o) {
		return acceptItem((Matchable) o);
	}

	/**
	 * Removes only the first match and returns its former index, or -1 if there is none.
	 */
	final public int removeMatching(Matchable message) {
		for (int i = 0; i < size(); i++) {
			if (((Matchable) get(i)).matches(message)) {
				remove(i);
				return i;
			}
		}
		return -1;
	}
}
