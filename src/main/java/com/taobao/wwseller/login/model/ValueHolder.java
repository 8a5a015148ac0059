/*
 * Mutable holder for one string, which is null until setValue is called.
 */
package com.taobao.wwseller.login.model;

public final class ValueHolder {
    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    private String value;
}
