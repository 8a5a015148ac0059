/*
 * A map-backed entry for one user id. matches compares the ids, while compareTo orders entries by
 * the Region stored under "USER", which both entries must have.
 */
package com.taobao.wwseller.goodfriend.entry;

import com.taobao.wwseller.goodfriend.model.Region;

import java.util.HashMap;

public final class UserEntry extends HashMap implements Matchable{
	private long userId;

	public UserEntry(long userId) {
		this.userId = userId;
	}

	public final int compareTo(Object obj) {
		UserEntry userentry = (UserEntry) obj;
		return compareUser(userentry);
	}

	public final int compareUser(UserEntry u) {
		Region region = (Region) get("USER");
		Region region2 = (Region) u.get("USER");
		if (region.code == region2.code) {
			return 0;
		}
		// Code -11 sorts last and -1111 first, and then code 0 sorts after the rest. Other codes
		// go by pinyin, then by code; for example, code 0 against 5 gives 1.
		if (region.code == -11L || region2.code == -1111L) {
			return 1;
		}
		if (region2.code == -11L || region.code == -1111L) {
			return -1;
		}
		if (region.code == 0L) {
			return 1;
		}
		if (region2.code == 0L) {
			return -1;
		}
		int i = region.pinyin.compareTo(region2.pinyin);
		if (i == 0)
			i = (region.code - region2.code >= 0L) ? 1 : -1;
		return i;
	}

	public final long getUserId() {
		return userId;
	}

	public final boolean matches(Object obj) {
		return sameUser((UserEntry) obj);
	}

	public final boolean sameUser(UserEntry user) {
		return userId == user.userId;
	}

}
