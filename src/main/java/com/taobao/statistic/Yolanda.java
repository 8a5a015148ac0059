/*
 * Android service that loads the native trace engine, writes pending traces and starts an upload
 * thread. onStart needs a non-empty "filename" extra and a "startservicemode" extra. It then loads
 * and initialises the engine once. Mode 1 registers the service as the SessionManager's action and
 * syncs a timestamp. Any other mode starts the upload thread at once. doMode reads the session
 * string and trace list from the stored intent, writes each trace with the current head and
 * timestamp, flushes, then starts the upload thread. The intent field is shared, so doMode sees
 * whichever intent onStart or onBind stored last.
 */
package com.taobao.statistic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.taobao.statistic.library.ServiceRegistry;
import com.taobao.statistic.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

public class Yolanda extends Service implements UploadAction {

	private final int mode = 1;

	private UploadThread uploadThread = null;

	/**
	 * Makes load and init happen at most once per service instance, and lets stopService
	 * uninitialise only an engine that was initialised.
	 */
	private boolean libraryLoaded = false;

	private Intent intent = null;

	/**
	 * Session stop and native uninit run only when the library was loaded. The service always
	 * stops itself.
	 */
	final void stopService() {
		if (libraryLoaded) {
			SessionManager.getInstance().stop();
			Logger.debug("UploadThread", "_stopService");
			NativeBridge.uninit();
			Logger.debug("UploadService", "Uninit NDKTBSEngine.");
		}
		stopSelf();
		Logger.debug("UploadService", "StopSelf!");
	}

	private void startUploadThread() {
		uploadThread = new UploadThread(this);
		// A daemon thread does not keep the JVM from exiting. Each call creates a new thread and
		// replaces the field's reference.
		uploadThread.setDaemon(true);
		uploadThread.start();
		Logger.debug("UploadService", "Start upload thread.");
	}

	@Override
	public final void doMode() {
		Logger.debug("UploadService", "DoMode!");
		String sessionString = intent.getStringExtra("sessionstring");
		// If the session string or the trace list is missing, the service ends without writing
		// anything.
		if (StringUtils.isEmpty(sessionString)) {
			stopService();
			return;
		}
		Logger.debug("UploadService", "Has Session String!");
		ArrayList traces = intent.getStringArrayListExtra("tracesbuffer");
		if (traces == null) {
			stopService();
			return;
		}
		Logger.debug("UploadService", "Has traces buffer!");
		try {
			// UTF-8 is a charset every JVM must support, so the catch branch only logs.
			NativeWriter.getInstance().writeSession(
					sessionString.getBytes("UTF-8"), false);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Logger.debug("Traces count", traces.size() + "");
		@SuppressWarnings("unchecked")
		Iterator<String> iterator = traces.iterator();
		while (iterator.hasNext()) {
			String trace = (String) iterator.next();
			if (StringUtils.isEmpty((String) trace)) {
				Logger.log("TraceContent", "Empty");
				continue;
			}
			// The head and timestamp are read again for each trace, so later traces use the
			// current session values.
			String traceHead = SessionManager.getInstance().getTraceHead();
			long timestamp = SessionManager.getInstance().getTimestamp();
			// only traces with a plausible synced timestamp are written
			if ((timestamp > 1322100238899L)
					&& (!StringUtils.isEmpty((String) traceHead))) {
				// For example, head "H", timestamp 1400000000000 and trace "x" give
				// "H||1400000000000||x".
				StringBuilder builder = new StringBuilder(200);
				builder.append(traceHead).append("||").append(timestamp)
						.append("||").append(trace);
				String content = builder.toString();
				Logger.log("TraceContent", content);
				byte[] arrayOfByte = null;
				// The marker check covers the whole content, head included. A match on any of the
				// three markers selects encoding mode 1, and otherwise -1 is used.
				if (!(content.contains("||1||"))
						&& (!content.contains("||2||"))
						&& (!content.contains("||3||")))
					arrayOfByte = TraceEncoder.encode(-1, content);
				else
					arrayOfByte = TraceEncoder.encode(1, content);

				if (arrayOfByte != null)
					NativeWriter.getInstance().write(arrayOfByte);
			}
		}

		// The list is cleared and the output flushed once all traces are written, before the
		// upload thread starts.
		traces.clear();
		NativeWriter.getInstance().flush(true);
		Logger.debug("UploadService", "Flush");

		startUploadThread();
	}

	@Override
	public IBinder onBind(Intent intent) {
		this.intent = intent;
		Logger.debug("UploadService", "OnBind!");
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ServiceRegistry.getInstance().register(this);
		Logger.debug("UploadService", "In");
	}

	@Override
	public void onDestroy() {
		Logger.debug("UploadService", "Destroy");
		ServiceRegistry.getInstance();
		ServiceRegistry.unregister();
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Logger.debug("UploadService", "onStart!");
		Logger.debug("UploadService", "HandleCommand!");
		this.intent = intent;
		if ((intent != null)
				&& (intent.hasExtra("filename"))) {
			String fileName = intent
					.getStringExtra("filename");

			if (StringUtils.isEmpty((String) fileName)) {
				Logger.debug("handleCommand", "Filename is null.");
			} else if (intent
					.hasExtra("startservicemode")) {
				if ((!(libraryLoaded)) && (NativeBridge.load(this))) {
					NativeBridge.init(getPackageName(), (String) fileName);
					Logger.debug("UploadService", "Load library Success!");
					libraryLoaded = true;
				}

				if (libraryLoaded) {
					// If the extra is not an int, the default of 0 is used, which takes the upload
					// thread path.
					int startMode = intent
							.getIntExtra(
									"startservicemode", 0);
					Logger.debug("UploadService", "StartServiceMode = " + startMode);
					if (startMode == 1) {
						SessionManager.getInstance().setAction(this);
						SessionManager.getInstance().syncTimestamp();
						Logger.debug("UploadService", "syncTImestamp");
						return;
					}
					startUploadThread();
					return;
				}
			} 
		} else {
			Logger.debug("handleCommand", "No filename Intent key.");
		}

		stopService();
	}
}
