/*
 * Chooses the list ContactList builds: SortedArrayList or FrontSelfAdapList.
 */
package com.taobao.wwseller.login.model;

public enum SortType {
    Sorted, Front;
}
