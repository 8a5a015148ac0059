package com.taobao.wwseller.talking.comparator;

import java.util.ArrayList;
import java.util.List;

/*
 * 消息缓存类
 */
public final class MessageCache {

	/*
	 * 缓存联系人信息
	 */
	public static List contactList = new ArrayList();

	/*
	 * 缓存屏蔽列表
	 */
	public static List blockedList = new ArrayList();

	/**
	 * All state is static. The lists exist from class load and are shared by every caller, so
	 * instances carry nothing.
	 */
	public MessageCache() {

	}

}
