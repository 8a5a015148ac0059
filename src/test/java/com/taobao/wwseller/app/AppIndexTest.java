package com.taobao.wwseller.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.taobao.wwseller.common.org.zxing.CaptureActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A web app's page calls the app through the "wwseller" bridge. */
@RunWith(RobolectricTestRunner.class)
public class AppIndexTest {

	static ActivityController<AppIndex> page() {
		return Robolectric.buildActivity(AppIndex.class, new Intent().putExtra("appname", "Sales report")
				.putExtra("loadurl", "http://apps.example/report/index.htm").putExtra("check", "0").putExtra("autologin", "0"));
	}

	static AppIndex open() {
		return open(page());
	}

	static AppIndex open(ActivityController<AppIndex> page) {
		AppIndex index = page.setup().get();
		shadowOf((ConnectivityManager) index.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals("http://apps.example/report/index.htm", shadowOf(index.webView).getLastLoadedUrl());
		return index;
	}

	@Test
	public void theHeaderThePageAreaAndTheNavigationBarAreOnScreen() {
		AppIndex index = open();
		View header = index.rootLayout.getChildAt(0);
		View page = index.rootLayout.getChildAt(1);
		View bar = index.rootLayout.getChildAt(2);
		int screen = index.getWindow().getDecorView().getHeight();
		// the header on top, then the page area, then the back/forward/refresh bar with its buttons on screen
		assertTrue(header.getHeight() > 0 && header.getBottom() == page.getTop() && page.getBottom() <= screen);
		assertTrue(bar.getTop() == page.getBottom() && bar.getTop() + bar.getHeight() / 2 < screen);
	}

	@Test
	public void thePageDialsAndCopies() {
		AppIndex index = open();
		// the page reaches the app through its bridge, not the device's files
		assertFalse(index.webView.getSettings().getAllowFileAccess());
		index.jsService.callphone("0571-0000001");
		Intent dial = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0571-0000001", dial.getDataString());

		index.jsService.copy("T10001");
		assertEquals("T10001", ((ClipboardManager) index.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
	}

	@Test
	public void aScanFromThePageReturnsItsTextToThePage() {
		AppIndex index = open();
		index.jsService.openscanning("box1");
		Intent scan = shadowOf(index).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("QR-123");
		form.getChildAt(1).performClick();
		assertEquals("javascript:showscanid('QR-123','box1')", shadowOf(index.webView).getLastLoadedUrl());
	}

	@Test
	public void aPageOpenedOverAnotherIsTheOneAScanReturnsTo() {
		ActivityController<AppIndex> first = page();
		open(first);
		AppIndex second = open();
		// the first page, finished by the second, is destroyed after it
		first.pause().stop().destroy();
		assertSame(second, AppIndex.instance);
	}
}
