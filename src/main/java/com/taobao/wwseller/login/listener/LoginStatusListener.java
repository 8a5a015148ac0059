package com.taobao.wwseller.login.listener;

public interface LoginStatusListener {

	void onLoginError(int errorCode, String errorMsg);

	void onContactStatus(String userId, int newStatus);

	void onTribeStatus(String tribeCode, int newStatus);

	void onGroupStatus(String groupId, int newStatus);
}
