package com.taobao.wwseller.login.model;

/**
 * Session credentials for one account. Unlike ProfileInfo it is not Serializable. Every field is
 * nullable and stored exactly as given.
 */
public final class AccountInfo {
	/** 用户帐号 */
	private String accountName;

	/** 访问票据 */
	private String token;

	/** SessionId */
	private String sessionId;

	/** 设备Id */
	private String deviceId;

	/** 版本 */
	private String version;;

	/**
	 * 获取用户帐号
	 * 
	 * @return 用户帐号
	 */
	public final String getAccountName() {
		return accountName;
	}

	/**
	 * 设定用户帐号
	 * 
	 * @param accountName
	 *            用户帐号
	 */
	public final void setAccountName(final String accountName) {
		this.accountName = accountName;
	}

	/**
	 * 获取访问票据
	 * 
	 * @return 访问票据
	 */
	public final String getToken() {
		return token;
	}

	/**
	 * 设定访问票据
	 * 
	 * @param token
	 *            访问票据
	 */
	public final void setToken(final String token) {
		this.token = token;
	}

	/**
	 * 获取SessionId
	 * 
	 * @return SessionId
	 */
	public final String getSessionId() {
		return sessionId;
	}

	/**
	 * 设定SessionId
	 * 
	 * @param sessionId
	 *            SessionId
	 */
	public final void setSessionId(final String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * 获取设备Id
	 * 
	 * @return 设备Id
	 */
	public final String getDeviceId() {
		return deviceId;
	}

	/**
	 * 设定设备Id
	 * 
	 * @param deviceId
	 *            设备Id
	 */
	public final void setDeviceId(final String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 设定版本
	 * 
	 * @param version
	 *            版本
	 */
	public final void setVersion(final String version) {
		// version has a setter but no getter, so code outside this class can write it but never
		// read it back.
		this.version = version;
	}
}
