/*
 * Collects login credentials plus an optional check code and its id, and serialises them into one
 * JSON string for a login request. The check-code fields start as empty strings and change only
 * through the setters, so a first attempt sends them empty.
 */
package com.taobao.wwseller.app;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginParams {
	private String	extraJson	= "{\"OS\":\"Android\"}";
	private String	nick;
	private String	pwd;
	private String	checkCode	= "";					// 验证码字符串
	private String	checkCodeId	= "";					// 验证码ID

	public LoginParams(String nick, String pwd) {
		this.nick = nick;
		this.pwd = pwd;
	}

	/**
	 * Returns null if any put fails. The extd value goes in as a string, not as a nested object,
	 * so its quotes are escaped in the output.
	 */
	public final String toJson() {
		JSONObject jObject = new JSONObject();
		String str = null;
		try {
			jObject.put("nick", this.nick);
			jObject.put("pwd", this.pwd);
			jObject.put("extd", this.extraJson);
			jObject.put("checkCode", this.checkCode);
			jObject.put("checkCodeId", this.checkCodeId);
			str = jObject.toString();
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}
		return str;
	}

	public final void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public final void setCheckCodeId(String checkCodeId) {
		this.checkCodeId = checkCodeId;
	}
}
