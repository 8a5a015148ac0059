package com.taobao.wwseller.login.listener;

public interface OpContactListener {
	void onAddContact();

	void onRemoveContact();

	void onMoveContact();

	void onBlockContact();
}
