package com.taobao.wwseller.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures of the chat: paths of picked or shot pictures, reading, scaling and saving them.
 */
public class ImageUtils {

	/** The file path of a content URI of the media store; null if it has none. */
	public static String getRealPathFromURI(Uri uri, ContentResolver resolver) {
		if (uri == null) {
			return null;
		}
		Cursor cursor = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** The path of a file:// URI (a file manager's pick); null for any other URI. */
	public static String getAbsolutePathFromNoStandardUri(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/** The path of a picture picked from the gallery. */
	public static String getAbsoluteImagePath(Activity activity, Uri uri) {
		return getRealPathFromURI(uri, activity.getContentResolver());
	}

	public static Bitmap getBitmapByPath(String path) {
		return getBitmapByPath(path, null);
	}

	/** null when the file is missing or is no picture. */
	public static Bitmap getBitmapByPath(String path, BitmapFactory.Options options) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Reads the picture at path scaled down so that its longer side is at most maxSide, saves it
	 * as JPEG of the given quality at outPath and returns it.
	 */
	public static Bitmap createImageThumbnail(Context context, String path, String outPath, int maxSide, int quality) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSide) {
			bitmap = zoomBitmap(bitmap, maxSide, maxSide);
		}
		saveImageToSD(outPath, bitmap, quality);
		return bitmap;
	}

	/** The bitmap scaled to fit in w x h, keeping its proportions. */
	public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	/** Saves the bitmap as JPEG at path, creating the folder; false if it cannot be written. */
	public static boolean saveImageToSD(String path, Bitmap bitmap, int quality) {
		if (path == null || bitmap == null) {
			return false;
		}
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			LogUtlis.e("ImageUtils", "==><==", e);
			return false;
		}
	}
}
