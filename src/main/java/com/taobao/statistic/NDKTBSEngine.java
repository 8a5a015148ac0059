/*
 * Extracts the native trace engine library for the device's CPU ABI from the app's assets into the
 * app's files directory, loads it, and declares the engine's native entry points. loadEngine sets
 * both path fields, then loads an already extracted copy if one exists; otherwise it calls
 * prepareLibrary and retries the load. prepareLibrary deletes older library files, picks the asset
 * for the reported ABI and writes it out. prepareLibrary reads filesDir, so it must run after
 * loadEngine has set that field.
 */
package com.taobao.statistic;

import android.content.Context;
import android.os.Build;

import com.taobao.statistic.util.AssetUtils;
import com.taobao.statistic.util.StringUtils;

import java.io.File;

class NDKTBSEngine {

	/**
	 * Set by loadEngine and read by prepareLibrary when it builds the paths of the old libraries.
	 */
	private static String filesDir = null;

	private static String libraryPath = null;

	private static final String[] OLD_LIBRARY_NAMES = { "libndk-tbsengine.so",
			"libndk-tbsengine-2.0.so" };

	static native byte[] GetTracePackage();

	static native long GetTracePackageSize();

	static native long Init(long pid, long startTime, String appString);

	static native long ReleaseTracePackage();

	static native long Uninit();

	static native long WriteData(byte[] traceHead, byte[] content);

	/**
	 * Reads a Build field by name through reflection. Any failure, including a field that is
	 * missing or null, yields "Unknown".
	 */
	private static String getDefault(Build build, String fieldName) {
		String str = "Unknown";
		try {
			str = Build.class.getField(fieldName).get(build).toString();
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * Returns true only after System.load succeeds. If a null context is passed or loading fails,
	 * it returns false. If an existing file fails to load, it is not extracted again.
	 */
	static boolean loadEngine(Context context) {
		if (context != null) {
			filesDir = "/data/data/"
					+ context.getPackageName() + "/files";
			libraryPath = filesDir + "/libndk-tbsengine-3.0.so";
			Logger.debug("FILES_PATH", filesDir);
			Logger.debug("FILES_TBSENGINE_PATH", libraryPath);

			File file = new File(libraryPath);
			if (file.exists()) {
				try {
					System.load(libraryPath);
					return true;
				} catch (Throwable e) {
					Logger.log("java_side_init", "Load Library Error");
				}
			} else if (prepareLibrary(context)) {
				try {
					System.load(libraryPath);
					return true;
				} catch (Throwable e) {
					Logger.log("java_side_init", "Load Library Error");
				}
			}
		}
		return false;
	}

	private static boolean prepareLibrary(Context context) {
		// remove libraries left behind by older versions
		for (int i = 0; i < OLD_LIBRARY_NAMES.length; i++) {

			if(StringUtils.isEmpty(OLD_LIBRARY_NAMES[i])){
				continue;
			}

			File file = new File(filesDir
					+ "/" + OLD_LIBRARY_NAMES[i]);
			Logger.debug("OLD_LIBRARY", file.getAbsolutePath());
			if (file.exists())
				file.delete();
		}

		Build build = new Build();
		String abi = getDefault(build, "CPU_ABI");
		// An empty or unreadable ABI falls back to the armeabi asset.
		if ((StringUtils.isEmpty(abi)) || (abi.equals("Unknown")))
			abi = "armeabi";
		String lowerAbi = abi.toLowerCase();
		byte[] soData = null;
		if (lowerAbi.equals("mips")) {
			Logger.debug("NDKTBSEngine-LoadFile", "mips");
			soData = AssetUtils
					.readAsset(context, "so/mips/libndk-tbsengine-3.0.so");
		} else if (lowerAbi.equals("x86")) {
			Logger.debug("NDKTBSEngine-LoadFile", "x86");
			soData = AssetUtils
					.readAsset(context, "so/x86/libndk-tbsengine-3.0.so");
		} else {
			Logger.debug("NDKTBSEngine-LoadFile", "armeabi");
			soData = AssetUtils.readAsset(context,
					"so/armeabi/libndk-tbsengine-3.0.so");
		}
		if (soData != null) {
			// The file name written here is the one libraryPath ends with, so loadEngine's second
			// System.load looks for this file.
			return AssetUtils.writeFile(context,
					"libndk-tbsengine-3.0.so", soData);
		}
		Logger.debug("NDKTBSEngine-LoadFile", "sodata is null");
		return false;
	}
}
