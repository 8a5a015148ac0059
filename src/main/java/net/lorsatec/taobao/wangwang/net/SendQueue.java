/*
 * Holds the single global send queue shared by CommandSender's queue-less methods.
 */
package net.lorsatec.taobao.wangwang.net;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class SendQueue {
	/**
	 * Bounded at 1000 packets; put blocks once it is full until the sender takes some.
	 */
	public static BlockingQueue queue = new LinkedBlockingQueue(1000);
}
