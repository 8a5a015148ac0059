/*
 * Holds ContactInfo groups in a HashMap keyed by name. Add and get lock on this instance, whereas
 * clear, getTribes and getKeys do not.
 */
package com.taobao.wwseller.login.model;

import com.taobao.wwseller.grouptalking.model.ContactInfo;

import java.util.HashMap;
import java.util.Iterator;

public final class TribeModelMap {
	private HashMap models = new HashMap();

	public final ContactInfo addTribe(ContactInfo obj) {
		synchronized (this) {
			return (ContactInfo) this.models.put(obj.name, obj);
		}
	}

	public final ContactInfo getTribe(String key) {
		synchronized (this) {
			return (ContactInfo) this.models.get(key);
		}
	}

	public final HashMap getTribes() {
		return this.models;
	}

	public final void clear() {
		this.models.clear();
	}

	/**
	 * Copies the keys into an array sized to the map, in HashMap iteration order, which is
	 * unspecified. An empty map gives an empty array.
	 */
	public final String[] getKeys() {
		if (this.models != null) {
			String[] names = new String[this.models.size()];
			Iterator it = this.models.keySet().iterator();
			int i = 0;
			while (it.hasNext()) {
				names[i] = (String) it.next();
				i++;
			}
			return names;
		}
		return null;
	}
}
