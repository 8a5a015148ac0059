package com.taobao.wwseller.talking.comparator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji codes in message text. Code i ("/:" and three digits, "/:000" to "/:098") stands for the
 * drawable smile_i of SmileManager. The codes travel in the message text as they are typed.
 */
public final class EmojiConverter {

	private static final int COUNT = 99;
	private static final Pattern CODE = Pattern.compile("/:(\\d{3})");
	private static EmojiConverter instance;

	public static String[] names = new String[COUNT];

	static {
		for (int i = 0; i < COUNT; i++) {
			names[i] = String.format("/:%03d", i);
		}
	}

	public static void init(Context context) {
		init();
	}

	public static void init() {
		if (instance == null) {
			instance = new EmojiConverter();
		}
	}

	public static void prepare() {
		init();
	}

	public static EmojiConverter getInstance() {
		return instance;
	}

	/**
	 * Returns the text with each known code shown as its smile image. Without a context for
	 * SmileManager the text comes back unchanged.
	 */
	public static CharSequence convert(CharSequence text) {
		if (text == null || SmileManager.context == null) {
			return text;
		}
		SpannableString result = new SpannableString(text);
		Matcher m = CODE.matcher(text);
		while (m.find()) {
			int code = Integer.parseInt(m.group(1));
			Drawable smile = code < COUNT ? SmileManager.getSmile(code) : null;
			if (smile != null) {
				result.setSpan(new ImageSpan(smile, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), 0);
			}
		}
		return result;
	}

	/**
	 * Text as it goes on the wire. Emoji codes are plain text already, so they pass unchanged.
	 */
	public static String escape(String text) {
		return text;
	}
}
