/*
 * Holds one user's level details and a static title-to-LevelInfo lookup shared by all callers.
 */
package com.taobao.wwseller.login.model;

import java.util.HashMap;
import java.util.Map;

public final class LevelInfo {
	/**
	 * Ascending table of 64 values starting at 0.
	 */
	public static final int[] EXP_TABLE = { 0, 30, 80, 150, 240, 350, 480, 630, 800, 990, 1200, 1430, 1680, 1950, 2240, 2550, 2880, 6290, 7020, 7790, 8600, 9450, 10340, 11270, 12240, 13250, 14300, 15390, 16520, 17690, 18900, 20150, 21440, 33990, 36040, 38150, 40320, 42550, 44840, 47190, 49600, 52070, 54600, 57190, 59840, 62550, 65320, 68150, 71040, 98490, 102500, 106590, 110760, 115010, 119340, 123750, 128240,
			132810, 137460, 142190, 147000, 151890, 156860, 161910 };

	public String title;
	public int score;
	public int level = 1;
	public int rank = 1;
	public String iconUrl;

	public LevelInfo(String title, int score, String url) {
		this.title = title;
		this.score = score;
		this.iconUrl = url;
	}
	
	/**
	 * Keys are titles and values LevelInfo objects; entries are added outside this class.
	 */
	public static Map CACHE = new HashMap();
	
	/**
	 * A null key returns null without touching the map, and an unknown title also gives null.
	 */
	public static LevelInfo getByTitle(String key) {
		if(key == null) return null;
		return (LevelInfo)CACHE.get(key);
	}

}
