package com.taobao.wwseller.login.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 管理activity的装载
 *
 */
public class WindowManager {

	static List activityStack = new LinkedList();

	public static void finishAll() {
		if (activityStack != null) {
			Iterator i = activityStack.iterator();
			while (i.hasNext()) {
				Activity activity = (Activity) i.next();
				if (activity == null)
					continue;
				try {
					activity.finish();
				} catch (Exception e) {
				}
			}
			activityStack.clear();
		}
	}

	/**
	 * A fresh start: forgets the screens of an earlier run without finishing them.
	 */
	public static void init() {
		activityStack.clear();
	}

	/**
	 * Dismisses the dialogs that the open screens show (DialogManager); the screens stay.
	 */
	public static void dismissAll() {
		Object[] activities = activityStack.toArray();
		for (int i = 0; i < activities.length; i++) {
			DialogManager.dismissDialogsOf((Activity) activities[i]);
		}
	}

	public static void push(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activityStack.add(activity);
		}
	}

	public static void remove(Activity activity) {
		if (activity != null)
			activityStack.remove(activity);
	}
}
