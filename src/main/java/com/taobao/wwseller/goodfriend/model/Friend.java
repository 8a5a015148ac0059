/*
 * A contact on the friend list: a FriendBase plus status, level, group, remark, count, blacklist,
 * alias, activity time and tag fields, with display helpers for the count and the tag.
 */
package com.taobao.wwseller.goodfriend.model;

import com.taobao.wwseller.goodfriend.config.Status;

public final class Friend extends FriendBase {
	public Status status = Status.defaultStatus; // 状态
	
	public int signatureFetched = 0;
	public int level = 0; // 等级
	public long oldGroupId;
	/**
	 * Starts at -11111, a code that Region.isValidCode rejects.
	 */
	public long groupId = -11111;
	public String remark = null; // 备注文字
	public int count = 0; // 条数
	public boolean blacklisted = false;
	public String alias = null;
	public long lastActive = 0; // 最后活跃时间
	public String tagFlag = "1"; // 标记
	public Friend(String account) {
		super(account, null);
	}

	public Friend(String username, String nickname) {
		super(username, nickname);
	}

	public final String getCountText() {
		return formatCount(count);
	}

	/**
	 * An empty tagText gives empty text and color 0. "signtag" gives empty text but the gray
	 * 0xFFBDBDBD, and any other text is kept with that gray.
	 */
	public final Tag getTag() {
		int color = 0;
		String text = "";
		if (tagText != null && tagText.length() > 0) {
			text = tagText.equals("signtag") ? "" : tagText;
			color = 0xFFBDBDBD;
		}
		return new Tag(text, color);
	}


	@Override
	public final String toString() {
		return displayName;
	}
}
