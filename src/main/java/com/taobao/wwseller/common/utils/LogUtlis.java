/*
 * Wraps android.util.Log with five levels. A call prints to logcat only when its level's static
 * value is zero or below, and then hands the same text to writeFileToSDLog. Each level has four
 * overloads: a message, a message with an exception, an Exception, or a Throwable; in the last two
 * the full stack trace becomes the message. getStackTrace and getTrace render traces into strings.
 * writeFileToSDLogtemp appends timestamped lines to a file on external storage, and isHasSDcard
 * reports whether that storage is mounted.
 */
package com.taobao.wwseller.common.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志打印类
 */
public class LogUtlis {
	public static final String TAG = "LogUtlis";

	/**
	 * The levels are mutable statics, and each level's methods emit only when its value is zero or
	 * below. With 5, 4, 3, 2 and 1 as set here, every call is silent until some code lowers a
	 * value, for example setting E to 0 to enable e().
	 */
	public static int V = 5;
	public static int D = 4;
	public static int I = 3;
	public static int W = 2;
	public static int E = 1;

	private int logstate = 0;

	private static final String DEF_FILEPATH_CHECK = "/sdcard/mjwwloghealhcheck.txt";
	private static final String DEF_FILEPATH = "/sdcard/mjwwlog.txt";

	public static void v(String logTag, Object logMsg) {
		if (V <= 0) {
			Log.v(logTag, String.valueOf(logMsg));
			writeFileToSDLog(logTag, String.valueOf(logMsg), null);
		}
	}

	/**
	 * The exception goes only to standard error through printStackTrace. It is not added to the
	 * Log message or passed to the file call.
	 */
	public static void v(String logTag, Object logMsg, Exception logThrowable) {
		if (V <= 0) {
			Log.v(logTag, String.valueOf(logMsg));
			writeFileToSDLog(logTag, String.valueOf(logMsg), null);
			if (logThrowable != null)
				logThrowable.printStackTrace();
		}
	}

	/**
	 * An argument whose static type is Exception selects the Exception overload below, so this one
	 * handles other Throwables such as Errors. Both render the same full trace, causes included.
	 */
	public static void v(String logTag, Throwable logThrowable) {
		if (V <= 0 && logThrowable != null) {
			String tStr = getTrace(logThrowable);
			Log.v(logTag, tStr);
			logThrowable.printStackTrace();
			writeFileToSDLog(logTag, tStr, null);
		}
	}

	public static void v(String logTag, Exception logThrowable) {
		if (V <= 0 && logThrowable != null) {
			String tStr = getStackTrace(logThrowable);
			Log.v(logTag, tStr);
			logThrowable.printStackTrace();
			writeFileToSDLog(logTag, tStr, null);
		}
	}

	public static void e(String logTag, Object logMsg) {
		if (E <= 0) {
			Log.e(logTag, String.valueOf(logMsg));
			writeFileToSDLog(logTag, String.valueOf(logMsg), null);
		}
	}

	public static void e(String logTag, Object logMsg, Exception logThrowable) {
		if (E <= 0) {
			Log.e(logTag, String.valueOf(logMsg));
			writeFileToSDLog(logTag, String.valueOf(logMsg), null);
			if (logThrowable != null)
				logThrowable.printStackTrace();
		}
	}

	public static void e(String logTag, Exception logThrowable) {
		if (E <= 0 && logThrowable != null) {
			String tStr = getStackTrace(logThrowable);
			Log.e(logTag, tStr);
			logThrowable.printStackTrace();
			writeFileToSDLog(logTag, tStr, null);
		}
	}

	public static void e(String logTag, Throwable logThrowable) {
		if (E <= 0 && logThrowable != null) {
			String tStr = getTrace(logThrowable);
			Log.e(logTag, tStr);
			logThrowable.printStackTrace();
			writeFileToSDLog(logTag, tStr, null);
		}
	}

	public static void d(String logTag, Object logMsg) {
		if (D <= 0) {
			Log.d(logTag, String.valueOf(logMsg));
			writeFileToSDLog(logTag, String.valueOf(logMsg), null);
		}
	}

	public static void d(String logTag, Object logMsg, Exception logThrowable) {
		if (D <= 0) {
			Log.d(logTag, String.valueOf(logMsg));
			writeFileToSDLog(logTag, String.valueOf(logMsg), null);
			if (logThrowable != null)
				logThrowable.printStackTrace();
		}
	}

	public static void d(String logTag, Throwable logThrowable) {
		if (D <= 0 && logThrowable != null) {
			String tStr = getTrace(logThrowable);
			Log.d(logTag, tStr);
			logThrowable.printStackTrace();
			writeFileToSDLog(logTag, tStr, null);
		}
	}

	public static void d(String logTag, Exception logThrowable) {
		if (D <= 0 && logThrowable != null) {
			String tStr = getStackTrace(logThrowable);
			Log.d(logTag, tStr);
			logThrowable.printStackTrace();
			writeFileToSDLog(logTag, tStr, null);
		}
	}

	public static void w(String logTag, Object logMsg) {
		if (W <= 0) {
			Log.w(logTag, String.valueOf(logMsg));
			writeFileToSDLog(logTag, String.valueOf(logMsg), null);
		}
	}

	public static void w(String logTag, Object logMsg, Exception logThrowable) {
		if (W <= 0) {
			Log.w(logTag, String.valueOf(logMsg));
			writeFileToSDLog(logTag, String.valueOf(logMsg), null);
			if (logThrowable != null)
				logThrowable.printStackTrace();
		}
	}

	public static void w(String logTag, Exception logThrowable) {
		if (W <= 0 && logThrowable != null) {
			String tStr = getStackTrace(logThrowable);
			Log.w(logTag, tStr);
			logThrowable.printStackTrace();
			writeFileToSDLog(logTag, tStr, null);
		}
	}

	public static void w(String logTag, Throwable logThrowable) {
		if (W <= 0 && logThrowable != null) {
			String tStr = getTrace(logThrowable);
			Log.w(logTag, tStr);
			logThrowable.printStackTrace();
			writeFileToSDLog(logTag, tStr, null);
		}
	}

	public static void i(String logTag, Object logMsg) {
		if (I <= 0) {
			Log.i(logTag, String.valueOf(logMsg));
			writeFileToSDLog(logTag, String.valueOf(logMsg), null);
		}
	}

	public static void i(String logTag, Object logMsg, Exception logThrowable) {
		if (I <= 0) {
			Log.i(logTag, String.valueOf(logMsg));
			writeFileToSDLog(logTag, String.valueOf(logMsg), null);
			if (logThrowable != null)
				logThrowable.printStackTrace();
		}
	}

	public static void i(String logTag, Exception logThrowable) {
		if (I <= 0 && logThrowable != null) {
			String tStr = getStackTrace(logThrowable);
			Log.i(logTag, tStr);
			logThrowable.printStackTrace();
			writeFileToSDLog(logTag, tStr, null);
		}
	}

	public static void i(String logTag, Throwable logThrowable) {
		if (I <= 0 && logThrowable != null) {
			String tStr = getTrace(logThrowable);
			Log.i(logTag, tStr);
			logThrowable.printStackTrace();
			writeFileToSDLog(logTag, tStr, null);
		}
	}

	public static String getStackTrace(Exception e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The full trace of e already lists its causes.
		e.printStackTrace(pw);
		// Closing the PrintWriter flushes its text into the StringWriter before toString reads it.
		pw.close();
		return sw.toString();
	}

	/**
	 * 取得异常的调用栈信息
	 */
	public static String getTrace(Throwable aThrowable) {
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		Throwable cause = aThrowable;
		// The body runs exactly once, because cause is cleared before the loop test.
		do {
			cause.printStackTrace(printWriter);
			// printStackTrace already writes every chained cause
			cause = null;
		} while (cause != null);
		printWriter.close();
		return result.toString();
	}

	public static String getTotalMemory() {
		// totalMemory is the heap the JVM currently holds, not its maximum. The byte count goes to
		// FileUtils.getFileSize and is prefixed with "Memory".
		return "Memory" + FileUtils.getFileSize(Runtime.getRuntime().totalMemory());
	}

	public static void saveLogToFile(Exception e) {
	}

	public static boolean isHasSDcard() {
		String status = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so read-only or absent storage returns false.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}

	public static void writeFileToSDLog(String tag, Object logMsg, String filePath) {

		// Every level method here passes null as filePath, so for those calls this test is false.
		if (isHasSDcard() && filePath != null && !"".equals(filePath)) {
			// writing the log to the SD card is disabled
		}
	}

	public static void writeFileToSDLogtemp(String tag, Object logMsg, String filePath) {
		FileWriter fw = null;
		BufferedWriter bw = null;
		// A null or empty path falls back to the same text as DEF_FILEPATH. A missing file is
		// created first, and a failure there is only printed.
		if (filePath == null || "".equals(filePath)) {
			filePath = "/sdcard/mjwwlog.txt";
		}
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		try {
			// Appending keeps earlier entries. Each entry starts on a new line as
			// time===>tag====>message, so tag Net with message ok gives <yyyy-MM-dd
			// HH:mm:ss>===>Net====>ok.
			fw = new FileWriter(filePath, true);
			bw = new BufferedWriter(fw);
			bw.newLine();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			String nowtime = sdf.format(new Date());
			bw.write(nowtime + "===>" + tag + "====>" + logMsg);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// bw is closed before fw so its buffered text is flushed into fw. IOExceptions at every
		// step are printed to standard error and never thrown.
		if (bw != null) {
			try {
				bw.close();
			} catch (IOException ee) {
				ee.printStackTrace();
			}
		}
		if (fw != null) {
			try {
				fw.close();
			} catch (IOException ee) {
				ee.printStackTrace();
			}
		}

	}

	public static void writeFileToSDLog1(String tag, Object logMsg, String filePath) {
	}

}
