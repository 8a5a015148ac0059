/*
 * Single bounded queue of 1000 items shared by every reader and writer; put blocks when full.
 */
package net.lorsatec.taobao.wangwang.filetransfer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class QueueHolder {
	public static final BlockingQueue sendQueue = new LinkedBlockingQueue(1000);
}
