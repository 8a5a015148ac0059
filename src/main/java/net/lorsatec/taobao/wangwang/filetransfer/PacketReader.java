/*
 * Runs as the receive thread of an image-transfer connection. It reads 24-byte packet headers and
 * their bodies from the input stream and decodes them by command code into the offline-file packet
 * classes. It then reacts by queuing replies, updating the session's send state and updating the
 * stored message state. An OffFileQuotaAck with status 0 switches the reader into a one-shot raw
 * mode: the next bytes on the stream are read as image data, given a 10-byte prefix chosen by the
 * session's extension, and written to the session's file path. Image bytes, hash, suffix and peer
 * id are shared through the static FileTransferSession.instance, so they must be filled in before
 * the matching packets arrive.
 */
package net.lorsatec.taobao.wangwang.filetransfer;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.talking.comparator.MessageSql;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.BlockingQueue;

import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.exception.ProtocolException;
import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.offlinefile.OffFileDownloadAck;
import net.lorsatec.taobao.wangwang.offlinefile.OffFileQuotaAck;
import net.lorsatec.taobao.wangwang.offlinefile.OffFileQuotaQuery;
import net.lorsatec.taobao.wangwang.offlinefile.OffFileUploadAck;
import net.lorsatec.taobao.wangwang.offlinefile.OffFileUrlAck;
import net.lorsatec.taobao.wangwang.out.ConnectionManager;
import net.lorsatec.taobao.wangwang.out.imservice.ImMessageDispatcher;
import net.lorsatec.taobao.wangwang.packet2.BinaryRequest;
import net.lorsatec.taobao.wangwang.packet2.ContentPacket;

/**
 * One instance per connection, run on its own thread; setSessionId should be called before packets
 * arrive, because every state update and the database update use sessionId, which is 0 until then.
 */
public final class PacketReader implements Runnable {
    /**
     * 发送session.
     */
    private FileTransferSession session;

    /**
     * 用于Packet消息发送的队列.
     */
    private BlockingQueue outQueue;
    
    /**
     * session的id.
     */
    private long sessionId;

    /**
     * Read only through readFully, so the header, body and raw-image reads stay in step with the
     * stream's framing.
     */
    private InputStream input;

    /**
     * Marked volatile so that stop(), called from another thread, is seen by the loop in run().
     * Every updateSendState call here also passes the current value.
     */
    private volatile boolean running = true;
    
    /**
     * When true, the next loop pass reads raw image bytes instead of a 24-byte header. It is set
     * by a zero-status 5716 reply and cleared after that one pass.
     */
    private boolean expectingImageData = false;
    
    /**
     * Compared case-insensitively against .jpg, .bmp, .png and .gif to choose which prefix goes in
     * front of the image bytes.
     */
    private String fileExtension = "";
    /**
     * 构造函数.
     *
     * @param input input
     * @param outQueue outQueue
     * @param session session
     */
    public PacketReader(InputStream input, BlockingQueue outQueue, FileTransferSession session) {
        // The extension is captured once here, so a later change to the session's extra info does
        // not affect which prefix image mode uses.
        this.input = input;
        this.outQueue = outQueue;
        this.session = session;
        // 从session里面获得扩展名
        this.fileExtension = session.getExtraInfo();
    }
    
    
    /**
     * 将收到的图片数据流写入到文件.
     *
     * @param picData picData
     */
    private void writeImageFile(byte[] picData) {
        // Writes from file offset 0 in rw mode, then publishes the bytes and notifies the session.
        // Any failure, such as an unopenable path, is logged and reported with state 5, the value
        // every error path in this class uses, and onImageReceived is then not called.
        try {
            String filePath = session.filePath;
            LogUtlis.e("sendFile","writerimage"+filePath);
            RandomAccessFile randomAccess = new RandomAccessFile(filePath, "rw");
            try {
                randomAccess.write(picData);
            } finally {
                // Closed in finally so the file handle is released even when write throws.
                randomAccess.close();
            }

            // Stored before onImageReceived is called, so the data is already in the shared
            // instance when the callback runs.
            FileTransferSession.instance.setFileData(picData);
            session.onImageReceived(sessionId, true, true);
        } catch (FileNotFoundException e) {
            LogUtlis.e("sendFile",e);
            session.updateSendState(sessionId, 5, true,   running);

        } catch (IOException e) {
            LogUtlis.e("sendFile",e);
            session.updateSendState(sessionId, 5, true,   running);

        } catch (Exception e) {
            LogUtlis.e("sendFile",e);
            session.updateSendState(sessionId, 5, true,   running);

        }

    }
    
    
    /**
     * 读取网络流直到填满缓冲区.
     *
     * @param buff 读取数据的缓冲区
     * @return 读取的字节数，失败时返回-1
     */
    private int readFully(byte[] buff) {
        // Loops until buff is full, advancing total so that each read appends after the previous
        // one. Returns buff.length on success, 0 for an empty buffer, and -1 on end of stream or
        // error.
        int ret = -1;
        int getLen = buff.length;
        // The retry budget covers the whole call, not each read: any mix of partial reads and
        // failures gets 29 retries, and the 30th IOException ends the call.
        int getTimes = 30;
        int total = 0;
        while (getLen > 0) {
            try {
                int readLen = input.read(buff, total, getLen);
                // A -1 falls through to the return below without a state update, so a closed
                // stream ends quietly and the caller only sees -1.
                if (readLen != -1) {
                    getLen -= readLen;
                    total += readLen;
                    continue;
                }
            } catch (IOException ie) {
                // 读取出错时最多重试30次
                if (--getTimes != 0) {
                    continue;
                }
                ie.printStackTrace();
                LogUtlis.e("sendfile",ie);
                // The session is told only once the retry budget is used up; the caller must still
                // check the returned count.
                session.updateSendState(sessionId, 5, true,   running);

            } catch (Throwable th) {
                LogUtlis.e("sendfile",th);
                session.updateSendState(sessionId, 5, true,   running);

            }
            return ret;
        }
        ret = total;
        return ret;
    }

    /**
     * 按块读取包体，内存随实际收到的数据增长.
     *
     * @param length 包头提供的长度
     * @return 实际读到的数据
     */
    private byte[] readBody(int length) {
        // A zero length gives an empty body that matches the header, so body-less packets pass. A
        // negative length also gives an empty array, which the caller rejects as a length
        // mismatch.
        if (length <= 0) {
            return new byte[0];
        }
        // Chunks of at most 8192 bytes size memory by the bytes actually received, not by the
        // header value. For length 20000 the reads are 8192, 8192, and then a fresh 3616-byte
        // array for the tail.
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            byte[] part = remaining < chunk.length ? new byte[remaining] : chunk;
            int n = readFully(part);
            // A short or failed read stops the loop and returns what was collected so far. The
            // result is then shorter than length, and the caller treats that as an error.
            if (n != part.length) {
                break;
            }
            out.write(part, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }
    /**
     * 停止消息接收线程.
     */
    public final void stop() {
        // Only ends run() between packets; a read already blocked on the stream keeps waiting.
        this.running = false;
    }

    /**
     * 设置sessionId.
     *
     * @param sessionId sessionId
     */
    public final void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Run.
     */
    @Override
    public final void run() {
        byte[] buffer = null;

            // Sleeps 500 ms before the first read. An interrupt during that sleep lands in the
            // outer catch and reports state 5.
            try {
                // 等待session启动完毕
                Thread.sleep(500);
                while (running) {
                    try {
                        LogUtlis.e("sendFile","################# **** FTS准备读取数据  #######################");
                        
                        // In image mode no header is read; the image size comes from the shared
                        // instance's transferType instead.
                        if(this.expectingImageData){
                        		//如果当前指令是回复图片的指令，说明此时对方应该发送的是二进制的图片数据流
                            	if(fileExtension!=null && fileExtension.toLowerCase().equals(".jpg")){
                            		//读取二进制的图片数据，并生成一个图片文件
                                	
                            		buffer  = new byte[FileTransferSession.instance.transferType - 10]; //   without the 10 header bytes
                                    // Reads transferType - 10 bytes and writes them behind the
                                    // 10-byte prefix, so a transferType of 5010 reads 5000 bytes
                                    // and writes a 5010-byte file. A short read reports state 5
                                    // and ends the thread, because later packets can no longer be
                                    // framed.
                                    if (readFully(buffer) != buffer.length) {
                                        session.updateSendState(sessionId, 5, true,   running);
                                        return;
                                    }
                            		
                            		// Entries not assigned stay zero. concatBytes places the whole
                            		// 10 bytes in front of the image bytes before the file is
                            		// written; the other three branches follow the same scheme
                            		// with their own values.
                            		byte JFIF_HEADER_1[] = new byte[10];
                            		
                                    JFIF_HEADER_1[0] = (byte)0xFF; //
                                    JFIF_HEADER_1[1] = (byte)0xD8; //
                                    JFIF_HEADER_1[2] = (byte)0xFF;
                                    JFIF_HEADER_1[3] = (byte)0xE0; // JPG data starts with FF D8 FF E0
                                    JFIF_HEADER_1[5] = 0x10;      // Header length fixed 0x0010

                                    JFIF_HEADER_1[6] = 0x4A; // J
                                    JFIF_HEADER_1[7] = 0x46; // F
                                    JFIF_HEADER_1[8] = 0x49; // I
                                    JFIF_HEADER_1[9] = 0x46; // F
                                    
                                    byte processedBuff[]        = PacketCodec.concatBytes(JFIF_HEADER_1, buffer);  //  adding JFIF header

                                    writeImageFile(processedBuff);
                            		
                            	}else if(fileExtension!=null && fileExtension.toLowerCase().equals(".bmp")){
                            		//读取二进制的图片数据，并生成一个图片文件
                                	
                            		buffer  = new byte[FileTransferSession.instance.transferType - 10]; //   without the 10 header bytes
                                    if (readFully(buffer) != buffer.length) {
                                        session.updateSendState(sessionId, 5, true,   running);
                                        return;
                                    }
                            		
                            		byte JFIF_HEADER_2[] = new byte[10];
                            		
                            		JFIF_HEADER_2[0] = (byte)0x42;
                            		JFIF_HEADER_2[1] = (byte)0x4D;
                            		JFIF_HEADER_2[2] = (byte)0x36;
                            		JFIF_HEADER_2[3] = (byte)0xA8;
                            		
                            		
                                    byte processedBuff[]        = PacketCodec.concatBytes(JFIF_HEADER_2, buffer);  //  adding BMP header

                                    writeImageFile(processedBuff);
                            	}else if(fileExtension!=null && fileExtension.toLowerCase().equals(".png")){
                            		//读取二进制的图片数据，并生成一个图片文件
                                	
                            		buffer  = new byte[FileTransferSession.instance.transferType - 10]; //   without the 10 header bytes
                                    if (readFully(buffer) != buffer.length) {
                                        session.updateSendState(sessionId, 5, true,   running);
                                        return;
                                    }
                            		
                            		byte JFIF_HEADER_3[] = new byte[10];
                            		
                            		JFIF_HEADER_3[0] = (byte)0x89;
                            		JFIF_HEADER_3[1] = (byte)0x50;
                            		JFIF_HEADER_3[2] = (byte)0x4E;
                            		JFIF_HEADER_3[3] = (byte)0x47;
                            		JFIF_HEADER_3[4] = (byte)0x0D;
                            		JFIF_HEADER_3[5] = (byte)0x0A;
                            		JFIF_HEADER_3[6] = (byte)0x1A;
                            		JFIF_HEADER_3[7] = (byte)0x0A;
                            		
                            		
                                    byte processedBuff[]        = PacketCodec.concatBytes(JFIF_HEADER_3, buffer);  //  adding PNG header

                                    writeImageFile(processedBuff);
                            	}else if(fileExtension!=null && fileExtension.toLowerCase().equals(".gif")){
                            		
                            		//读取二进制的图片数据，并生成一个图片文件
                                	
                            		buffer  = new byte[FileTransferSession.instance.transferType - 10]; //   without the 10 header bytes
                                    if (readFully(buffer) != buffer.length) {
                                        session.updateSendState(sessionId, 5, true,   running);
                                        return;
                                    }
                            		
                            		byte JFIF_HEADER_4[] = new byte[10];
                            		
                            		
                            		JFIF_HEADER_4[0] = (byte)0x47;
                            		JFIF_HEADER_4[1] = (byte)0x49;
                            		JFIF_HEADER_4[2] = (byte)0x46;
                            		JFIF_HEADER_4[3] = (byte)0x38;
                            		JFIF_HEADER_4[4] = (byte)0x39;
                            		JFIF_HEADER_4[5] = (byte)0x61;
                            		JFIF_HEADER_4[6] = (byte)0x8F;
                            		JFIF_HEADER_4[8] = (byte)0x98;
                            		
                            		
                                    byte processedBuff[]        = PacketCodec.concatBytes(JFIF_HEADER_4, buffer);  //  adding GIF header

                                    writeImageFile(processedBuff);
                            	} 
                            	
                        		// Cleared whichever branch ran, so image mode lasts exactly one
                        		// loop pass and the next pass reads a header again.
                        		this.expectingImageData = false;
                                
                        }else{
                        	
                        	    // Header layout used here: a short command code at offset 3 and
                        	    // the body length at offset 15. The full header is also passed to
                        	    // readHeader of the chosen packet class.
                        	    byte[] head = new byte[24];
                        	    int readLen = 0;
                                readLen = readFully(head);

                                // Ends the thread without its own state update. readFully has
                                // already reported state 5 if the cause was an IOException or
                                // other error, but not if the stream ended.
                                if (readLen != 24) {
                                    return;
                                }
                                short cmd = PacketCodec.bytesToShort(head, 3);
                                
                                // The description lookup is used only in the log lines.
                                String cmdIn = (String) ImConstants.opDescriptions.get(String.valueOf(cmd));                            
                                
                                int length = PacketCodec.bytesToUnsignedInt(head, 15);                            
                                
                                //  read prepared length
                                byte[] body = readBody(length);
                                readLen = body.length;
                                // Any mismatch, whether from a closed stream or a negative length,
                                // ends the thread, since the stream cannot be framed after a
                                // partial body.
                                if (readLen != length) {
                                    LogUtlis.e("sendFile","读包体时出现错误 ： 读取长度 "+readLen + "  包头提供的长度 " +length);
                                	return;
                                	
                                }
                                String cmdHexIn = Integer.toHexString(cmd);
                                LogUtlis.e("sendFile", "**** 接收到的指令 [ cmd: "+cmd+" hex:"+cmdHexIn+" cmit: " + cmdIn + " ] ");
                                LogUtlis.e("sendFile", "消息内容 " + PacketCipher.toText(body));
                                
                                // Each case decodes its packet class from the same header and
                                // body. Only 5713, 5714 and 5716 queue packets or change state;
                                // 5718 and 5720 are decoded and logged only.
                                switch (cmd) {
                                case 5713: {
                                	//接收 OffFileQuotaQuery
                                	OffFileQuotaQuery rpPkt = new OffFileQuotaQuery();
                                	rpPkt.readHeader(head);
                                	rpPkt.decodeBody(body);  
                                	
                                	LogUtlis.e("sendFile","【 FTs回复“发送贴图”的响应包。 : 】"+rpPkt.toString());
                                	
                                	
                                	//构造 OffFileUrlAck 报文，发送ImageData给服务器.
                                	byte[] imageBuff = FileTransferSession.instance.getFileData();
                                	// The image data comes from FileTransferSession.instance,
                                	// where it was stored by setFileData. The ack goes to
                                	// QueueHolder.sendQueue, not outQueue.
                                	OffFileUrlAck rpAck = new OffFileUrlAck();
                                	// The reply carries the stored image bytes as cachedBytes,
                                	// with cached set to 1.
                                	rpAck.cached = 1;
                                	rpAck.cachedBytes = imageBuff;
                                	
                                	try {
        								// Queued before the status check below, so the image is
        								// sent even when the query reports a non-zero status. An
        								// interrupt skips the queuing, but the status check still
        								// runs.
        								QueueHolder.sendQueue.put(rpAck);
        							} catch (InterruptedException ie) {
        								ie.printStackTrace();
        							}
                                	
                                	
                                	if(ConnectionManager.imListener != null){
                                		ImMessageDispatcher listener = ConnectionManager.imListener;
                                	}
                                	
                                	
                                	if (rpPkt.getStatus() != 0) {
                                		session.updateSendState(sessionId, 5, true,   running);

                                	}
                                	break;
                                	
                                }
                                case 5714: {
                                	//接收 OffFileUrlAck
                                	OffFileUrlAck rpPkt = new OffFileUrlAck();
                                	rpPkt.readHeader(head);
                                	rpPkt.decodeBody(body);
                                	
                                	// A non-zero status reports state 5 and skips the message
                                	// sending and the database update below.
                                	if (rpPkt.getStatus() != 0) {
                                		session.updateSendState(sessionId, 5, true,   running);

                                		break;
                                	}
                                	
                                	LogUtlis.e("sendFile","【  FTs报告'发送贴图'完毕. : 】"+rpPkt.toString());
                                	
                                	LogUtlis.e("snedfile",FileTransferSession.instance.getFileHash());
						            // The format string always ends in .jpg whatever the suffix,
						            // while the data string carries getFileSuffix. For example,
						            // 1200 bytes, hash h, session 7 and suffix .png give
						            // <xparam><dwImageSize>1200</dwImageSize><strImageHash>h</strImageHash><llSID>7</llSID><strImageExtend>.png</strImageExtend></xparam>.
						            String xparamPicFmtSend = "\\P"+FileTransferSession.instance.getFileHash()+".jpg<";
						            String xparamPicDataSend = "<xparam><dwImageSize>"+FileTransferSession.instance.getFileData().length + "</dwImageSize><strImageHash>"+FileTransferSession.instance.getFileHash()+"</strImageHash><llSID>"+FileTransferSession.instance.getSessionId()+"</llSID><strImageExtend>"+FileTransferSession.instance.getFileSuffix()+"</strImageExtend></xparam>";
                                	
                                	// Both packets go to SendQueue.queue, a third queue besides
                                	// outQueue and QueueHolder.sendQueue; the peer id also comes
                                	// from the shared instance.
                                	__callback_call(FileTransferSession.instance.getPeerId(), SendQueue.queue, xparamPicFmtSend, xparamPicDataSend);
                                	LogUtlis.e("sendimage","sendid"+sessionId);
                                	//更新数据库中的消息状态
                                	MessageSql.updateState( String.valueOf(sessionId),String.valueOf(4));
                                	
                                	if(ConnectionManager.imListener != null){
                                		ImMessageDispatcher listener = ConnectionManager.imListener;
                                	}
                                	// The database row is marked 4 first, keyed by sessionId as a
                                	// string, and the session is then given the same value.
                                	session.updateSendState(sessionId, 4, true,   running);
                                	break;
                                	
                                }
                                case 5716: {
                                	
                                	//接收 OffFileQuotaAck
                                	OffFileQuotaAck rpPkt = new OffFileQuotaAck();
                                	rpPkt.readHeader(head);
                                	rpPkt.decodeBody(body);
                                	LogUtlis.e("sendFile","【  FTs报告'下载离线贴图'响应包. : 】"+rpPkt.toString());
                                	LogUtlis.e("sendimage","【  FTs报告'下载离线贴图'响应包. : 】"+rpPkt.toString());
                                	
                                	// Only a zero status switches to image mode; the flag is
                                	// checked at the top of the next pass, before any header read.
                                	if (rpPkt.getStatus() != 0) {
                                		session.updateSendState(sessionId, 5, true,   running);

                                		break;
                                	}
                                	
                                	//标志，下一个data是图片二进制的数据流
                           		   this.expectingImageData = true;
                        		                                	
		                            if(ConnectionManager.imListener != null){
		                            		ImMessageDispatcher listener = ConnectionManager.imListener;
		                            }
                                	break;
                           		   
                                }
                                case 5718: {
                                	//接收 OffFileUploadAck
                                	OffFileUploadAck rpPkt = new OffFileUploadAck();
                                	rpPkt.readHeader(head);
                                	rpPkt.decodeBody(body);
                                	LogUtlis.e("sendFile","【  FTs报告'下载离线贴图完成'响应包. : 】"+rpPkt.toString());
                                	LogUtlis.e("sendimage","【  FTs报告'下载离线贴图完成'响应包. : 】"+rpPkt.toString());
                                	
                                	if(ConnectionManager.imListener != null){
                                		ImMessageDispatcher listener = ConnectionManager.imListener;
                                	}
                                	break;
                                }
                                case 5720: {
                                	 //接收 OffFileDownloadAck
                                	OffFileDownloadAck rpPkt = new OffFileDownloadAck();
                                	rpPkt.readHeader(head);
                                	rpPkt.decodeBody(body);    
                                	LogUtlis.e("sendFile","【  FTs报告 \"删除离线贴图\"响应包. : 】"+rpPkt.toString());
                                	
                                	
                                	if(ConnectionManager.imListener != null){
                                		ImMessageDispatcher listener = ConnectionManager.imListener;
                                	}
                                	break;
                                	
                                }
                                default:
                                	// Unknown codes are logged and skipped. Their body has already
                                	// been consumed, so the stream stays in step.
                                	LogUtlis.e("sendFile","没有发现当前指令： " + cmd +" hex:"+cmdHexIn + " cmdmit: " + (String) ImConstants.opDescriptions.get(String.valueOf(cmd)));
                                	break;
                                }
                        }
                        LogUtlis.e("sendFile","################# 本次读取完毕  #######################");
                        LogUtlis.e("sendFile","");
                        LogUtlis.e("sendFile","");
                    }catch (ProtocolException pe) {
                    	// A ProtocolException or any other Throwable from one pass reports state 5
                    	// and ends the thread; no pass is retried.
                    	LogUtlis.e("sendfile",pe);
                    	session.updateSendState(sessionId, 5, true,   running);

                    	return;
                    } catch (Throwable th) {
                    	LogUtlis.e("sendfile",th);
                    	session.updateSendState(sessionId, 5, true,   running);

                        return;
                    }
                }
            } catch (Throwable th) {
            	// Only the initial sleep lies outside the inner try, so this catch handles its
            	// interrupt.
            	LogUtlis.e("sendfile",th);
                session.updateSendState(sessionId, 5, true,   running);

            }
            // Reached when running turns false or after the outer catch, but not after any of the
            // returns inside the loop.
            LogUtlis.e("sendFile","@@@@@@@ 关闭消息接受线程。。。。。。。。。。。");
    }
    
    /*
     * 构造图片格式包和图片参数包，并放入发送队列
     */
    protected static void __callback_call(String peerUser, BlockingQueue sendQueue, String fmtData, String valueData) {
        // Builds two BinaryRequests addressed to peerUser with mode 1, each wrapping an encoded
        // ContentPacket. fmtData goes under command 0 and valueData under command 34, each with
        // its own fixed ack sequence.
        ContentPacket contentPkt = null;
        BinaryRequest pktF = null, pktD = null;
                        
        // 生成pktF请求发包
        pktF = new BinaryRequest();
        pktF.setName(peerUser);
        pktF.setMode((byte)1);
        
        contentPkt = new ContentPacket();
        contentPkt.setCmd((short)0);
        contentPkt.setContent( fmtData );
        contentPkt.setAckSeq(9999999);

        byte pktFLoadBytes[] = contentPkt.encode();
        pktF.setPayload(pktFLoadBytes);
        

        // 生成pktD请求发包
        pktD = new BinaryRequest();
        pktD.setName(peerUser);
        pktD.setMode((byte)1);
        
        contentPkt = new ContentPacket();
        contentPkt.setCmd((short)34);
        contentPkt.setContent( valueData );
        contentPkt.setAckSeq(8888888);

        byte pktDLoadBytes[] = contentPkt.encode();
        pktD.setPayload(pktDLoadBytes);
        
        try {
			// pktF is put before pktD, so a FIFO queue hands them out in that order. An interrupt
			// on the first put leaves neither queued; an interrupt on the second leaves pktD out.
			sendQueue.put(pktF);
			sendQueue.put(pktD);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
    }
}
