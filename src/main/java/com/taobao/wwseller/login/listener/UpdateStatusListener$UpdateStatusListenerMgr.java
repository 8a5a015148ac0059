package com.taobao.wwseller.login.listener;

public class UpdateStatusListener$UpdateStatusListenerMgr {
}
