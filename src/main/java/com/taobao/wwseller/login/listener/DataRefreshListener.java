/*
 * One callback that carries an int result when data is refreshed.
 */
package com.taobao.wwseller.login.listener;

public interface DataRefreshListener {
    void onDataRefresh(int result);
}
