package com.taobao.wwseller.common.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.taobao.wwseller.common.AliWwApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {

	@BeforeClass
	public static void servers() throws Exception {
		standin.StandIns.start();
	}

	@Test
	public void pictureNotCachedIsFetchedShownAndCached() throws Exception {
		AliWwApplication app = (AliWwApplication) RuntimeEnvironment.getApplication();
		String url = "http://jianghu.taobao.com/wangwang/headshow.htm?longId=buyer";
		AsyncImageView view = new AsyncImageView(app);
		view.loadImage(url, true, false);
		for (int i = 0; i < 100 && app.getImageCache().get(url) == null; i++) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(app.getImageCache().get(url));
		assertSame(app.getImageCache().get(url), ((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	@Test
	public void cachedPictureShowsAtOnceGreyWhenNotLightAndLowMemoryEmptiesTheCache() {
		AliWwApplication app = (AliWwApplication) RuntimeEnvironment.getApplication();
		String url = "http://avatar.example/headshow.htm?longId=seller";
		Bitmap avatar = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		app.getImageCache().put(url, avatar);

		AsyncImageView view = new AsyncImageView(app);
		view.loadImage(url, true, false);
		assertSame(avatar, ((BitmapDrawable) view.getDrawable()).getBitmap());
		view.loadImage(url, false, false);
		assertNotSame(avatar, ((BitmapDrawable) view.getDrawable()).getBitmap());

		app.onLowMemory();
		assertNull(app.getImageCache().get(url));
	}
}
