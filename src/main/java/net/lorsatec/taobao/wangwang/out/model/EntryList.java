/*
 * Wraps a raw list that is stored by reference, so later changes to the list are seen through
 * entries.
 */
package net.lorsatec.taobao.wangwang.out.model;

import java.util.List;

public final class EntryList
{
	 public List entries;
	 public EntryList(List e) {
		    entries = e;
	 }
}
