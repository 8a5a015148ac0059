/*
 * Callbacks for login success, failure, change and check results, each passing a message with an
 * int code.
 */
package com.taobao.wwseller.login.listener;

public interface LoginStatusListener {

	void onLoginSucceed(String message, int code);

	void onLoginFailed(String errorMsg, int errorCode);

	void onLoginChanged(String message, int code);

	void onCheckResult(int state, String message);
}
