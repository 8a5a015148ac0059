/*
 * Parses one advertisement JSON object into string fields. Each key is copied only when it is
 * present, so absent keys leave their field null. The testuser value becomes an array split on
 * semicolons. Any error is logged and swallowed, which can leave the bean only partly filled, with
 * fields parsed before the failure kept and later ones null.
 */
package com.taobao.wwseller.app.ad;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;

import org.json.JSONObject;

public final class LoginAdBean {
	private String			title;		// 标题
	private String			location;	// 位置
	private String			status;		// 状态
	private String			source;		// 来源
	private String			content;	// 内容
	private String			wapUrl;		// WAPURL
	private String			open;
	private String			openStatus;	// openstatus
	private String			startTime;
	private String			endTime;
	private String			id;
	/**
	 * Public and false by default; nothing in this class changes it.
	 */
	public boolean			enabled		= false;
	private String[]		testUsers;

	public LoginAdBean(String json) {
		try {
			LogUtlis.e("adbean", json);
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("id")) {
				this.id = jsonObject.getString("id");
			}
			if (jsonObject.has("title")) {
				this.title = jsonObject.getString("title");
			}
			if (jsonObject.has("location")) {
				this.location = jsonObject.getString("location");
			}
			if (jsonObject.has("status")) {
				this.status = jsonObject.getString("status");
			}
			if (jsonObject.has("starttime")) {
				this.startTime = jsonObject.getString("starttime");
			}
			if (jsonObject.has("endtime")) {
				this.endTime = jsonObject.getString("endtime");
			}
			if (jsonObject.has("source")) {
				this.source = jsonObject.getString("source");
			}
			if (jsonObject.has("content")) {
				this.content = jsonObject.getString("content");
			}
			if (jsonObject.has("wapurl")) {
				this.wapUrl = jsonObject.getString("wapurl");
			}
			if (jsonObject.has("open")) {
				this.open = jsonObject.getString("open");
			}
			if (jsonObject.has("openstatus")) {
				this.openStatus = jsonObject.getString("openstatus");
			}
			// The split happens only when Utils.StringisNotNull accepts the value; for example
			// "a;b" gives the array {"a", "b"}. Otherwise testUsers stays null, so callers must
			// check for null.
			if (jsonObject.has("testuser")) {
				String str = jsonObject.getString("testuser");
				if (Utils.StringisNotNull(str)) {
					this.testUsers = str.split(";");
				}
			}
		} catch (Throwable e) {
			LogUtlis.e("LoginedAdBeanError", e);
		}
	}

	public final String getTitle() {
		return title;
	}

	public final String getWapUrl() {
		return wapUrl;
	}

	public final String getOpen() {
		return open;
	}

	public final String getOpenStatus() {
		return openStatus;
	}

	public final String[] getTestUsers() {
		return testUsers;
	}
}
