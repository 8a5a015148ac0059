package com.taobao.wwseller.login.model;

/**
 * One subscription notice: the sending application, its title and the notice time.
 */
public final class SubscribeItem {
	public String appId;
	public long time;
	public String appTitle;

	public SubscribeItem(String appId, long time, String appTitle) {
		this.appId = appId;
		this.time = time;
		this.appTitle = appTitle;
	}
}
