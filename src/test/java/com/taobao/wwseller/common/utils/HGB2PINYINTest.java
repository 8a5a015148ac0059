package com.taobao.wwseller.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HGB2PINYINTest {

	@Test
	public void searchKeyIsTonelessLowerCasePinyinWithOtherCharactersKept() {
		assertEquals("zhangsanabc01", HGB2PINYIN.getPinyin("张三abc01"));
		assertEquals("lvse", HGB2PINYIN.getPinyin("绿色"));
		assertEquals("", HGB2PINYIN.getPinyin(null));
	}
}
