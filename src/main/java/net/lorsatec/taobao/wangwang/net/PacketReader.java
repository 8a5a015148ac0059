/*
 * Reads framed packets from an input stream on its own thread and turns each one into a typed
 * response handed to a single callback. run reads a 24-byte header, checks its starter byte and
 * XOR checksum, reads the body in chunks of up to 8192 bytes, and passes header plus body to
 * dispatch. dispatch picks a response class by command number, parses the packet and forwards it
 * to the listener. dispatch also drives the login handshake: the connect reply yields an
 * encryption key and queues a login request, and the login reply stores the session key and starts
 * health checking. State is shared through the static maps and fields of SessionCache and
 * LoginState, and the running flag halts the loop and silences further error reports once stop
 * clears it.
 */
package net.lorsatec.taobao.wangwang.net;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.ALiLoginUtils;
import com.taobao.wwseller.login.utils.AlarmManagerUtils;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;

import net.lorsatec.taobao.wangwang.tribe.packet.TribeInfoResponse;
import net.lorsatec.taobao.wangwang.tribe.packet.TribeDetailResponse;
import net.lorsatec.taobao.wangwang.tribe.packet.TribeMsgResponse;
import net.lorsatec.taobao.wangwang.tribe.packet.TribeIdsResponse;
import net.lorsatec.taobao.wangwang.packet2.BlackListResponse;
import net.lorsatec.taobao.wangwang.packet2.UserStatsResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactsResponse;
import net.lorsatec.taobao.wangwang.packet2.UserGroupListResponse;
import net.lorsatec.taobao.wangwang.packet2.MessageListResponse;
import net.lorsatec.taobao.wangwang.packet2.BlackListAckResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactDataResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactFlagsResponse;
import net.lorsatec.taobao.wangwang.packet2.ChildListResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactListResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactNameListResponse;
import net.lorsatec.taobao.wangwang.packet2.ServerInfoResponse;
import net.lorsatec.taobao.wangwang.packet2.RemarkResponse;
import net.lorsatec.taobao.wangwang.packet2.TribeMessagesResponse;
import net.lorsatec.taobao.wangwang.packet2.TribeMessageResponse;
import net.lorsatec.taobao.wangwang.packet2.UserStatusListResponse;
import net.lorsatec.taobao.wangwang.packet2.LoginAuthRequest;
import net.lorsatec.taobao.wangwang.packet2.LoginResponse;
import net.lorsatec.taobao.wangwang.packet2.RemarkResponse2;
import net.lorsatec.taobao.wangwang.packet2.ReceivedMessage;
import net.lorsatec.taobao.wangwang.packet2.UserStatsResponse2;
import net.lorsatec.taobao.wangwang.packet2.MessageResponse;
import net.lorsatec.taobao.wangwang.packet2.StyledMessageResponse;
import net.lorsatec.taobao.wangwang.packet2.MessageEnvelope;
import net.lorsatec.taobao.wangwang.packet2.PacketHeader;
import net.lorsatec.taobao.wangwang.packet2.ContactQueryReply;
import net.lorsatec.taobao.wangwang.packet2.ContactListReply;
import net.lorsatec.taobao.wangwang.packet2.ContactDetailReply;
import net.lorsatec.taobao.wangwang.packet2.ContactInfoReply;
import net.lorsatec.taobao.wangwang.packet2.ProxyReply;
import net.lorsatec.taobao.wangwang.packet2.UserDataReply;
import net.lorsatec.taobao.wangwang.packet2.XmlResponse;
import net.lorsatec.taobao.wangwang.packet2.SignatureResponse;
import net.lorsatec.taobao.wangwang.packet2.ConnectResponse;
import net.lorsatec.taobao.wangwang.packet2.BlackListResponse2;
import net.lorsatec.taobao.wangwang.packet2.BlackCheckResponse;
import net.lorsatec.taobao.wangwang.packet2.SettingsResponse;
import net.lorsatec.taobao.wangwang.packet2.GroupOpReply;
import net.lorsatec.taobao.wangwang.packet2.GroupNotifyReply;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.config.SessionCache;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.exception.ProtocolException;
import net.lorsatec.taobao.wangwang.out.ConnectionManager;
import net.lorsatec.taobao.wangwang.out.imservice.MessageSender;

/**
 * A Runnable whose run method loops until the stream fails or stop is called. dispatch is
 * synchronized on the instance, so at most one packet is parsed and handed to the listener at a
 * time.
 */
public final class PacketReader implements Runnable
{
    /**
     * Static count of constructed readers, incremented in the constructor. It is only appended to
     * the start and stop log lines in run, so log entries from successive readers can be told
     * apart.
     */
    private static int instanceCount = 0;
    /**
     * Upper bound for each body read and for the initial body buffer capacity; a 20000-byte body
     * is read as chunks of 8192, 8192 and 3616.
     */
    private static final int BODY_CHUNK_SIZE = 8192;
    private InputStream input;
    /**
     * Volatile so that a stop call from another thread is seen by the read loop. It is checked
     * before each header and on every pass of readFully, and every socket-error report in this
     * class is skipped once it is false.
     */
    private volatile boolean running = true;
    /**
     * Receives every packet that dispatch forwards. It may be null, in which case packets are
     * still parsed, logged and acted on internally but reach no callback.
     */
    private PacketCallback listener;
    /**
     * Used only for the help-login request after a successful login reply; every other outgoing
     * packet in this class goes to SendQueue.queue.
     */
    private BlockingQueue queue;
    /**
     * dispatch clears its healthCheckPending flag for every packet, so any inbound traffic counts
     * as a sign that the link is alive.
     */
    private PacketSender heartbeat;

    /**
     * Stores the stream, the queue and the sender and bumps the shared instance count; nothing is
     * read until run is called on a thread.
     */
    public PacketReader(InputStream input, BlockingQueue queue, PacketSender heartbea){
        this.input = input;
        this.queue = queue;
        this.heartbeat = heartbea;
        instanceCount++;
    }

    //读取失败或已停止时返回-1
    private int readFully(byte buf[], int cmd){
        // Result is -1 unless every byte of buf arrives, so bytes read before a failure are
        // dropped rather than returned as a partial count. For a 24-byte buffer, reads of 10 then
        // 14 bytes give 24, while a read of 10 followed by end of stream gives -1. An empty buffer
        // skips the loop and returns 0. cmd only appears in log lines.
        int off = 0;
        int seq = -1;
        int len = buf.length;
        int err_cnt = 5;
        
        
        // A single read may return fewer bytes than asked, so the loop keeps reading at the
        // advancing offset until len reaches zero.
        while (len > 0){
        	LogUtlis.e("nowReader=", "readerreadlen >0");
            // stop is noticed between reads, so after stop this returns -1 instead of filling the
            // buffer.
            if(!running){
                return seq;
            }
            try {
                int num = input.read(buf, off, len);
                // End of stream ends the read without reporting anything; the caller chooses the
                // error code when it sees -1.
                if (num == -1){
                    return seq;
                }
                LogUtlis.e("nowReader=", "revlen" + num);

                off += num;
                len -= num;
                LogUtlis.e("nowReader=", "start" + off);
                LogUtlis.e("nowReader=", "readlen" + len);
                
            } catch (IOException ioException) {
                // IOExceptions are retried at once, four times in all. The fifth one, while
                // running, reports socket error 11 and returns -1. If running is already false at
                // that point, the next pass of the loop returns -1 instead.
                err_cnt--;
                if(err_cnt == 0){
                	LogUtlis.e("readn==>", "readn1+cmd="+cmd, ioException);
                	LogUtlis.e("readn==>IOException",ioException);
                    if (running) {
                        ConnectionManager.onSocketError(11);
                        // Clearing running keeps the callers from reporting the same failure again.
                        running = false;
                        return seq;
                    }
                }
                continue;
            } catch (Throwable e) {
            	LogUtlis.e("readn==>", "readn2+cmd="+cmd);
            	LogUtlis.e("readn==>Throwable",e);
                return seq;
            }
        }
        // Only reached once every byte has arrived, so the result equals buf.length.
        seq = off;
      
        return  seq;
    }

    /**
     * Runs on the reader thread for each complete packet. bytes holds the 24-byte header followed
     * by the body, and each parser receives that whole array plus the header object.
     * InterruptedException comes from blocking puts on the send queue and ends up in run's catch
     * for Exception, which reports error 14.
     */
    private synchronized void dispatch(int cmd,
                                       PacketHeader packetHeader,
                                       byte bytes[]) throws InterruptedException
    {
    	String nowcmd = Integer.toHexString(cmd);
    	LogUtlis.e("Log", "**** 接收到的指令 [ cmd: "+cmd+" hex:"+nowcmd+" cmit: " +(String)ImConstants.opDescriptions.get(String.valueOf(cmd))+" ] ");
    	LogUtlis.e("Log", "消息内容 "+ PacketCipher.toHex(bytes));
        //报文头未带密钥时使用会话密钥
        String currentKey = packetHeader.getEncryptKey();
        if(currentKey == null || currentKey.length() == 0){
        	packetHeader.setEncryptKey((String)SessionCache.sessionMap.get("encryptKey"));//密钥
        }
        // Cleared before the switch, so every command, including ones with no case, resets the
        // pending health check.
        if(heartbeat != null){
            heartbeat.healthCheckPending = false;
            LogUtlis.e("helthcheck", "read"+heartbeat.healthCheckPending);
        }
        LogUtlis.e("sendPackvalue.getCmd()", heartbeat.healthCheckPending);
        
        // Cases match the full 32-bit command read from header bytes 16 to 19. Most cases build a
        // response, give it the header, parse the full packet, forward it to the listener and log
        // it; the comments below cover the cases that do more or less than that.
        switch (cmd) {
            // Health-check reply: the flag is cleared a second time and the listener is notified
            // with a null payload, since there is no body to parse.
            case 16777217:
				LogUtlis.e("Log", "sendPackvalue.getCmd()Helth check!!!");
				LogUtlis.e("helthcheck", heartbeat.healthCheckPending);
				if(heartbeat != null){
					heartbeat.healthCheckPending = false;
					LogUtlis.e("helthcheck", "read"+heartbeat.healthCheckPending);
				}
				LogUtlis.e("sendPackvalue.getCmd()", heartbeat.healthCheckPending);
				
				if (listener != null) {
				  listener.onPacket(cmd, null);
				}
				break;
            case 16842754: //接入请求的回复报文
                ConnectResponse connectReply = new ConnectResponse();
                connectReply.setHeader(packetHeader);
                connectReply.parse(bytes);
                if(listener != null){
                	listener.onPacket(cmd,connectReply);
                }
                LogUtlis.e("Log", "接收到的报文: "+ connectReply.toString());
                int cmdate = connectReply.getRetCode();
                // Only these two return codes continue the handshake; any other connect result
                // reaches the listener and goes no further.
                if (cmdate == ImConstants.MODE_ONE || cmdate == ImConstants.MODE_NONE) {
                	
                	String pubKey = connectReply.getPubKey();
                    int connectNo = connectReply.getConnectNo();
                    // connectNo is kept in the session map as a string, next to the key, because
                    // both go into the login packet built below.
                    SessionCache.sessionMap.put("connectNo", String.valueOf(connectNo));
                    
                    //使用keyBytes加密接入响应报文中的公钥
                    byte[] pubBytes = PacketCipher.toBytes(pubKey);
                    // The server's public key arrives as hex, is turned into bytes, encrypted with
                    // ImConstants.keyBytes and stored back as hex under encryptKey. From then on,
                    // packets whose headers carry no key are parsed with it.
                    byte pke[] = PacketCipher.encrypt(ImConstants.keyBytes,pubBytes,0);
                    String preKey = PacketCipher.toHex(pke);
                    
                    SessionCache.sessionMap.put("encryptKey", preKey);

                    //组建登录请求报文
                    String username = (String)SessionCache.sessionMap.get("username");
                    String password = (String)SessionCache.sessionMap.get("password");
                    
                    // Username and password are read from the session map, so they must be stored
                    // there before connecting. The login packet is put on SendQueue.queue, and put
                    // blocks while that queue is full.
                    LoginAuthRequest loginAuthPacket = PacketUtil.buildLoginPacket(preKey,connectNo,username,password);
                    SendQueue.queue.put(loginAuthPacket);
                }
                break;
            case 16842755: //登录请求的回复报文
                LoginResponse loginResponse = new LoginResponse();
                loginResponse.setHeader(packetHeader);
                loginResponse.parse(bytes);
                // When the reply reports a checksum error, resetRetCode runs before the listener
                // sees the reply, so both the listener and the return-code branches below see the
                // reset code.
                if(loginResponse.getChecksumError() == 1){
                    loginResponse.resetRetCode();
                }
                if(listener != null){
                    listener.onPacket(cmd,loginResponse);
                }else{
                	LogUtlis.e("messageListener", "==null");
                }
                int quval = loginResponse.getRetCode();
                LogUtlis.e("Log", "登录返回状态："+quval);
                LogUtlis.e("Log", "接收到的报文: "+ loginResponse.toString());
                final String remark = loginResponse.getRemark();
                // "mul=1" anywhere in the remark turns on isEUser, which decides below
                // whether a help-login request follows a successful login. A missing remark clears
                // it.
                if(remark != null){
                	LoginState.isEUser = remark.indexOf("mul=1")!=-1; 
                }else{
                	LoginState.isEUser = false;
                }
                // User id and token are stored whatever the return code is, before any branch
                // runs.
                LoginState.loginUserId = loginResponse.getBindid();
                LoginState.loginToken = loginResponse.getWebmd5pw();
                // Success: a key taken from the reply by encodeFirst8 replaces the handshake key,
                // so later packets are parsed with the session key. Health checking then starts,
                // the hide-status request is sent, MessageSender.onLogin gets the user id, and for
                // isEUser accounts a help-login request goes to the constructor's queue.
                if(quval == 0){
                    String preKey = PacketUtil.encodeFirst8(loginResponse);
                    SessionCache.sessionMap.put("encryptKey", preKey);//密钥
                    SessionCache.sessionMap.put("webmd5pw", loginResponse.getWebmd5pw());
                    
                    startHealthCheck();                    
                    CommandSender.sendHideStatus(SendQueue.queue);
                    LogUtlis.e("开启群登录===>", "ALiCace.isTribeOpen===>"+LoginState.isTribeOpen);
                    MessageSender.onLogin(LoginState.loginUserId);
                    LogUtlis.e("ALiCace.isEuser===>", "===>"+LoginState.isEUser);
                    if(LoginState.isEUser){
                    	CommandSender.sendHelpLogin((String)SessionCache.sessionMap.get("username"), queue);
                    }
                }else        	
                if(33 == quval){
                    String preKey = PacketUtil.encodeFirst8(loginResponse);
                    SessionCache.sessionMap.put("encryptKey", preKey);//密钥
                    SessionCache.sessionMap.put("webmd5pw", loginResponse.getWebmd5pw());
                    startHealthCheck();

                    LoginState.bindId = loginResponse.getBindid();
                    if(ALiLoginUtils.isBound()){
                    	CommandSender.loginByCheckCode(null);
                    }
                    String params[] = remark != null ? remark.split("&") : new String[0];
                    for (String param:params) {
                        LogUtlis.e("Log", " 参数： "+param);
                    }
                    
                }else{
                	// Any other return code tears the network down and reports error 222, but only
                	// while LoginState.isRelogin is true. Otherwise the failure goes no further
                	// than the listener.
                	synchronized(LoginState.isRelogin){
                		if (LoginState.isRelogin) {
                			ConnectionManager.stopNetWork();
                			ConnectionManager.onSocketError(222);
                		}
                	}
                }
                break;
            case 16842758: //断线重连
                // Uses the same ConnectResponse class as the first connect reply, but here the
                // reply is only forwarded and logged; no key is derived and no login is queued.
                ConnectResponse reconnectResp = new ConnectResponse();
                reconnectResp.setHeader(packetHeader);
                reconnectResp.parse(bytes);
                if(listener != null){
                	listener.onPacket(cmd, reconnectResp);
                }
                LogUtlis.e("Log", "【####### 断线重连 : 】"+ reconnectResp.toString());
                break;
            case 16842759:
            	LogUtlis.e("Log", "这是登录退出包Log Out,Bye Byte!!!");
            	// Logout reply: the listener gets a null payload, and the connection is left as it
            	// is.
            	if(listener != null){
                  listener.onPacket(cmd, null);
            	}
                break;
            case 16842760:
                UserGroupListResponse usergroupresp = new UserGroupListResponse();
                usergroupresp.setHeader(packetHeader);
                usergroupresp.parse(bytes);
                if(listener != null){
                	listener.onPacket(cmd, usergroupresp);
                }
                LogUtlis.e("Log", "接收到的报文: "+ usergroupresp.toString());
                break;
            case 16842765:
                ContactsResponse contactsResponse = new ContactsResponse();
                contactsResponse.setHeader(packetHeader);
                contactsResponse.parse(bytes);
                if(listener != null){
                	listener.onPacket(cmd, contactsResponse);
                }
                LogUtlis.e("Log", "接收到的报文: "+ contactsResponse.toString());
                break;
            case 16842774:
                BlackListResponse blackListResponse = new BlackListResponse();
                blackListResponse.setHeader(packetHeader);
                blackListResponse.parse(bytes);
                if(listener != null){
                	listener.onPacket(cmd,blackListResponse);
                }
                LogUtlis.e("Log", "接收到的报文: "+ blackListResponse.toString());
                break;
            case 16842781:
                MessageListResponse offlineMsgRes = new MessageListResponse();
                offlineMsgRes.setHeader(packetHeader);
                offlineMsgRes.parse(bytes);
                LogUtlis.e("16842781", offlineMsgRes.toString());
                if(listener != null){
                    LogUtlis.e("16842781", " 收到图片的消息：offlines.size() "+offlineMsgRes.getMessageList().size());
                    listener.onPacket(cmd,offlineMsgRes);
                    LogUtlis.e("Log", "接收到的报文: "+ offlineMsgRes.toString());
                    // The send time of the last message in the list is passed to
                    // deleteOfflineMessages. This only happens when a listener is set and the list
                    // is not empty.
                    if(offlineMsgRes.getMessageList().size() > 0){
                        CommandSender.deleteOfflineMessages(((MessageEnvelope) offlineMsgRes.getMessageList().get(offlineMsgRes.getMessageList().size()-1)).getSendTime(), SendQueue.queue);
                    }
                }
                 
                break;
            case 16842791: //订阅对方状态/签名/头像变化
                UserStatusListResponse userStatsResp = new UserStatusListResponse();
                userStatsResp.setHeader(packetHeader);
                userStatsResp.parse(bytes);
                LogUtlis.e("Log", "【####### 订阅对方状态/签名/头像变化 : 】"+ userStatsResp.toString());
                if(listener != null){
                	listener.onPacket(cmd, userStatsResp);
                }
                break;
                
            case 16842764:
                SettingsResponse setResp = new SettingsResponse();
                setResp.setHeader(packetHeader);
                setResp.parse(bytes);
                LogUtlis.e("Log", "【####### 修改添加联系人检验标志\t : 】"+ setResp.toString());
                if(listener != null){
                    listener.onPacket(cmd, setResp);
                }
                break;

            case 16842775: //增加黑名单
                BlackCheckResponse blackListAddRep = new BlackCheckResponse();
                blackListAddRep.setHeader(packetHeader);
                blackListAddRep.parse(bytes);
                LogUtlis.e("Log", "【####### 增加黑名单\t : 】"+ blackListAddRep.toString());
                if(listener != null){
                    listener.onPacket(cmd,blackListAddRep);
                }
                break;
            case 16842776: //删除黑名单
                BlackListResponse2 blackListDeleteRep = new BlackListResponse2();
                blackListDeleteRep.setHeader(packetHeader);
                blackListDeleteRep.parse(bytes);
                LogUtlis.e("Log", "【####### 删除黑名单\t : 】"+ blackListDeleteRep.toString());
                if(listener != null){
                    listener.onPacket(cmd,blackListDeleteRep);
                }
                break;
            case 16842777:
                BlackListAckResponse blackListAckResponse = new BlackListAckResponse();
                blackListAckResponse.setHeader(packetHeader);
                blackListAckResponse.parse(bytes);
                if(listener != null){
                    listener.onPacket(cmd,blackListAckResponse);
                }
                LogUtlis.e("Log", "接收到的报文: "+ blackListAckResponse.toString());
                break;
            case 16842778:
                ContactFlagsResponse contactFlagsResponse = new ContactFlagsResponse();
                contactFlagsResponse.setHeader(packetHeader);
                contactFlagsResponse.parse(bytes);
                // The add-contact flag is copied into LoginState before the listener runs, so the
                // listener can already read it from there.
                LoginState.addContactFlag = contactFlagsResponse.getAddContactFlag();
                LogUtlis.e("ALiCace.nowAccoountAddState", LoginState.addContactFlag);
                if(listener != null){
                    listener.onPacket(cmd,contactFlagsResponse);
                }
                LogUtlis.e("Log", "接收到的报文: "+ contactFlagsResponse.toString());
                break;
            case 16842779:
                UserStatsResponse userstResponse = new UserStatsResponse();
                userstResponse.setHeader(packetHeader);
                userstResponse.parse(bytes);
                if(listener != null){
                	listener.onPacket(cmd,userstResponse);
                }
                LogUtlis.e("Log", "接收到的报文: "+ userstResponse.toString());
                break;
            case 16842794: //修改个人签名
                SignatureResponse signatureRep = new SignatureResponse();
                signatureRep.setHeader(packetHeader);
                signatureRep.parse(bytes);
                LogUtlis.e("Log", "【####### 修改个人签名\t : 】"+ signatureRep.toString());
                if(listener != null){
                    listener.onPacket(cmd,signatureRep);
                }
                break;
            case 16842805:
                ContactDataResponse contactDataRep = new ContactDataResponse();
                contactDataRep.setHeader(packetHeader);
                contactDataRep.parse(bytes);
                LogUtlis.e("Log", "【####### 获取用户详细信息\t : 】"+ contactDataRep.toString());
                if(listener != null){
                    listener.onPacket(cmd,contactDataRep);
                }
                break;
            case 16842806:
                ContactQueryReply contactQueryRep = new ContactQueryReply();
                contactQueryRep.setHeader(packetHeader);
                contactQueryRep.parse(bytes);
                LogUtlis.e("Log", "【####### 取是否验证消息\t : 】"+ contactQueryRep.toString());
                if(listener != null){
                    listener.onPacket(cmd,contactQueryRep);
                }
                break;
            case 16842817:
                ChildListResponse childrep = new ChildListResponse();
                childrep.setHeader(packetHeader);
                childrep.parse(bytes);
                LogUtlis.e("Log", "【####### 登录在线客服系统\t : 】"+ childrep.toString());
                if(listener != null){
                    listener.onPacket(cmd,childrep);
                }
                break;
            case 16842767:
                ContactListResponse usergridrep = new ContactListResponse();
                usergridrep.setHeader(packetHeader);
                usergridrep.parse(bytes);
                LogUtlis.e("Log", "【####### 修改用户组信息返回 : 】"+ usergridrep.toString());
                if(listener != null){
                	  listener.onPacket(cmd,usergridrep);
                }
                break;
            case 16842768: //删除联系人
                ContactNameListResponse modifyusergridrep = new ContactNameListResponse();
                modifyusergridrep.setHeader(packetHeader);
                modifyusergridrep.parse(bytes);
                LogUtlis.e("Log", "【 删除联系人返回 : 】"+ modifyusergridrep.toString());
                if(listener != null){
                	listener.onPacket(cmd,modifyusergridrep);
                }
                break;
            case 16842769:
                GroupOpReply adduservalidaterep = new GroupOpReply();
                adduservalidaterep.setHeader(packetHeader);
                adduservalidaterep.parse(bytes);
                LogUtlis.e("Log", "【####### 同意加为联系人 : 】"+ adduservalidaterep.toString());
                if(listener != null){
                	listener.onPacket(cmd,adduservalidaterep);
                }
                break;
            case 16842832: //增加联系人,新版
                ContactInfoReply addContactRep = new ContactInfoReply();
                addContactRep.setHeader(packetHeader);
                addContactRep.parse(bytes);
                LogUtlis.e("Log", "【####### 增加联系人,新版\t : 】"+ addContactRep.toString());
                if(listener != null){
                    LogUtlis.e("Log", "【####### 增加联系人,新版\t : 】cmd===>"+ cmd);
                    listener.onPacket(cmd,addContactRep);
                }
                break;
            case 16842833:
                GroupNotifyReply adduservalinoti = new GroupNotifyReply();
                adduservalinoti.setHeader(packetHeader);
                adduservalinoti.parse(bytes);
                LogUtlis.e("Log", "【####### 同意加为联系人,新版\t : 】"+ adduservalinoti.toString());
                if(listener != null){
                    listener.onPacket(cmd,adduservalinoti);
                }
                break;
            case 16842896: //申请FTS服务器
                // The server address and port are copied into LoginState.fileServerIp and
                // fileServerPort for later use. This case does not call the listener.
                ServerInfoResponse imget = new ServerInfoResponse();
                LogUtlis.e("16842896", "imget.getServer_port()"+(int)imget.getServerPort());
                LogUtlis.e("16842896", "imget.getServer_addr()"+imget.getServerAddr());
                imget.setHeader(packetHeader);
                imget.parse(bytes);
                LoginState.fileServerPort = imget.getServerPort();
                LoginState.fileServerIp = imget.getServerAddr();
                LogUtlis.e("16842896", "ALiCace.FTP_PORT"+LoginState.fileServerPort);
                LogUtlis.e("16842896", "ALiCace.FTP_IP_ADDRESS"+LoginState.fileServerIp);
                LogUtlis.e("Log", "【 申请FTS服务器 : 】"+ imget.toString());
                break;
            case 16842849: //查找好友
                ContactListReply findcontlistre = new ContactListReply();
                findcontlistre.setHeader(packetHeader);
                findcontlistre.parse(bytes);
                LogUtlis.e("Log", "【####### 查找好友返回\t : 】"+ findcontlistre.toString());
                if(listener != null){
                	listener.onPacket(cmd, findcontlistre);
                }
                break;
            case 16842818: //二次登录
                RemarkResponse remarkResponse = new RemarkResponse();
                remarkResponse.setHeader(packetHeader);
                remarkResponse.parse(bytes);
                LogUtlis.e("Log", "【 二次登录 : 】"+ remarkResponse.toString());
                if(listener != null){
                    listener.onPacket(cmd,remarkResponse);
                }
                // On return code 0 the post-login steps of the login reply are repeated, but the
                // help-login request goes to SendQueue.queue, health checking starts last, and the
                // session key is left unchanged.
                if(remarkResponse.getRetCode()==0){
                    CommandSender.sendHideStatus(SendQueue.queue);
                    LogUtlis.e("开启群登录===>", "ALiCace.isTribeOpen===>"+LoginState.isTribeOpen);
                    MessageSender.onLogin(LoginState.loginUserId);
                    
                    if(LoginState.isEUser){
                    	CommandSender.sendHelpLogin((String)SessionCache.sessionMap.get("username"), SendQueue.queue);
                    }
                    startHealthCheck();
                }
                break;
            case 16908332: //通知好友个人信息改变
                ContactDetailReply userNRep = new ContactDetailReply();
                userNRep.setHeader(packetHeader);
                userNRep.parse(bytes);
                LogUtlis.e("Log", "【####### 联系人个人信息更改通知\t : 】"+ userNRep.toString());
                if(listener != null){
                	listener.onPacket(cmd,userNRep);
                }
                break;
            case 16908333:
                MessageResponse offlineMsgNotifyRep = new MessageResponse();
                offlineMsgNotifyRep.setHeader(packetHeader);
                offlineMsgNotifyRep.parse(bytes);
                if(listener != null){
                	listener.onPacket(cmd, offlineMsgNotifyRep);
                }
                LogUtlis.e("Log", "【 ☆☆☆☆☆☆☆  订阅消息，含交易提醒等 : 】"+ offlineMsgNotifyRep.toString());
                break;
            case 16908303: //通知状态变更
                                                   
                UserStatsResponse2 userstate = new UserStatsResponse2();
                userstate.setHeader(packetHeader);
                userstate.parse(bytes);
                if(listener != null){
                	listener.onPacket(cmd,userstate);
                }
                LogUtlis.e("Log", "【####### 通知状态变更 : 】"+ userstate.toString());
                break;
            case 16908293: //通知下线
                // Forced-offline notice: the listener sees the reply first, then stopNetWork tears
                // the connection down.
                RemarkResponse2 replyOut = new RemarkResponse2();
                replyOut.setHeader(packetHeader);
                replyOut.parse(bytes);
                if(listener != null){
                    listener.onPacket(cmd, replyOut);
                }
                ConnectionManager.stopNetWork();
                LogUtlis.e("Log", "【 :-( :-( :-( :-( 通知下线 : 】"+ replyOut.toString());
                break;
            case 16908304:
                ReceivedMessage receivedMessage = new ReceivedMessage();
                receivedMessage.setHeader(packetHeader);
                receivedMessage.parse(bytes);
                LogUtlis.e("sendMessage", "cmd"+(int)receivedMessage.getMsg().getType());
                LogUtlis.e("sendMessage", "cmd"+(int)receivedMessage.getMsg().getMsgTxt().getCmd());
                if(listener != null){
                	listener.onPacket(cmd, receivedMessage);
                }
                LogUtlis.e("mymessage", receivedMessage.toString());
                LogUtlis.e("Log", "16908304"+ receivedMessage.toString());
                break;
            case 16908305:
                               
                StyledMessageResponse iMUTF8Rep = new StyledMessageResponse();
                iMUTF8Rep.setHeader(packetHeader);
                iMUTF8Rep.parse(bytes);
                if(listener != null){
                	listener.onPacket(cmd, iMUTF8Rep);
                }
                LogUtlis.e("Log", "【####### 通知系统消息 : 】"+ iMUTF8Rep.toString());
                                 
                break;
            // Like the health-check and logout cases, this command carries nothing to parse, so
            // the listener gets null.
            case 16908352:
                if(listener != null){
                	listener.onPacket(cmd, null);
                }
                break;
            case 100728837:
                // Parsed but not handed to the listener; only a log line follows.
                TribeInfoResponse tribeinfo = new TribeInfoResponse();
                tribeinfo.setHeader(packetHeader);
                tribeinfo.parse(bytes);
                LogUtlis.e("packbytes==>", "==>"+bytes);
                break;
            case 100728914: //获取用户加入的旺旺群
                TribeDetailResponse tribedeta = new TribeDetailResponse();
                tribedeta.setHeader(packetHeader);
                tribedeta.parse(bytes);
                LogUtlis.e("Log", "【 获取用户加入的旺旺群 : 】"+ tribedeta.toString());
                if(listener != null){
                    listener.onPacket(cmd,tribedeta);
                }
                break;
            case 100728913: //获取用户单个群的离线消息
                // Parsed and logged, but not handed to the listener.
                TribeMsgResponse tribemsg = new TribeMsgResponse();
                tribemsg.setHeader(packetHeader);
                tribemsg.parse(bytes);
                LogUtlis.e("Log", "【 获取用户单个群的离线消息 : 】"+ tribemsg.toString());
                break;
            case 100728912: //用请求关闭群的操作结果
                TribeIdsResponse tribid = new TribeIdsResponse();
                tribid.setHeader(packetHeader);
                tribid.parse(bytes);
                LogUtlis.e("Log", "【 用请求关闭群的操作结果 : 】"+ tribid.toString());
                if(listener != null){
                	listener.onPacket(cmd, tribid);
                }
                break;
            case 100728856:
                TribeMessageResponse tribemrep = new TribeMessageResponse();
                tribemrep.setHeader(packetHeader);
                tribemrep.parse(bytes);
                if(listener != null){
                	listener.onPacket(cmd, tribemrep);
                }
                break;
            case 100794389: //收到群消息
                TribeMessagesResponse trirep = new TribeMessagesResponse();
                trirep.setHeader(packetHeader);
                trirep.parse(bytes);
                LogUtlis.e("Log", "【####### 收到群消息 : 】"+ trirep.toString());
                if(listener != null){
                	listener.onPacket(cmd, trirep);
                }
                break;
            case 302055940: //信用评价
                XmlResponse xml = new XmlResponse();
                xml.setHeader(packetHeader);
                xml.parse(bytes);
                LogUtlis.e("Log", "【 信用评价 : 】"+ xml.toString());
                if(listener != null){
                	listener.onPacket(cmd, xml);
                }
                break;
            case 302056961: //网站业务统一接口
                ProxyReply replyproxy = new ProxyReply();
                replyproxy.setHeader(packetHeader);
                replyproxy.parse(bytes);
                LogUtlis.e("Log", "【 网站业务统一接口 : 】"+replyproxy.toString());
                if(listener != null){
                	listener.onPacket(cmd, replyproxy);
                } 
                break;
            case 302057729:
            	UserDataReply userdata = new UserDataReply();
            	userdata.setHeader(packetHeader);
            	userdata.parse(bytes);
            	if(listener != null){
            		listener.onPacket(cmd, userdata);
            	} 
            	break;
            // Unknown commands are only logged, with their ImConstants.opDescriptions entry if
            // there is one; the packet is dropped and the loop goes on.
            default:
                LogUtlis.e("Log", "没有发现当前指令： "+cmd+" hex:"+nowcmd+" cmdmit: " +(String)ImConstants.opDescriptions.get(String.valueOf(cmd)));
                break;
        }
    }

    /**
     * Starts the alarm-driven service through AlarmManagerUtils with the app context. Any
     * throwable is logged and swallowed so that a failure here does not abort the login handling
     * in dispatch. Called from the success and code-33 login branches and from the second-login
     * reply.
     */
    private static void startHealthCheck(){
        try {
            
            AlarmManagerUtils alarmManager = AlarmManagerUtils.getInstance(AppManager.context);
            alarmManager.startService();
            
		} catch (Throwable e) {
			LogUtlis.e("startChealthCheckError", e);
			e.printStackTrace();
		}
		
    }

    /**
     * running is cleared first, so no error raised while shutting down is reported, and then alarm
     * polling stops. The stream is not closed here: a read already blocked in input.read only
     * returns once data arrives, the stream ends or it fails, and the loop then leaves at its next
     * running check.
     */
    public final void stop(){
    	LogUtlis.e("nowReader=", "exitstart");
        running = false;
        try {
        	AlarmManagerUtils.getInstance(AppManager.context).stopPolling();
		} catch (Throwable e) {
			LogUtlis.e("exit()Error", e);
			e.printStackTrace();
		}
        LogUtlis.e("nowReader=", "exitok");
    }

    /**
     * May be called at any time, but packets dispatched before it is set are not delivered to any
     * callback.
     */
    public final void setListener(PacketCallback listener){
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // vcmd holds the command of the packet in progress for the error logs. It is reset to -1
        // before each header, so a failure while reading the header logs -1.
        int vcmd = -1;       
        PacketHeader packetHeader = null;
        try {
            LogUtlis.e("nowReader=", instanceCount+"start");
            byte reader[];
            while (true) {

                if (!running) {
                     break;
                }
            vcmd = -1;
            try {
            	
                // The header is always 24 bytes: eight single-byte fields, then 4-byte fields at
                // offsets 8, 12 and 16, then shorts at 20 and 22.
                reader = new byte[24];//读取24byte到reader 
                int len = readFully(reader, vcmd);
                // readFully gives either 24 or -1 here. A failed header read is reported as socket
                // error 11 while running, unless readFully has already reported it.
                if(len != 24){
                    if (running) {
                        ConnectionManager.onSocketError(11);
                    }
                    LogUtlis.e("nowReader=", "readerNull");
                    return;
                }
                packetHeader = new PacketHeader();
                
                // The first byte must be -120 as a signed byte. Any other value raises
                // ProtocolException, which reports error 13 and ends the thread without trying to
                // resynchronize.
                if (-120 != reader[0]) {
                	throw new ProtocolException("invalid starter,not -120,starter is" + reader[0]);
                }

                // The XOR checksum over the whole header must come out as zero; the stored byte 7
                // only appears in the exception message.
                if (PacketCodec.xorChecksum(reader) != 0) {
                    throw new ProtocolException("出现异常packetLrc in head:"+reader[7]+"Lrc result:"+ PacketCodec.xorChecksum(reader));
                }

                byte starter = reader[0];
                byte major = reader[1];
                byte minor = reader[2];
                byte msgType = reader[3];
                byte encrypt = reader[4];
                byte compress = reader[5];
                byte encode = reader[6];
                byte lrc = reader[7];

                packetHeader.setStarter(starter);
                packetHeader.setMajor(major);
                packetHeader.setMinor(minor);
                packetHeader.setMsgType(msgType);
                packetHeader.setEncrypt(encrypt);
                packetHeader.setCompress(compress);
                packetHeader.setEncode(encode);
                packetHeader.setLrc(lrc);

                // Sequence number, body length and command are read as 4-byte fields into ints, so
                // a length that comes out negative is caught below.
                int seq = PacketCodec.bytesToUnsignedInt(reader, 8);
                int bodyLen = PacketCodec.bytesToUnsignedInt(reader, 12);
                int cmd = PacketCodec.bytesToUnsignedInt(reader, 16);

                packetHeader.setSeq(seq);
                packetHeader.setBodyLength(bodyLen);
                packetHeader.setCmd(cmd);
                short cc = PacketCodec.bytesToShort(reader, 20);
                short reserved = PacketCodec.bytesToShort(reader, 22);
                packetHeader.setCc(cc);
                packetHeader.setReserved(reserved);            	            	 
            	// Taken back from the header object, so it equals cmd; it is also copied into vcmd
            	// for the error logs.
            	int comreds = packetHeader.getCmd();
            	vcmd = comreds;       
            	LogUtlis.e("Log", "响应数据命令为："+comreds+" cmit: " +(String)ImConstants.opDescriptions.get(String.valueOf(comreds)));
                 
                int bodyLength = packetHeader.getBodyLength();
                // A negative length is treated as a protocol violation, reporting error 13.
                if (bodyLength < 0) {
                    throw new ProtocolException("invalid body length:" + bodyLength);
                }
                //按实际到达的数据分块读取bodylen
                ByteArrayOutputStream bodyBuffer = new ByteArrayOutputStream(Math.min(bodyLength, BODY_CHUNK_SIZE));
                int lenq = 0;
                while (lenq < bodyLength) {
                    byte chunk[] = new byte[Math.min(bodyLength - lenq, BODY_CHUNK_SIZE)];
                    int n = readFully(chunk, vcmd);
                    // readFully gives either the full chunk size or -1; -1 sets lenq to -1 so the
                    // check below reports error 11.
                    if (n == -1) {
                        lenq = -1;
                        break;
                    }
                    bodyBuffer.write(chunk, 0, n);
                    lenq += n;
                }
                byte packetBody[] = bodyBuffer.toByteArray();

                if(lenq== -1){                 
                    if (running) {
                        ConnectionManager.onSocketError(11);
                    }
                    LogUtlis.e("ScoketError", "r1=");
                    return;
                }
                
                // Compares the counted bytes with the buffer size and reports error 12 if they
                // differ.
                if(lenq != packetBody.length){                	
                	
                	if (running) {
                        ConnectionManager.onSocketError(12);
                    }
                	LogUtlis.e("ScoketError", "r2=");
                    return;
                }
                // The header and body are joined so that the parsers in dispatch work on the
                // complete packet.
                byte bytes[] = PacketCodec.concatBytes(reader, packetBody);
                
                // Statistics are kept per command as a string: one count per packet and its total
                // size, header included.
                StatisticsUtils.recordCommand(String.valueOf(comreds));
                StatisticsUtils.recordBytes(String.valueOf(comreds),bytes.length);
        
                //解析响应的数据
                dispatch(comreds,packetHeader, bytes);                                
                LogUtlis.e("nowReader=", "readerrecvpackunPack");
                
                LogUtlis.e("reader", "allok");
                LogUtlis.e("Log", "################# 本次读取完毕  #######################");	
        		LogUtlis.e("Log", "");
        		LogUtlis.e("Log", "");
            } catch(ProtocolException e){
            	// Raised by the starter, checksum and length checks; error 13 is reported only
            	// while running.
            	if (running) {
                    ConnectionManager.onSocketError(13);
                }
            	LogUtlis.e("ScoketError", "r3="+e.getLocalizedMessage());
                LogUtlis.e("ScoketError", e);
                return;
			} catch (Exception e) {
				// Other exceptions, such as InterruptedException from queue puts in dispatch or
				// runtime errors from parsers or the listener, report error 14 together with the
				// command being handled.
				LogUtlis.e("ScoketError", "errorcode=>"+vcmd+"r4="+e.getMessage());
				LogUtlis.e("ScoketError", e);
				if (running) {
                    ConnectionManager.onSocketError(14);
                }
				return;
			} catch (Throwable e) {
				// Throwables that are not Exceptions, such as an OutOfMemoryError, report error
				// 20.
				LogUtlis.e("ScoketError","errorcode=>"+vcmd+"r5="+e.getMessage());
				LogUtlis.e("ScoketError", e);
				if (running) {
                    ConnectionManager.onSocketError(20);
                }
				
				return;
			}
            }        
        } catch (Exception e) {
        	// Reached only by exceptions thrown outside the inner try, for example by the first
        	// log call; reports error 15 while running.
        	LogUtlis.e("ScoketError", "r5="+e.getLocalizedMessage());
        	LogUtlis.e("ScoketError", e);
			
        	if (running) {
                ConnectionManager.onSocketError(15);
            }
		}

        // Reached after the running check breaks the loop or after the outer catch; failures
        // inside the loop return earlier and skip these log lines.
        LogUtlis.e("nowReader=", instanceCount+"stop");
        LogUtlis.e("Log", "@@@@@@@ 关闭消息接受线程。。。。。。。。。。。");	


    }
}
