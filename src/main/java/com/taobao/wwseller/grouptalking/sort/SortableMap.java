/*
 * HashMap row whose natural ordering treats every pair as equal, so any real ordering comes from a
 * comparator.
 */
package com.taobao.wwseller.grouptalking.sort;

import java.util.HashMap;

public final class SortableMap extends HashMap implements Sortable {
    private String name;

    /**
     * 构造
     */
    public SortableMap(final String s) {
        this.name = s;
    }

    @Override
    public int compareTo(Object arg0) {
        return 0;
    }
}
