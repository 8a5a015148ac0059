// Stand-in for the outside usage-tracking service the app reports pages, events and crashes to
// (its SDK is not in the project). It keeps only what the app hands it and sends nothing.
package com.taobao.statistic;

import android.content.Context;

public final class TBS {

	static Context context;
	static String appKey;
	static String channel;
	static String userAccount;
	static boolean initialized;

	public static void setEnvironment(Context ctx) {
		context = ctx;
	}

	public static void setKey(String key, String secret) {
		appKey = key;
	}

	public static void setChannel(String ch) {
		channel = ch;
	}

	public static void init() {
		initialized = true;
	}

	public static void uninit() {
		initialized = false;
	}

	public static void updateUserAccount(String account) {
		userAccount = account;
	}

	/** Page views: created, shown, left, gone. */
	public static final class Page {
		public static void create(String page, String name) {
		}

		public static void enter(String page) {
		}

		public static void leave(String page) {
		}

		public static void destroy(String page) {
		}
	}

	/** Custom events, by id. */
	public static final class Ext {
		public static void commitEvent(int eventId) {
		}
	}

	/** The service's own catching of uncaught exceptions, with a listener told of each. */
	public static final class CrashHandler {
		static OnCrashCaughtListener listener;

		public interface OnCrashCaughtListener {
			Arg OnCrashCaught(Arg crashInfo);
		}

		public static void setOnCrashCaughtListener(OnCrashCaughtListener l) {
			listener = l;
		}
	}
}
