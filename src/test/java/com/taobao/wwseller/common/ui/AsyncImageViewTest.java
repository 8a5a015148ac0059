package com.taobao.wwseller.common.ui;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.taobao.wwseller.common.AliWwApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {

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
