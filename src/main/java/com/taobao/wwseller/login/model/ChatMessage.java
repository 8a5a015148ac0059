/*
 * Converts stored MessageModel records into ChatMessage objects and turns the escape-coded message
 * body into readable text. The constructors copy the record's fields: two remap the type through
 * convertType, one takes the type from the caller, and two clean the body with toPlainText while
 * the byte-tagged one keeps it as stored. toPlainText and toImageMarkedText share one scan in
 * which a backslash code switches text copying on or off, and an image code inserts a marker.
 */
package com.taobao.wwseller.login.model;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.db.model.MessageModel;

public final class ChatMessage {
	public int type;
	public String body;
	public String contactName;
	public long date;
	public long id;
	public int unread;
	public int unreadCount = 0;
	public Object extra = null;
	public boolean enabled = true;
	public String remark;

	public ChatMessage(String contactName, long id, String body, long date, int type) {
		this.contactName = contactName;
		this.id = id;
		this.body = body;
		this.date = date;
		this.type = type;
	}

	/**
	 * Remaps stored type 50 to 6 and 51 to 7; every other value passes through unchanged, so 3
	 * stays 3.
	 */
	private static int convertType(int original) {
		switch (original) {
		case 50:
			return 6;

		case 51:
			return 7;
		}
		return original;
	}

	/**
	 * Keeps the body exactly as stored, escape codes included, unlike the other MessageModel
	 * constructors.
	 */
	public ChatMessage(MessageModel m, byte extra) {
		contactName = m.getContactname();
		id = m.getId();
		body = m.getBody();
		date = m.getDate();
		type = convertType(m.getType());
		remark = m.getRemark();
		unread = m.getUnread();
	}

	public ChatMessage(MessageModel m) {
		contactName = m.getContactname();
		id = m.getId();
		body = toPlainText(m.getBody());
		date = m.getDate();
		type = convertType(m.getType());
		remark = m.getRemark();
		unread = m.getUnread();
	}

	/**
	 * Uses the caller's type as given, skipping convertType, and logs each copied field at error
	 * level.
	 */
	public ChatMessage(MessageModel m, int type) {
		contactName = m.getContactname();
		LogUtlis.e("msg", m.getContactname());
		this.id = m.getId();
		LogUtlis.e("msg", id);
		this.body = toPlainText(m.getBody());
		LogUtlis.e("msg", body);
		this.date = m.getDate();
		LogUtlis.e("msg", date);
		this.type = type;
		LogUtlis.e("msg", type);
		remark = m.getRemark();
		unread = m.getUnread();
	}

	/**
	 * Returns an empty string for null or empty input. For the text a\Pxy\Tb the result is
	 * a【未支持的图片】b: \P appends the marker and stops copying, so xy is skipped until \T turns copying
	 * back on.
	 */
	public static String toPlainText(String source) {
		String plainText = "";
		if (source == null) {
			plainText = "";
		} else {
			int sourceLength = source.length();
			if (sourceLength == 0) {
				plainText = "";
			} else {
				StringBuilder buffer = new StringBuilder(sourceLength);
				boolean normal = true;

				for (int i = 0; i < sourceLength; i++) {
					char ch = source.charAt(i);
					// A backslash at the very end has no code after it and is dropped; otherwise
					// the next character is consumed as the code.
					if (ch == '\\') {
						if (i + 1 >= sourceLength)
							continue;
						ch = source.charAt(++i);
						// An escaped backslash gives one literal backslash, but only while copying
						// is on; L and T turn copying on, and any unknown code turns it off.
						if (ch == '\\') {
							if (normal) {
								buffer.append('\\');
							}
						} else if (ch == 'L') {
							normal = true;
						} else if (ch == 'T') {
							normal = true;
						} else if (ch == 'P') {
							buffer.append("【未支持的图片】");
							normal = false;
						} else {
							normal = false;
						}
					} else if (normal) {
						// Carriage returns become newlines, so a CR LF pair produces two newlines.
						if (ch == '\r') {
							buffer.append('\n');
						} else {
							buffer.append(ch);
						}
					}
				}
				plainText = buffer.toString();
			}
		}
		return plainText;
	}

	/**
	 * Runs the same scan as toPlainText, but an image code inserts #wwhasimage# instead of the
	 * unsupported-image text; the value returned is the buffer after the whole input has been
	 * read.
	 */
	public static String toImageMarkedText(String source) {
		String plainText = "";
		if (source == null) {
			plainText = "";
		} else {
			int sourceLength = source.length();
			if (sourceLength == 0) {
				plainText = "";
			} else {
				StringBuilder buffer = new StringBuilder(sourceLength);
				boolean normal = true;
				boolean emotion = false;
				boolean flag = false;
				for (int i = 0; i < sourceLength; i++) {
					char ch = source.charAt(i);
					if (ch == '\\') {
						if (i + 1 >= sourceLength)
							continue;
						ch = source.charAt(++i);
						if (ch == '\\') {
							flag = true;
							if (normal) {
								buffer.append('\\');
							}
						} else if (ch == 'L') {
							flag = true;
							normal = true;
						} else if (ch == 'T') {
							flag = true;
							normal = true;
						} else if (ch == 'P') {
							buffer.append("#wwhasimage#");
							normal = false;
							emotion = true;
						} else {
							normal = false;
						}
					} else if (normal) {
						if (ch == '\r') {
							buffer.append('\n');
						} else {
							buffer.append(ch);
						}
					}
					if (!emotion || flag) {
						plainText = buffer.toString();
					}

				}
				plainText = buffer.toString();
			}
		}
		return plainText;
	}

}
