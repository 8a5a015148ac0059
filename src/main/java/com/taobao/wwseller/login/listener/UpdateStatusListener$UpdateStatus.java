package com.taobao.wwseller.login.listener;

/**
 * 更新状态
 * 
 */
public class UpdateStatusListener$UpdateStatus {

}
