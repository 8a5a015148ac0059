package com.taobao.wwseller.login.listener;

public interface UpdateStatusListener {

}
