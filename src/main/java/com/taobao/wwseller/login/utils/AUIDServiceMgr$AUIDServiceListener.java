package com.taobao.wwseller.login.utils;

/**
 * Implemented by classes that wait on AUIDServiceMgr, including AliwwLoginUtil.
 */
public interface AUIDServiceMgr$AUIDServiceListener {
	  /**
     * Called when the AUID service becomes available.
     */
    public void onConnected();
}
