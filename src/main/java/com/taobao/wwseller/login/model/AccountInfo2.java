/*
 * Holds one account's identity, contact, shop and session strings as a mutable bean. Values are
 * stored one at a time through setters with no checks. Only the session key, mobile number and
 * token can be read back through this class.
 */
package com.taobao.wwseller.login.model;

public final class AccountInfo2 {
	
    private String userId;

    private String nickname;

    private String realName;

    private String avatarUrl;

    private String mobile;

    private String email;

    private String address;

    private String shopName;

    private String token;

    private String sessionKey;

    private String cookie;

    private String appKey;

    private String extra;

    public AccountInfo2() {
        // The chained assignment gives extra, cookie and appKey an empty string, so they are not
        // null after construction unless a setter later passes null. Every other field stays null
        // until its setter runs.
        extra = cookie = appKey = "";
    }

    /**
     * Returns null until setSessionKey has been called.
     */
    public final String getSessionKey() {
        return sessionKey;
    }

    public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final String getMobile() {
        return mobile;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getToken() {
        return token;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Replaces any earlier token; getToken returns exactly the value passed here, null included.
     */
    public final void setToken(String token) {
        this.token = token;
    }

    public final void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

}
