/*
 * toString gives the display name of the Friend stored under "user", or "" when there is none.
 */
package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.goodfriend.model.Friend;

import java.util.HashMap;

public class AliHashMap extends HashMap {
	public String toString() {
		Friend friend = (Friend) get("user");
		return friend != null ? friend.getDisplayName() : "";
	}
}
