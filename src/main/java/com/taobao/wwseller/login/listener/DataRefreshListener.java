package com.taobao.wwseller.login.listener;

public interface DataRefreshListener {
    void onRefresh(int result);
}
