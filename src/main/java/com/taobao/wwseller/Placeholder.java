/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.taobao.wwseller;

public final class Placeholder {
}
