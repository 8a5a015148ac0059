/*
 * Drains the packet queue on its own thread, encoding each BasePacket whose closeFlag is 1,
 * writing it to the output and flushing. Packets with any other flag are taken and dropped. stop()
 * clears pending packets, sets running false and then puts a closeFlag 0 packet, so a take()
 * blocked on the empty queue returns, the packet is skipped, and the loop exits.
 */
package net.lorsatec.taobao.wangwang.filetransfer;

import com.taobao.wwseller.common.utils.LogUtlis;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;

import net.lorsatec.taobao.wangwang.offlinefile.BasePacket;
import net.lorsatec.taobao.wangwang.offlinefile.OffFileSendReq;

public final class PacketWriter implements Runnable {
    /**
     * 发送session.
     */
    private FileTransferSession session;

    /**
     * 用于Packet消息发送的队列.
     */
    private BlockingQueue queue;

    private OutputStream output;

    private boolean running = true;
    private Long sessionId;

    /**
     * 构造函数.
     *
     * @param output outputstream
     * @param queue 消息队列
     * @param session FileTransferSession
     */
    public PacketWriter(OutputStream output, BlockingQueue queue, FileTransferSession session) {
        this.output = output;
        this.queue = queue;
       this.session = session;
    }

    /**
     * 停止消息发送线程.
     */
    public final void stop() {
    	OffFileSendReq sendPkt = new OffFileSendReq();
    	sendPkt.closeFlag = 0;
    	
    	// Clearing before the put keeps the wake-up packet from being removed, and it discards
    	// every packet not yet written.
    	this.queue.clear();
    	
    	this.running = false;
    	// 放入一个包，唤醒阻塞在take上的发送线程
    	try {
			this.queue.put(sendPkt);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    	
    	
    }

    /**
     * 设置sessionId.
     *
     * @param sessionId sessionId
     */
    public final void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Run.
     */
    @Override
    public final void run() {
    	        byte[] buffer = null;

    	   while (running) {
               try {
                   // Get the next packet out of the packet queue..
            	   Object ret = queue.take();
            	   if(ret == null){
            		   continue;
            	   }
            	   // An item that is not a BasePacket throws ClassCastException, which neither
            	   // catch handles, so the thread ends.
            	   BasePacket packet = (BasePacket) ret;

                   if (packet.closeFlag == 1) {
                       // Write out packet data.
                       buffer = packet.encode();
                       LogUtlis.e("sendFile",packet.getCmd());
                       output.write(buffer);
                       output.flush();
                   }
               } catch (IOException ie) {
            	   LogUtlis.e("sendfile",ie);
                   session.updateSendState(sessionId, 5, true,   running);

               } catch (InterruptedException e) {
            	   session.updateSendState(sessionId, 5, true,   running);

            	   LogUtlis.e("sendfile",e);
               }
           }
    }
}
