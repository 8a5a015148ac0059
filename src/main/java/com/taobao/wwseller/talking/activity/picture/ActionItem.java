package com.taobao.wwseller.talking.activity.picture;

/**
 * One entry of a message's action menu: the title shown, the text it acts on (message text, link,
 * phone number or item id) and the action type (0 copy text, 1 copy link, 2 open link, 3 dial,
 * 4 SMS, 5 item info).
 */
public final class ActionItem {
	private final String title;
	private final String content;
	private final int type;

	public ActionItem(String title, String content, int type) {
		this.title = title;
		this.content = content;
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getType() {
		return type;
	}
}
