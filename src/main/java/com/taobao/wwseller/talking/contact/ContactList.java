/*
 * Keeps one shared, static contact list, which stays null until some code assigns it.
 */
package com.taobao.wwseller.talking.contact;

import java.util.List;

/**
 * 联系人列表
 * 
 */
public final class ContactList {
	public ContactList() {

	}

	public static List contacts = null;

}
