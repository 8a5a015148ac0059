/*
 * Marker interface with no methods, held as params.onPrepareListView.
 */
package com.taobao.wwseller.login.ui;

public interface DialogCallback {
}
