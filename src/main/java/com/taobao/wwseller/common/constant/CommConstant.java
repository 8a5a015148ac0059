package com.taobao.wwseller.common.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Values shared by several screens.
 */
public class CommConstant {

	/** The app list (JSON) the app centre and the plug-in list last loaded. */
	public static String plugs_def_data = "";

	/** Item link prefixes, each with the query parameter that carries the item id. */
	public static Map itemUrlParams = new HashMap();

	/** Set once the user has chosen to exit. */
	public static boolean exitRequested = false;

	static {
		itemUrlParams.put("http://item.example/item.htm", "id=");
	}
}
