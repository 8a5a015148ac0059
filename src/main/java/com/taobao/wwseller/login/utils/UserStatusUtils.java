/*
 * Runs a status task on a single-thread scheduler, first at once and then every 180 seconds.
 * executor and future are static, so start and stop act on whichever scheduler was created last.
 * stop uses shutdownNow, which interrupts a running task, and needs a scheduler from the
 * constructor or from a start since the previous stop.
 */
package com.taobao.wwseller.login.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 每隔3分钟定时执行用户状态任务的类
 *
 */
public class UserStatusUtils {

	private static ScheduledExecutorService executor;
	private static ScheduledFuture future = null;
	long initialDelay = 0; // 从0第一次启动线程
	long period = 180; // 每隔180秒启动线程
	private UserStatusThread statusTask;

	public UserStatusUtils() {
		executor = Executors.newScheduledThreadPool(1);
		statusTask = new UserStatusThread(this);
	}

	// 开启定时任务
	public final void start() {
		statusTask = new UserStatusThread(this);
		executor = Executors.newScheduledThreadPool(1);
		future = executor.scheduleAtFixedRate(statusTask, initialDelay,
				period, TimeUnit.SECONDS);

	}

	// 停止线程
	public final void stop() {
		executor.shutdownNow();
		statusTask = null;
		executor = null;
		future = null;
	}
}
