/*
 * Static helpers that build Android intents and start them from the caller's Context. They open a
 * named component or action with string extras, a web URL, an in-app class, wireless settings, the
 * home screen, an APK installer, the dialer or the SMS composer. Where a method takes a flags
 * argument, -1 means no extra flags, except in intentToClass. The class also checks installed
 * packages and the camera feature, and writes a string or a URL's content to a file, reporting
 * failures through LogUtlis.
 */
package com.taobao.wwseller.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IntentUtils {

	public static final String TAG = "IntentUtils";

	/**
	 * Starts activity className inside package appURL with ACTION_VIEW. Each map entry becomes a
	 * String extra, and a null or empty map adds none.
	 */
	public static void intentToPKG(Context context, String appURL,
			String className, Map<String, String> mapParams, int flags) {
		Intent intent = new Intent();

		ComponentName comp = new ComponentName(appURL, className);
		intent.setComponent(comp);
		intent.setAction("android.intent.action.VIEW");
		if (flags != -1) {
			intent.addFlags(flags);
		}
		if (mapParams != null && mapParams.size() > 0) {
			Iterator<String> iter = mapParams.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				intent.putExtra(key, mapParams.get(key));
			}
		}
		context.startActivity(intent);
	}

	/**
	 * Unlike the overload above, no component is set, so the system resolves the target from the
	 * action string alone.
	 */
	public static void intentToPKG(Context context, String action,
			Map<String, String> mapParams, int flags) {
		Intent intent = new Intent();
		intent.setAction(action);
		if (flags != -1) {
			intent.addFlags(flags);
		}
		if (mapParams != null && mapParams.size() > 0) {
			Iterator<String> iter = mapParams.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				intent.putExtra(key, mapParams.get(key));
			}
		}
		context.startActivity(intent);
	}

	public static void intentToWeb(Context context, String url, int flags) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (flags != -1) {
			// setFlags replaces rather than adds, which on a fresh intent has the same effect as
			// addFlags.
			intent.setFlags(flags);
		}
		context.startActivity(intent);
	}

	public static void intentToClass(Context context, Class cls, int flags) {
		Intent i;
		i = new Intent(context, cls);
		if (flags != -1) {
			i.addFlags(flags);
		} else {
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		context.startActivity(i);
	}

	public static void goToNetMananger(Activity context) {
		Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
		// Request code 0 comes back to this activity's onActivityResult when settings closes.
		context.startActivityForResult(intent, 0);
	}

	/**
	 * 跳到home
	 * 
	 */
	public static void intentToHome(Context context) {
		Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
		mHomeIntent.addCategory(Intent.CATEGORY_HOME);
		mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mHomeIntent);
	}

	public static boolean checkPkgByComPath(Context context, String pkgStr) {
		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);
		boolean isInstall = false;
		// The scan ignores case and keeps going after a match. The result is true if any package
		// matches, and false for an empty list or a null pkgStr.
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);

			if (packageInfo.packageName.equalsIgnoreCase(pkgStr)) {
				isInstall = true;

			}
		}
		return isInstall;
	}

	public static void intentToAPK(Context context, String filePath, int flags) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (flags != -1) {
			intent.addFlags(flags);
		}

		intent.setDataAndType(Uri.parse("file://" + filePath),
				"application/vnd.android.package-archive");
		context.startActivity(intent);

	}

	public void fengxiang(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		intent.putExtra(Intent.EXTRA_TEXT, "I would like to share this with you...");
		context.startActivity(Intent.createChooser(intent, "分享"));
		

	}

	private void share(final String text, Uri uri) {

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		// Without a uri the text goes as plain text. With one it becomes an image share that also
		// carries the text as sms_body.
		if (uri == null) {
			intent.setType("text/plain");
		} else {
			// 有图片时设置图片
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.setType("image/*");
			intent.putExtra("sms_body", text);
		}

		intent.putExtra(Intent.EXTRA_TEXT, text);

	}

	public static boolean checkCameraHardware(Context context) {
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			return true;
		} else {
			return false;
		}
	}

	public static void call(Context context, String phoneNumber) {
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		context.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + phoneNumber)));
	}

	public static void msg(Context context, String num, String template) {
		Uri uri = Uri.parse("smsto:" + num);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.putExtra("sms_body", template);
		// setType clears the smsto data set in the constructor, which is why the number also
		// travels as the address extra.
		it.setType("vnd.android-dir/mms-sms");
		it.putExtra("address", num);
		context.startActivity(it);
	}

	public static void saveFileContent(String content, String dstPath) {

		OutputStream output = null;
		try {
			// The string is encoded as UTF-8 and copied in 1024-byte chunks, replacing any
			// existing file at dstPath; 2500 bytes go out as 1024, 1024 and 452.
			InputStream input = new ByteArrayInputStream(content.getBytes("utf-8"));

			byte[] bb = new byte[1024];

			output = new FileOutputStream(dstPath);
			int index = 0;

			while ((index = input.read(bb)) != -1) {
				output.write(bb, 0, index);
			}
			output.close();
			input.close();
		} catch (Exception ee) {
			LogUtlis.e(TAG, "==><==", ee);
		} finally {
			// This close covers an exception that skipped the one above. Failures, including a
			// null content, reach only LogUtlis.e, which emits nothing while E is above zero.
			FileUtils.closeQuietly(output);
		}
	}

	public static boolean downloadFile(String fileUrl, String dstPath) {

		InputStream input = null;
		OutputStream output = null;
		try {
			input = new URL(fileUrl).openConnection()
					.getInputStream();

			byte[] bb = new byte[1024];

			output = new FileOutputStream(dstPath);
			int index = 0;

			while ((index = input.read(bb)) != -1) {
				output.write(bb, 0, index);
			}
			output.close();
			input.close();
			// true comes only after the whole response is copied; any failure in connecting,
			// reading or writing yields false.
			return true;
		} catch (Exception ee) {
			LogUtlis.e(TAG, "==><==", ee);
			return false;
		} finally {
			FileUtils.closeQuietly(output);
			FileUtils.closeQuietly(input);
		}
	}

	public static boolean downFile(String url, String path, String pkgName) {
		// path and pkgName are joined with a slash, so "/sdcard/dl" and "a.apk" give
		// /sdcard/dl/a.apk.
		return downloadFile(url, path + "/" + pkgName);

	}
}
