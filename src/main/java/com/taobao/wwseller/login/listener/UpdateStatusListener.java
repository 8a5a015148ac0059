/*
 * Groups three empty nested classes, which are implicitly public and static because they are
 * members of an interface.
 */
package com.taobao.wwseller.login.listener;

public interface UpdateStatusListener {

	class UpdateInfo {
	}

	/**
	 * 更新状态
	 * 
	 */
	class UpdateStatus {

	}

	class UpdateStatusListenerMgr {
	}
}
