/*
 * An empty final class with no fields or methods.
 */
package com.taobao.wwseller.goodfriend.config;

public final class Reserved {
}
