/*
 * A region with a code, a name and the name's pinyin, plus counters shown as progress; a null name
 * leaves both name and pinyin null.
 */
package com.taobao.wwseller.goodfriend.model;

import com.taobao.wwseller.common.utils.HGB2PINYIN;

public final class Region {
	public long code;
	public String pinyin;
	public String name;
	public int total = 0;
	public int current = 0;
	public int errorCount = 0;

	public Region(long code, String name) {
		this.code = code;
		if (name != null) {
			this.name = name;
			pinyin = HGB2PINYIN.getPinyin(name);
		}
	}

	public final String getProgressText() {
		// With current 3 and total 10, this gives "[3/10]".
		return "[" + current + "/" + total + "]";
	}

	public static boolean isValidCode(long code) {
		// Only -1111 and -11111 are rejected.
		return (code != -1111) && (code != -11111);
	}


	public final String toString() {
		return name;
	}
}
