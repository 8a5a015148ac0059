/*
 * A base contact holding a raw id, a display name and a nickname, plus the pinyin of each from
 * HGB2PINYIN. compareTo orders contacts by raw id, so rawId must be set on both.
 */
package com.taobao.wwseller.goodfriend.model;

import com.taobao.wwseller.common.utils.HGB2PINYIN;

/**
 * 基类
 */
public class FriendBase implements Comparable {
	public String rawId; // 完整ID, 如: cntaobao命名空间
	public String displayName; // 显示名，用于显示
	public String displayPinyin; // 显示名拼音
	public String nickName; // 昵称
	public String nickPinyin; // 昵称拼音
	public String tagText = ""; // 标签（用于显示）

	public FriendBase() {
	}

	public final String getAliasName(){
		return this.nickName;
	}

	/**
	 * A null username leaves every name field null. The first "cntaobao" is removed wherever it
	 * occurs, so "cntaobaoabc" shows as "abc". Without a nickname, "cnalichn" is also stripped and
	 * the display pinyin is reused.
	 */
	public FriendBase(String username, String nickname){
		if (username == null)
			return;
		this.displayName = username.replaceFirst("cntaobao", "");
		this.rawId = username;
		this.displayPinyin = HGB2PINYIN.getPinyin(this.displayName);
		if (nickname == null || nickname.length() == 0) {
			this.nickName = username.replaceFirst("cntaobao", "").replaceFirst("cnalichn", "");
			this.nickPinyin = this.displayPinyin;
		} else {
			this.nickName = nickname;
			this.nickPinyin = HGB2PINYIN.getPinyin(nickname);
		}
	}
	
	
	public final String getDisplayPinyin() {
		return displayPinyin;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final String getNickName() {
		return nickName;
	}

	public final String getNickPinyin() {
		return nickPinyin;
	}

	public static String formatCount(int count) {
		// A count of 100 yields "99+", and 99 yields "99".
		return count > 99 ? "99+" : "" + count;
	}
	
	@Override
	public String toString() {
		return displayName;
	}

	@Override
	public int compareTo(Object _obj) {
		FriendBase obj = (FriendBase) _obj;
		return this.rawId.compareTo(obj.rawId);
	}
	
	public static String getDefaultLabel(){
		return "王小明(淘宝网)";
	}
}
