package com.taobao.wwseller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.wwseller.common.AliWwApplication;
import com.taobao.wwseller.common.TestAliWwApplication;
import com.taobao.wwseller.login.activity.ListTabActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * The start: starts the stand-ins of stubs/, then runs the app under Robolectric from the
 * manifest's MAIN/LAUNCHER entry with its real Application. Each screen it reaches is printed (its
 * visible texts) and saved as a PNG (target/screens). With a user name and password (of the IM
 * stand-in's data) as arguments it logs in on the login screen and shows the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AliWwApplication.class)
public class AppLauncher {

	public static void main(String[] args) {
		if (args.length >= 2 && args[0].length() > 0) {
			System.setProperty("launcher.user", args[0]);
			System.setProperty("launcher.password", args[1]);
		}
		Result result = JUnitCore.runClasses(AppLauncher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private final List<ActivityController<?>> open = new ArrayList<ActivityController<?>>();
	private int shown;

	@Test
	public void start() throws Exception {
		StandIns.start();
		Application app = RuntimeEnvironment.getApplication();
		// the main tabs' LocalActivityManager needs this under Robolectric (see TestAliWwApplication)
		TestAliWwApplication.forActivityGroups(app);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("Application: " + app.getClass().getName());
		Activity screen = open(intent);
		String user = System.getProperty("launcher.user");
		while (screen != null) {
			String name = screen.getClass().getSimpleName();
			if (name.equals("NavigationActivity")) {
				swipeThrough(screen);
			} else if (name.equals("LoginActivity")) {
				if (user == null) {
					return;
				}
				((EditText) screen.findViewById(R.id.username)).setText(user);
				((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("launcher.password"));
				screen.findViewById(R.id.loginButton_li).performClick();
				user = null;
			} else if (screen instanceof ListTabActivity) {
				for (int tab = 0; tab < 5; tab++) {
					((ListTabActivity) screen).tabHost.setCurrentTab(tab);
					for (int i = 0; i < 15; i++) {
						idle(100);
						Thread.sleep(100);
					}
					show(screen, "tab " + tab);
				}
				return;
			}
			Activity next = next(20000);
			if (next == null) {
				show(screen, "latest");
			}
			screen = next;
		}
	}

	/** The guide: one swipe to the left per page; the last page leads on. */
	private void swipeThrough(Activity guide) throws Exception {
		View pages = ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		pages = ((ViewGroup) pages).getChildAt(0);
		for (int page = 0; page < 4 && !guide.isFinishing(); page++) {
			long t = SystemClock.uptimeMillis();
			int w = pages.getWidth();
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 100, 0));
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.5f, 100, 0));
			pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, 100, 0));
			idle(1000);
			if (!guide.isFinishing()) {
				show(guide, "page " + (page + 2));
			}
		}
	}

	private Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		open.add(controller);
		idle(300);
		show(controller.get(), null);
		return controller.get();
	}

	/** Waits for the next screen the app starts (null when none comes in the time). */
	private Activity next(long timeout) throws Exception {
		long end = System.currentTimeMillis() + timeout;
		while (System.currentTimeMillis() < end) {
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null && started.getComponent() != null) {
				for (ActivityController<?> c : new ArrayList<ActivityController<?>>(open)) {
					if (c.get().isFinishing()) {
						c.pause().stop().destroy();
						open.remove(c);
					}
				}
				return open(started);
			}
			idle(100);
			Thread.sleep(50);
		}
		return null;
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void show(Activity activity, String part) throws Exception {
		String title = activity.getClass().getSimpleName() + (part == null ? "" : " (" + part + ")");
		System.out.println();
		System.out.println("=== Screen: " + title);
		View root = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		texts(root, texts);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			texts.add("--- dialog:");
			texts(dialog.getWindow().getDecorView(), texts);
		}
		for (String text : texts) {
			System.out.println("  " + text);
		}
		File dir = new File(System.getProperty("launcher.out", "target/screens"));
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", ++shown, title.replaceAll("[^A-Za-z0-9]+", "-")));
		int w = activity.getResources().getDisplayMetrics().widthPixels;
		int h = activity.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("  (saved " + file.getPath() + ")");
	}

	private static void texts(View view, List<String> into) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof EditText) {
			EditText edit = (EditText) view;
			String text = edit.getText().toString();
			if (edit.getTransformationMethod() instanceof PasswordTransformationMethod) {
				text = text.replaceAll(".", "*");
			}
			into.add("[" + (text.length() > 0 ? text : edit.getHint()) + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			into.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), into);
			}
		}
	}
}
