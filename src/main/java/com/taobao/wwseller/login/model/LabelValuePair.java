/*
 * A mutable holder that pairs a label string with a text string, both null until set.
 */
package com.taobao.wwseller.login.model;

public final class LabelValuePair {
	private String label;
	private String text;

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getText() {
		return this.text;
	}

	public final void setText(String text) {
		this.text = text;
	}
}
