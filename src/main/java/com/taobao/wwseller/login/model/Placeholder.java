/*
 * Empty final class with no fields or methods.
 */
package com.taobao.wwseller.login.model;

public final class Placeholder {
}
