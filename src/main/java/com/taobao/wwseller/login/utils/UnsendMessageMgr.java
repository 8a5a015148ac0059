/*
 * Declares an empty public class with no fields or methods.
 */
package com.taobao.wwseller.login.utils;

public class UnsendMessageMgr {
}
