package net.lorsatec.taobao.wangwang.out.model;

/**
 * A tribe-list event for the UI thread: type 100 the tribe list, 103 an on/off result (text is the
 * return code), with its payload.
 */
public final class TribeListMessage {
	public int type;
	public String text;
	public Object payload;

	public TribeListMessage(int type, String text, Object payload) {
		this.type = type;
		this.text = text;
		this.payload = payload;
	}
}
