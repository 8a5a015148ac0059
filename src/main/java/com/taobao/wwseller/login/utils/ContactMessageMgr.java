package com.taobao.wwseller.login.utils;

/**
 * Declares no fields or methods, so it carries no state or behaviour.
 */
public class ContactMessageMgr
{
}
