/*
 * Collects client, device and session strings, and each field has a getter. The constructor fills
 * most fields at once from LoginState static fields, android.os.Build and fixed defaults, so
 * LoginState must be populated before an instance is made. Later changes to LoginState do not
 * reach instances that already exist. The ticket, temporary token, uid, push token, device id,
 * device model, OS version and client version can be set afterwards.
 */
package com.taobao.wwseller.login.model;

import com.taobao.wwseller.login.session.LoginState;

import java.net.URLEncoder;

public final class ClientInfo {
	
    private String ticket;

    private String tmpToken;

    private String uid;

    private String netType;

    private String retryCount;

    private String platform;

    private String clientVersion;

    private String systemVersion;

    private String deviceName;

    private String osName;

    private String osVersion;

    private String imei;

    private String appId;

    private String httpPort;

    private String httpsPort;

    private String channel;

    private String subChannel;

    private String locale;

    private String country;

    private String model;

    private String pushToken;

    private String extra;

    private String secret;

    private String serverHost;

    private String serverPort;

    private String serverPath;

    private String serverUrl;

    private String session;

    public ClientInfo() {
        // These three start as empty strings rather than null.
        locale = country = session = "";
        // Numeric defaults are kept as text: netType is "-1" and retryCount is "0".
        netType = "-1";
        retryCount = "0";
        // Default client version; setClientVersion replaces it.
        clientVersion = "1.00.10";
        // The four server fields take LoginState.imei, operatorName, netType and clientDeviceId in
        // that order, read once here. getServerHost, getServerPort, getServerPath and getServerUrl
        // return exactly these values.
        serverHost = LoginState.imei;
        serverPort = LoginState.operatorName;
        serverPath = LoginState.netType;
        serverUrl = LoginState.clientDeviceId;
        // Screen width and height become decimal strings in httpPort and httpsPort, so a width of
        // 480 gives "480".
        httpPort = String.valueOf(LoginState.screenWidth);
        httpsPort = String.valueOf(LoginState.screenHeight);
        // Brand and model are joined by two underscores, so brand "acme" and model "x1" give
        // "acme__x1". setDeviceModel later overwrites the whole value.
        deviceName = (new StringBuilder(String.valueOf(android.os.Build.BRAND)))
                .append("__").append(android.os.Build.MODEL).toString();
        osName = "android";
        // Builds "android" plus the release string, URL-encoded with the platform default charset.
        // A release of 4.0.3 gives "android4.0.3" because dots pass through unchanged, while a
        // space would become "+".
        osVersion = URLEncoder
                .encode((new StringBuilder(String.valueOf(osName)))
                        .append(android.os.Build.VERSION.RELEASE)
                        .toString());
        extra = "";
    }

    public final String getTicket() {
        return ticket;
    }

    /**
     * Null until setTmpToken is called.
     */
    public final String getTmpToken() {
        return tmpToken;
    }

    public final String getServerUrl() {
        return serverUrl;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Null until setUid is called.
     */
    public final String getUid() {
        return uid;
    }

    public final void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public final String getAppId() {
        return appId;
    }

    public final void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public final String getPlatform() {
        return platform;
    }

    public final void setTmpToken(String tmpToken) {
        this.tmpToken = tmpToken;
    }

    public final String getSystemVersion() {
        return systemVersion;
    }

    /**
     * Returns the value given to setDeviceId, or null before that call.
     */
    public final String getImei() {
        return imei;
    }

    public final String getHttpPort() {
        return httpPort;
    }

    public final String getHttpsPort() {
        return httpsPort;
    }

    public final String getChannel() {
        return channel;
    }

    public final String getSubChannel() {
        return subChannel;
    }

    public final String getModel() {
        return model;
    }

    public final String getLocale() {
        return locale;
    }

    public final String getCountry() {
        return country;
    }

    /**
     * Holds brand__model from construction unless setDeviceModel has replaced it.
     */
    public final String getDeviceName() {
        return deviceName;
    }

    public final String getOsName() {
        return osName;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final String getPushToken() {
        return pushToken;
    }

    public final String getExtra() {
        return extra;
    }

    public final String getSecret() {
        return secret;
    }

    public final String getServerHost() {
        return serverHost;
    }

    public final String getServerPort() {
        return serverPort;
    }

    public final String getServerPath() {
        return serverPath;
    }

    public final String getSession() {
        return session;
    }

    public final String getNetType() {
        return netType;
    }

    public final String getRetryCount() {
        return retryCount;
    }

    public final String getClientVersion() {
        return clientVersion;
    }

    public final void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    /** The device id is kept as the IMEI. */
    public final void setDeviceId(String deviceId) {
        this.imei = deviceId;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /** The device model is kept as the device name. */
    public final void setDeviceModel(String deviceModel) {
        this.deviceName = deviceModel;
    }

}
