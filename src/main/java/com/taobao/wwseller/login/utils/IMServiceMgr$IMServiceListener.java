package com.taobao.wwseller.login.utils;

/**
 * Declares no methods; implementing it adds no behaviour of its own.
 */
public interface IMServiceMgr$IMServiceListener {
}
