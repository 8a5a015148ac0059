/*
 * Each start queues one unencrypted request with an empty body on the shared send queue, unless
 * ConnectionManager reports that a relogin is under way. A static counter counts starts across
 * instances for logging. ALiService stops this service from its own onDestroy.
 */
package com.taobao.wwseller.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.out.ConnectionManager;
import net.lorsatec.taobao.wangwang.packet2.EmptyRequest;
import net.lorsatec.taobao.wangwang.packet2.PacketHeader;

public class ALiSysTemCallService extends Service {

	private ALiSysTemCallServiceBinder binder = new ALiSysTemCallServiceBinder(
			this);

	private static int callCount = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtlis.e("ALiSysTemCallService+>", "run");
		super.onStart(intent, startId);
		PacketHeader packetHeader = null;
		EmptyRequest request = null;
		try {
			LogUtlis.e("ALiSysTemCallService", "callsystem" + callCount);
			callCount++;
			// The relogin check and the enqueue share one synchronized block, so no packet is
			// queued while another holder of this lock has relogin set.
			synchronized (ConnectionManager.reloginFlag) {
				if (ConnectionManager.reloginFlag) {
					LogUtlis.e("relogin=>", "reutrn");
					return;
				}
				packetHeader = new PacketHeader();
				packetHeader.setEncrypt((byte) 0);
				packetHeader.setBodyLength(0);
				request = new EmptyRequest();
				request.setHeader(packetHeader);
				// Any failure while building or queuing the request is caught below and only
				// logged, so a start never throws.
				SendQueue.queue.put(request);
			}
		} catch (Throwable e) {
			LogUtlis.e("ALiSysTemCallServiceErroronStart", e);
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
