/*
 * Wraps a Friend as a map-backed entry. It matches another entry by raw id and sorts by status
 * order, then by nickname pinyin, then by raw id.
 */
package com.taobao.wwseller.goodfriend.entry;

import com.taobao.wwseller.goodfriend.model.Friend;

import java.util.HashMap;

public final class FriendEntry extends HashMap implements Matchable {
	public Friend friend;

	public FriendEntry(Friend friend) {
		this.friend = friend;
	}


	public final boolean matches(Object obj){
		FriendEntry entry = (FriendEntry) obj;
		Friend friend2 = entry.friend;
		return friend.rawId.equals(friend2.rawId);
	}


	public final int compareTo(Object obj) {
		FriendEntry entry = (FriendEntry) obj;
		Friend friend2 = entry.friend;
		// A lower status order sorts first, because compareOrder subtracts the orders.
		int i = friend.status.compareOrder(friend2.status);
		if (i == 0) {
			i = friend.nickPinyin.compareTo(friend2.nickPinyin);
			if (i == 0)
				i = friend.rawId.compareTo(friend2.rawId);
		}

		return i;

	}
}
