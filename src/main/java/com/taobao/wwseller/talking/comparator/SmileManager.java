/*
 * Loads the emoticon drawables smile_0 to smile_98 lazily on first request and returns them by
 * code. init must run first, because it records the Context used to look them up.
 */
package com.taobao.wwseller.talking.comparator;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 表情管理类，将表情代码转换成表情图片，用于消息展示。
 * 
 */

public final class SmileManager {
	
	private static SmileManager instance;
	private static boolean isInited = false;
	
	public static String[] smileNames;
	public static Drawable[] smileDrawables;
	public static Context context;
	
	public SmileManager() {
		
	}
	
	public static Drawable getSmile(int code){
		if(smileDrawables==null){
			// Fills all 99 slots once, setting each drawable's bounds to its intrinsic size so it
			// can be drawn inline; codes 99 and above return null.
			smileDrawables = new Drawable[99];
			for (int i = 0; i < 99; i++) {
				smileDrawables[i] = context.getResources().getDrawable(context.getResources().getIdentifier("smile_"+i, "drawable", "com.taobao.wwseller"));
				if(smileDrawables[i]!=null){
					smileDrawables[i].setBounds(0, 0, smileDrawables[i].getIntrinsicWidth(), smileDrawables[i].getIntrinsicHeight());
				}
			}
		}
		return code < 99? smileDrawables[code] : null;
	}

	public static void init(Context context) {
		if(!isInited){
			instance = new SmileManager();
			EmojiConverter.init(context);
			smileNames = EmojiConverter.names;
			SmileManager.context = context;
			isInited = true;
		}
	}

	public static Drawable[] getSmileDrawables() {
		if(smileDrawables==null){
			// Code 99 is past the end of the table, so this call only triggers the load.
			getSmile(99);
		}
		return smileDrawables;
	}
}
