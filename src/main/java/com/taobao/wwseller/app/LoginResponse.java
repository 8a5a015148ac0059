package com.taobao.wwseller.app;

import org.json.JSONObject;

/**
 * Reply of the web login (clogin): status "1" logged in (goUrl, homeUrl, token), "0" not logged in
 * (message, or scanId and secondaryUrl for the scan step). Missing keys stay null.
 */
public final class LoginResponse {
	private String	status;
	private String	scanId;
	private String	secondaryUrl;
	private String	message;
	private String	goUrl;
	private String	homeUrl;
	private String	token;

	public LoginResponse(String json) throws Exception {
		JSONObject object = new JSONObject(json);
		status = object.optString("status", null);
		scanId = object.optString("scanId", null);
		secondaryUrl = object.optString("secondaryUrl", null);
		message = object.optString("message", null);
		goUrl = object.optString("goUrl", null);
		homeUrl = object.optString("homeUrl", null);
		token = object.optString("token", null);
	}

	public final String getStatus() {
		return status;
	}

	public final String getScanId() {
		return scanId;
	}

	public final String getSecondaryUrl() {
		return secondaryUrl;
	}

	public final String getMessage() {
		return message;
	}

	public final String getGoUrl() {
		return goUrl;
	}

	public final String getHomeUrl() {
		return homeUrl;
	}

	public final String getToken() {
		return token;
	}
}
