/*
 * Holds one contact's display data, unread count, status flag, rank and visibility.
 */
package com.taobao.wwseller.grouptalking.model;

import com.taobao.wwseller.common.utils.HGB2PINYIN;

/**
 * 封装联系人信息.
 */
public final class ContactInfo {
	/**
	 * 昵称.
	 */
	public String name;
	/**
	 * 联系人ID.
	 */
	public String userId;
	/**
	 * 自定义备注.
	 */
	public String alias;
	/**
	 * 拼音.
	 */
	public String pinyin;
	/**
	 * 未读消息计数.
	 */
	public int unreadCount = 0;
	/**
	 * 上线，离线标志.
	 */
	public int flag = 0;
	/**
	 * 排序顺序.
	 */
	public int rank = 0;
	/**
	 * 标签.
	 */
	public String tag = null;
	/**
	 * 是否显示.
	 */
	public boolean visible = true;

	/**
	 * Pinyin is derived from the user ID, not the name; a null ID leaves both userId and pinyin
	 * null.
	 */
	public ContactInfo(final String s, final String aUserId) {
		this.name = s;
		if (aUserId != null) {
			this.userId = aUserId;
			this.pinyin = HGB2PINYIN.getPinyin(aUserId);
		}
	}
}
