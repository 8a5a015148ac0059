package com.taobao.wwseller.grouptalking.sort;

/**
 * 排序
 */
public interface Sortable extends Comparable {
}
