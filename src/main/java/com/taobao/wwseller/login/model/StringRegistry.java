/*
 * Keeps a process-wide set of registered strings and a static current-account string. register
 * returns false when the key was already present.
 */
package com.taobao.wwseller.login.model;

import java.util.HashSet;

public final class StringRegistry {

    private static HashSet knownKeys = null;
    
    static {
    	knownKeys = new HashSet();
    	currentAccount = "";
    }
    
    public static boolean isKnown(String key) {
    	return knownKeys.contains(key);
    }

    public static boolean register(String key) {
    	return knownKeys.add(key);
    }

    public static String currentAccount = "";

}
