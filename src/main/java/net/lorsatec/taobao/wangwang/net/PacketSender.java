/*
 * Runs on its own thread, taking Request packets from a blocking queue and writing each one's
 * encoded bytes to an output stream. Only packets whose headerVersion is 1 are written; others are
 * dropped, which stop() uses to wake the blocked take. After each write it records command counts,
 * byte counts and a KB/s speed figure. Repeated sends of one command id are counted to detect a
 * stalled link, and errors are reported through ConnectionManager.onSocketError with a numeric
 * code.
 */
package net.lorsatec.taobao.wangwang.net;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.concurrent.BlockingQueue;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;
import net.lorsatec.taobao.wangwang.packet2.Request;
import net.lorsatec.taobao.wangwang.packet2.VersionPacket;

public final class PacketSender implements Runnable {
	
	private boolean running = true;
	/**
	 * Public, so code outside this class can clear it; the miss counter only grows while it stays
	 * true.
	 */
	public boolean healthCheckPending = false;
	private int missedHeartbeats = 0;
	/**
	 * Reaching this many counted sends ends the loop.
	 */
	private int maxMissedHeartbeats = 10;
	private OutputStream output;
	private final BlockingQueue queue;

	public PacketSender(OutputStream output, BlockingQueue queue) {
		this.output = output;
		this.queue = queue;
		this.healthCheckPending = false;
		
	}

	/**
	 * running is cleared before the dummy packet is queued, so when take() returns that packet the
	 * loop sees false and exits. The packet's headerVersion of 0 keeps it from being written.
	 */
	public final void stop() {
		LogUtlis.e("SenderError", "exit");
		VersionPacket ps = new VersionPacket("");
		ps.headerVersion = 0;
		this.running = false;
		try {
			this.queue.put(ps);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void run() {
		while (this.running) {
			try {
				LogUtlis.e("sendPackvalue.getCmd()", queue.size());
				// Blocks until a packet arrives; stop() relies on this by queueing a packet to
				// wake it.
				Request sendPackvalue = (Request)this.queue.take();
				if ((sendPackvalue != null) && (sendPackvalue.headerVersion == 1)) {
					LogUtlis.e("sendCmd()", "cmdis=" + sendPackvalue.getCommandId());
					LogUtlis.e("sendPackvalue.getCmd()", queue.size());
					LogUtlis.e("sendPackvalue.getCmd()","start"+sendPackvalue.getCommandId());
					// The first such send sets healthCheckPending and resets the counter; each
					// later one while the flag is still set adds one. With the limit of 10, the
					// tenth counted send stops the loop and reports code 333 before that packet is
					// written.
					if (sendPackvalue.getCommandId()== 16777217) {
						LogUtlis.e("sendPackvalue.getCmd()", this.healthCheckPending);
						if (!this.healthCheckPending) {
							this.healthCheckPending = true;
							this.missedHeartbeats = 0;
						} else {
							this.missedHeartbeats += 1;
							LogUtlis.e("helthcheck", this.missedHeartbeats);
							if (this.missedHeartbeats >= this.maxMissedHeartbeats) {
								this.running = false;
								this.healthCheckPending = false;
								this.missedHeartbeats = 0;
								LogUtlis.e("helthcheck", "error");
								ConnectionManager.onSocketError(333);
								break;
							}
							this.healthCheckPending = true;
						}
					}

					byte[] data = sendPackvalue.encodeWithDefaultKey();

					long time1 = System.currentTimeMillis();
					this.output.write(data);
					this.output.flush();
					LogUtlis.e("sendPackvalue.getCmd()","end"+sendPackvalue.getCommandId());
					try {
						String cmdId = String.valueOf(sendPackvalue.getCommandId());
						StatisticsUtils.recordCommand(cmdId);
						StatisticsUtils.recordBytes(cmdId, data.length);
						long time2 = System.currentTimeMillis();
						// When netType is "3" the speed figure is skipped, though the command and
						// byte counts above are already recorded.
						if((LoginState.netType!=null)&&(LoginState.netType.equals("3"))){//签名为3时不统计速度
							continue;
						}
						// Kilobytes over elapsed seconds: 2048 bytes in 500 ms gives 2 / 0.5 =
						// 4.0. A zero interval yields Infinity, which the string check below
						// skips.
						float speed = (data.length / 1024f) / ((time2 - time1) / 1000.f);
						String speedstr = String.valueOf(speed);
						if (!speedstr.equals("Infinity")) {
							StatisticsUtils.addSpeed(new DecimalFormat("#.00").format(speed));
						}
					} catch (Exception e) {
						LogUtlis.e("ScoketError", e);
					}

				}
				continue;
			} catch (IOException e) {
				LogUtlis.e("ScoketError", "s1=" + e.getLocalizedMessage());
				LogUtlis.e("ScoketErrors1=", e);
				// Once running is false, errors are logged but not reported, and the loop ends on
				// its next check.
				if (!(this.running))
					continue;
				ConnectionManager.onSocketError(1);
				continue;
			} catch (InterruptedException e) {
				LogUtlis.e("ScoketError", "s2=" + e.getLocalizedMessage());
				LogUtlis.e("ScoketErrors2=", e);
				if (!(this.running))
					continue;
				ConnectionManager.onSocketError(2);
				continue;
			} catch (Exception e) {
				LogUtlis.e("ScoketError", "s3=" + e.getLocalizedMessage());
				LogUtlis.e("ScoketErrors3=", e);
				if (!(this.running))
					continue;
				ConnectionManager.onSocketError(3);
				continue;
			} catch (Throwable t) {
				LogUtlis.e("ScoketError", "s4=" + t.getLocalizedMessage());
				LogUtlis.e("ScoketErrors4=", t);
				if (!(this.running))
					break;
				ConnectionManager.onSocketError(20);
				break;
			}
		}
	}
}
