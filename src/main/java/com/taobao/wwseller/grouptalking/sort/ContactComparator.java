/*
 * Orders SortableMap rows by the rank of the ContactInfo stored under "USER", from highest to
 * lowest.
 */
package com.taobao.wwseller.grouptalking.sort;

import com.taobao.wwseller.grouptalking.model.ContactInfo;

import java.util.Comparator;

/**
 * 比较，按排序值从大到小排序.
 */
public final class ContactComparator implements Comparator {
	@Override
	public int compare(final Object arg0, final Object arg1) {
		ContactInfo info1 = (ContactInfo) ((SortableMap) arg0).get("USER");
		ContactInfo info2 = (ContactInfo) ((SortableMap) arg1).get("USER");
		// Example: ranks 5 and 2 give 2 - 5 = -3, so the rank-5 row sorts first.
		return info2.rank - info1.rank;
	}
}
