package com.taobao.wwseller.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taobao.wwseller.common.utils.AppUtils;
import com.taobao.wwseller.common.utils.ImageTools;
import com.taobao.wwseller.common.utils.LogUtlis;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Future;

/**
 * An ImageView that shows a picture from a URL: from the application's ImageCache when it holds
 * it, else fetched on the application's thread pool, cached and shown, unless the view was given
 * another URL meanwhile. A picture that is not "light" is shown grey (an offline contact).
 */
public class AsyncImageView extends ImageView {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private String url;
	private boolean light;
	private Future<?> request;

	public AsyncImageView(Context context) {
		super(context);
		setup();
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	/** Back to the state of a new view: no URL, nothing loading. */
	public void setup() {
		if (request != null) {
			request.cancel(true);
			request = null;
		}
		url = null;
		light = true;
	}

	public void loadImage(String url, boolean light) {
		loadImage(url, light, false);
	}

	/**
	 * Shows the picture at url, in colour when light, grey otherwise. With refresh the picture is
	 * fetched again even when the cache holds it.
	 */
	public void loadImage(String url, boolean light, boolean refresh) {
		setup();
		this.url = url;
		this.light = light;
		if (url == null) {
			return;
		}
		final ImageCache cache = AppUtils.getImageCache(getContext());
		Bitmap cached = refresh ? null : cache.get(url);
		if (cached != null) {
			show(cached);
			return;
		}
		final String wanted = url;
		request = AppUtils.getExecutor(getContext()).submit(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(wanted).openStream();
					byte[] data = ImageTools.getBytes(in);
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					if (bitmap == null) {
						return;
					}
					cache.put(wanted, bitmap);
					mainHandler.post(new Runnable() {
						public void run() {
							if (wanted.equals(AsyncImageView.this.url)) {
								show(bitmap);
							}
						}
					});
				} catch (Exception e) {
					LogUtlis.e("AsyncImageView", wanted, e);
				}
			}
		});
	}

	private void show(Bitmap bitmap) {
		setImageBitmap(light ? bitmap : ImageTools.toGrayscale(bitmap));
	}
}
