/*
 * Maps each Region's code, boxed as a Long, to that Region. Lookup and insert are both
 * synchronized on this instance.
 */
package com.taobao.wwseller.login.model;

import java.util.HashMap;

public final class ItemCache {

    private HashMap cache;

    /**
     * Returns the live map itself, so reads or writes through it do not take this object's lock.
     */
    public final HashMap getCache() {
        return cache;
    }

    public ItemCache() {
    	cache = new HashMap();
    }
    
	/**
	 * 通过commodity id获取Item
	 * @param itemId
	 * @return 返回cache中存放的一个item对象,不存在时返回null
	 */
	public final com.taobao.wwseller.goodfriend.model.Region getById(long itemId) {
		synchronized(this) {
			// The long argument is boxed to Long, which matches the keys that put stores.
			return (com.taobao.wwseller.goodfriend.model.Region)cache.get(itemId);
		}
	}

	/**
	 * 将一个item对象放入cache中,并返回旧item
	 * 
	 * @param item
	 * @return
	 */
	public final com.taobao.wwseller.goodfriend.model.Region put(com.taobao.wwseller.goodfriend.model.Region item) {
		synchronized(this) {
			// A null item throws NullPointerException when item.code is read.
			return (com.taobao.wwseller.goodfriend.model.Region)cache.put(Long.valueOf(item.code), item);
		}
	}

}
