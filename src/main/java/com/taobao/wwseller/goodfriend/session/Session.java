package com.taobao.wwseller.goodfriend.session;

public final class Session {
	/**
	 * Static session state shared by the whole app; the own signature stays null until the
	 * signature reply assigns it.
	 */
	public static String ownSignature = null;
	public static String currentUserName = "";
	/**
	 * The own signature shown under the login id on the friend list. GoodFridList loads it once and
	 * clears it in onDestroy.
	 */
	public static String statusMessage = null;
}
