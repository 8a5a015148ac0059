package com.taobao.wwseller.common.ui;

import android.graphics.Bitmap;

import com.taobao.wwseller.common.AliWwApplication;
import com.taobao.wwseller.common.LowMemoryListener;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * The pictures loaded from the net, by URL, held softly so that memory pressure can take them;
 * emptied when the system runs low on memory.
 */
public class ImageCache implements LowMemoryListener {

	private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	public ImageCache(AliWwApplication application) {
		application.addLowMemoryListener(this);
	}

	/** null when the picture is not (or no longer) held. */
	public synchronized Bitmap get(String url) {
		SoftReference<Bitmap> ref = cache.get(url);
		return ref == null ? null : ref.get();
	}

	public synchronized void put(String url, Bitmap bitmap) {
		cache.put(url, new SoftReference<Bitmap>(bitmap));
	}

	public synchronized void trimMemory() {
		cache.clear();
	}
}
