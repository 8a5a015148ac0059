/*
 * Pairs display text with a color value, as built by Friend.getTag.
 */
package com.taobao.wwseller.goodfriend.model;

public final class Tag {
	public Tag(String text, int color) {
		super();
		this.text = text;
		this.color = color;
	}

	public String text = "";
	public int color = 0;
}
