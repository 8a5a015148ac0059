/*
 * One no-argument callback; implementers receive no data with it.
 */
package com.taobao.wwseller.login.listener;

public interface PlugDataRefreshListener {
    public void onPlugDataRefresh();
}
