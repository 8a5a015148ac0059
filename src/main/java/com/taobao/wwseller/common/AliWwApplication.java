/*
 * Application object that, at start-up, registers itself as AppManager's context and initialises
 * the crash handler. It lazily creates a five-thread pool and an image cache on first request and
 * keeps them for the process. Low-memory listeners are held through weak references, so
 * registering one does not keep it alive. On a low-memory callback every live listener is asked to
 * trim, and cleared references are pruned.
 */
package com.taobao.wwseller.common;

import android.app.Application;

import com.taobao.wwseller.common.service.CrashHandler;
import com.taobao.wwseller.common.ui.ImageCache;
import com.taobao.wwseller.login.utils.AppManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AliWwApplication extends Application {

	public final ExecutorService getExecutor() {
		if (this.executor == null) {
			this.executor = Executors.newFixedThreadPool(5, threadFactory);
		}
		return this.executor;
	}

	public final void addLowMemoryListener(LowMemoryListener paramLowMemoryListener) {
		if (paramLowMemoryListener != null)
			this.listeners.add(new WeakReference(paramLowMemoryListener));
	}

	public final ImageCache getImageCache() {
		if (this.imageCache == null) {
			this.imageCache = new ImageCache(this);
		}
		return this.imageCache;
	}

	public void onCreate() {
		super.onCreate();
		AppManager.context = this;
		CrashHandler.getInstance().init(getApplicationContext());
	}

	public void onLowMemory() {
		super.onLowMemory();
		int i = 0;
		// The index advances only when nothing is removed, because a removal shifts the next entry
		// into slot i; with [dead, live] the loop removes slot 0, then trims the live one at slot
		// 0.
		while (i < this.listeners.size()) {
			LowMemoryListener localLowMemoryListener = (LowMemoryListener) ((WeakReference) this.listeners.get(i))
			        .get();
			if (localLowMemoryListener == null) {
				this.listeners.remove(i);
			} else {
				localLowMemoryListener.trimMemory();
				i++;
			}
		}
	}

	private ExecutorService		executor;
	private ImageCache			imageCache;
	private ArrayList			listeners		= new ArrayList();
	private static final ThreadFactory	threadFactory	= Executors.defaultThreadFactory();
}
