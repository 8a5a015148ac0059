/*
 * Builds one protocol packet per user action (messages, status, contacts, blacklist, login by
 * check code, subscriptions) and hands it to a blocking queue for a sender thread. Some methods
 * take the queue as an argument; others always use the global SendQueue.queue. Nearly all methods
 * are static synchronized, so they serialise on the class monitor, and put blocks while a bounded
 * queue is full. An interrupt during put is caught and logged, and the packet is then not queued.
 */
package net.lorsatec.taobao.wangwang.friend;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.RandomUtils;
import com.taobao.wwseller.goodfriend.config.Status;
import com.taobao.wwseller.login.session.LoginState;

import java.util.Date;
import java.util.concurrent.BlockingQueue;

import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.packet2.AuthMethodRequest;
import net.lorsatec.taobao.wangwang.packet2.BinaryRequest;
import net.lorsatec.taobao.wangwang.packet2.BlackListPacket;
import net.lorsatec.taobao.wangwang.packet2.ClientIdRequest;
import net.lorsatec.taobao.wangwang.packet2.ContactAddRequest;
import net.lorsatec.taobao.wangwang.packet2.ContactEntry;
import net.lorsatec.taobao.wangwang.packet2.ContactIdPacket;
import net.lorsatec.taobao.wangwang.packet2.ContactListPacket;
import net.lorsatec.taobao.wangwang.packet2.ContactSummary;
import net.lorsatec.taobao.wangwang.packet2.ContentPacket;
import net.lorsatec.taobao.wangwang.packet2.DataRequest;
import net.lorsatec.taobao.wangwang.packet2.GroupMessageRequest;
import net.lorsatec.taobao.wangwang.packet2.LoginRequest;
import net.lorsatec.taobao.wangwang.packet2.PacketHeader;
import net.lorsatec.taobao.wangwang.packet2.SessionRequest;
import net.lorsatec.taobao.wangwang.packet2.SignaturePacket;
import net.lorsatec.taobao.wangwang.packet2.StatusPacket;
import net.lorsatec.taobao.wangwang.packet2.StatusSetRequest;
import net.lorsatec.taobao.wangwang.packet2.StringArrayRequest;
import net.lorsatec.taobao.wangwang.packet2.StringArrayRequest2;
import net.lorsatec.taobao.wangwang.packet2.SyncRequest;
import net.lorsatec.taobao.wangwang.packet2.TextRequest;
import net.lorsatec.taobao.wangwang.packet2.TextUpdateRequest;
import net.lorsatec.taobao.wangwang.packet2.TribeMessageRequest;
import net.lorsatec.taobao.wangwang.packet2.UidStatusRequest;
import net.lorsatec.taobao.wangwang.packet2.ValuePacket;
import net.lorsatec.taobao.wangwang.packet2.VersionPacket;

public final class CommandSender
{
	public static synchronized void requestVerifyCode()
	{
		LogUtlis.e("发送验证码", "xxxx");
		LogUtlis.e("auth", "xxxx");
		// Always uses the SendQueue.queue global, not a passed queue.
		AuthMethodRequest req=new AuthMethodRequest("genCode","{clientID:102,functionID:80,checkType:\"phone\"}");
		try {
			SendQueue.queue.put(req);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public static synchronized void changeStatus(byte opcode, byte status,BlockingQueue queue)
	{
		// opcode and status are passed through unchanged; their meaning is defined by
		// StatusPacket.
		StatusPacket ps = new StatusPacket(opcode, status);
		try
		{
			queue.put(ps);
		}
		catch (InterruptedException e) {
			LogUtlis.e("changeStatusError", e);
			e.printStackTrace();
		}
	}
	public static synchronized void deleteOfflineMessages(int timestamp,BlockingQueue queue) {
		ValuePacket ps = new ValuePacket(timestamp);
		Date d = new Date(timestamp);
		try {
			queue.put(ps);
		} catch (InterruptedException e) {
			LogUtlis.e("sendDelOfflineMsgError", e);
			e.printStackTrace();
		}
	}
	public static  synchronized void getContactDetail(String contactDaitalInfo){
		LogUtlis.e("getContactDaitalInfo", contactDaitalInfo);
		TextUpdateRequest req =new TextUpdateRequest();
		req.setText(contactDaitalInfo);
		try
		{
			SendQueue.queue.put(req);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * A read receipt: mode 0 and content command 4 with empty text, carrying readFlag in the
	 * ack-sequence slot, whereas sendMessage uses mode 1 and command 0.
	 */
	public static synchronized void sendMessageReadFlag(String name, int readFlag,BlockingQueue queue) {
		BinaryRequest ps = new BinaryRequest();
		ps.setName(name);
		ps.setMode((byte)(0));
		
		ContentPacket cl = new ContentPacket();
		cl.setCmd((short)(4));
		cl.setContent("");
		cl.setAckSeq(readFlag);
		byte[] pl = cl.encode();
		ps.setPayload(pl);
		try {
			queue.put(ps);
		} catch (InterruptedException interruptedException) {

			LogUtlis.e("sendMessageReadflagError", interruptedException);
			interruptedException.printStackTrace();
		}
	}

	/**
	 * Unlike its neighbours this method is not synchronized, and it checks the global queue for
	 * null before use, quietly dropping the packet when it is missing.
	 */
	public static void sendStatusMessage(String contactUid,
			String imSessionId,
			String groupId,
			boolean enabled) {
		GroupMessageRequest ps = new GroupMessageRequest();
		// enabled maps to opcode 0 and disabled to opcode 1.
		if(enabled){
			ps.setOpcode((byte)(0));
		}else{
			ps.setOpcode((byte)(1));
		}
		ps.setContactId(contactUid);

		ps.clearGroupId();
		ps.setNickname(imSessionId);
		ps.setSzMessage(groupId);

		try {
			if (SendQueue.queue != null)
				SendQueue.queue.put(ps);
		} catch (InterruptedException interruptedException) {
			interruptedException.printStackTrace();
		}
	}
	/**
	 * floatsId becomes the packet's sequence number and is also copied into the content's ack
	 * sequence, so both carry the same value.
	 */
	public static synchronized void sendMessage(String name, String message,BlockingQueue queue, int floatsId) {
		LogUtlis.e("sendMessage","sendMessageEx"+floatsId);
		LogUtlis.e("sendMessage",name);
		LogUtlis.e("sendMessage",message);
		BinaryRequest ps = new BinaryRequest();
		LogUtlis.e("sendMessage",floatsId+"x");
		ps.sequenceNo = floatsId;
		LogUtlis.e("sendMessage",ps.sequenceNo+"x");
		
		ps.setName(name);
		ps.setMode((byte)(1));

		ContentPacket cl = new ContentPacket();
		cl.setCmd((short)(0));
		cl.setContent(message);
		cl.setAckSeq(ps.sequenceNo);
		byte[] pl = cl.encode();
		ps.setPayload(pl);
		try {
			queue.put(ps);
		} catch (InterruptedException interruptedException) {
			interruptedException.printStackTrace();
		}
	}
	public static synchronized void searchUser(String userId,BlockingQueue queue) {
		SyncRequest ps = new SyncRequest();
		// Current time in whole seconds: milliseconds divided by 1000, e.g. 5,500 ms becomes 5,
		// then narrowed to int.
		ps.setTimestamp((int) (new Date().getTime() / 1000));
		ps.clearType();
		ps.setUid(userId);
		ps.clearSyncAcc();
		ps.setReserve("hi");
		try {
			queue.put(ps);
		} catch (InterruptedException e) {
			LogUtlis.e("searchUserError", e);
			e.printStackTrace();
		}
	}
	/**
	 * Sends a device-state order for uid through the global queue; the two orders differ only in
	 * value, "online" or "logout", both with timeout 86400.
	 */
	public static synchronized void setAppStatus(String uid, boolean isOnline) {
		LogUtlis.e("setAppsts", uid);
		String order ;
		if(isOnline){
			order= "{\"type\":\"iphone\",\"device_id\":\"\",\"action\":\"set\",\"value\":\"online\",\"timeout\":\"86400\"}";
		}else{
			order= "{\"type\":\"iphone\",\"device_id\":\"\",\"action\":\"set\",\"value\":\"logout\",\"timeout\":\"86400\"}";
		}
		LogUtlis.e("setAppsts", isOnline);
		DataRequest req =new DataRequest();
		req.setUid(uid);
		req.setData(order);
		try {
			SendQueue.queue.put(req);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	//检查用户手机版本
	public static synchronized void sendCheckVersion(BlockingQueue queue) {
		// Clears every packet already waiting in this queue, so the version check is the next
		// packet the sender takes.
		queue.clear();
		VersionPacket ps = new VersionPacket(
				ImConstants.clientVersion);
		// The encrypt flag is set to 0 on this packet's header before it is queued.
		ps.getHeader().setEncrypt((byte) 0);
		try {
			queue.put(ps);
		} catch (InterruptedException e) {
			LogUtlis.e("sendCheckVersionError", e);
			e.printStackTrace();
		}
	}
	//设置隐身、在线、离线
	private static synchronized void sendPost(BlockingQueue queue,
			byte type, byte state) {
		// The header is attached first and its flag set afterwards; this works because ps holds
		// the same header object.
		PacketHeader hd = new PacketHeader();
		StatusSetRequest ps = new StatusSetRequest(type,state);
		ps.setHeader(hd);
		hd.setEncrypt((byte) 0);
		try {
			queue.put(ps);
		} catch (InterruptedException e) {
			LogUtlis.e("sendPostError", e);
			e.printStackTrace();
		}
	}
	public static synchronized void sendTribeMessage(TribeMessageRequest tribeMessage,BlockingQueue queue) {
		try {
			queue.put(tribeMessage);
		} catch (InterruptedException e) {
			LogUtlis.e("sendTribeMessageError", e);
			e.printStackTrace();
		}
	}
	public static synchronized void changeGroup(ContactEntry contactEntry,BlockingQueue queue) { ContactListPacket ps = new ContactListPacket();
		ps.addContact(contactEntry);
		try
		{
			queue.put(ps);
		}
		catch (InterruptedException e) {
			LogUtlis.e("changegroupError", e);
			e.printStackTrace(); }
	}

	public static synchronized void sendAddContact(ContactSummary summary,BlockingQueue queue, int opcode, String message) {
		ContactAddRequest ps = new ContactAddRequest();
		ps.setType((byte)opcode);
		ps.setMessage(message);
		ps.setContactInfo(summary);
		ps.markSupported();
		try {
			queue.put(ps);
		}
		catch (InterruptedException e) {
			LogUtlis.e("sendAddContactError", e);
			e.printStackTrace(); }
	}
	public static synchronized void subscribeUsers(String[] userIds,BlockingQueue queue) {
		StringArrayRequest2 stringArrayRequest2 = new StringArrayRequest2(userIds);
		LogUtlis.e("发送需要订阅的用户====>", "====>"+userIds);
		try { queue.put(stringArrayRequest2);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public static synchronized void unsubscribeUsers(String[] userIds,BlockingQueue queue) {
		StringArrayRequest stringArrayRequest = new StringArrayRequest(userIds);
		try { queue.put(stringArrayRequest);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * When LoginState.isHidden is set, sends group 2 with the invisible status id; otherwise the
	 * online status's own group and id. Both values are narrowed to byte, so anything above 127
	 * wraps.
	 */
	public static synchronized void sendHideStatus(BlockingQueue queue) {
			int group;
			int grade;
			if(LoginState.isHidden){
				group=2;
				grade=Status.invisibleStatus.id;
			}else{
				group=Status.onlineStatus.group;
				grade=Status.onlineStatus.id;
			}

			LogUtlis.e("ALiCace.isHide====>", "ALiCace.isHide"+LoginState.isHidden+" basicStatus==>"+ group+"==predefStatus==>"+grade);
		sendPost(queue, (byte)group,
				(byte)grade);
	}
	public static synchronized void loginByCheckCode(String checkcode) {

		LogUtlis.e("loginByCheckCode","xx");
		String order=null;
		if(checkcode!=null){
			// Backslashes are escaped before quotes; in the other order the backslashes added for
			// quotes would be doubled. Example: a"b becomes a\"b, and a\b becomes a\\b.
			String safeCode = checkcode.replace("\\", "\\\\").replace("\"", "\\\"");
			order="{clientID:102,functionID:80,checkType:\"phone\",checkCode:\""+safeCode+"\"}";
		}else{
			// With no check code, a fixed literal order is sent instead.
			order="{clientID:102,functionID:80,checkType:\"phone\",checkCode:\"670974\",isTrust = true,appname=\"wangxin\"}";
		}

		//采用验证码方式获得seesion
		int[] mda = PacketUtil.getStamps();
		LoginRequest req = new LoginRequest(mda,"",order);
		try {
			SendQueue.queue.put(req);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public static synchronized void addBlackList(String uid,BlockingQueue queue) {
		TextRequest ps = new TextRequest(uid);
		try {
			queue.put(ps);
		} catch (InterruptedException e) {
			LogUtlis.e("addBlackReqError", e);
			e.printStackTrace();
		}
	}

	/**
	 * 获取订阅方的加好友验证方式
	 * @param clientId
	 */
	public static synchronized void requestPeerVerifyConfig(String clientId){
		LogUtlis.e("getImPeerVerifyConfig",clientId);
		ClientIdRequest req = new ClientIdRequest(clientId);
		try {
			SendQueue.queue.put(req);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The second argument is a fixed literal for every call.
	 */
	public static synchronized void delBlackList(String uid,BlockingQueue queue) {
		BlackListPacket ps = new BlackListPacket(uid, "hahahah");
		try {
			queue.put(ps);
		} catch (InterruptedException e) {
			LogUtlis.e("delBlackReqError", e);
			e.printStackTrace();
		}
	}
	public static synchronized void sendHelpLogin(String uid,BlockingQueue queue) {
		UidStatusRequest ps = new UidStatusRequest(uid);
		try {
			queue.put(ps);
		} catch (InterruptedException e) {
			LogUtlis.e("sendHelpLoginError", e);
			e.printStackTrace();
		}
	}
	/**
	 * Each call uses a fresh random 24-character session id and goes through the global queue.
	 */
	public static synchronized void requestFtbAddress() {
		SessionRequest req = new SessionRequest();
		LogUtlis.e("16842896","getFtbAddress");
		req.setSessionId(RandomUtils.generateString(24));
		req.setAppType();
		req.setSubType();
		req.clearObjId();
		try {
			SendQueue.queue.put(req);
		} catch (InterruptedException e) {
			LogUtlis.e("16842896",e);
			e.printStackTrace();
		}
		
	}
	public static  synchronized void requestContactInfo(String contactDaitalInfo){
		LogUtlis.e("getContactDaitalInfo", contactDaitalInfo);
		LogUtlis.e("info", "====================发送了");
		ContactIdPacket req =new ContactIdPacket();
		req.setContactId(contactDaitalInfo);
		try
		{
			SendQueue.queue.put(req);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public static synchronized void sendChangeSignature(String signinfo,BlockingQueue queue) {
		SignaturePacket ps = new SignaturePacket();
		ps.setSignature(signinfo);
		try {
			queue.put(ps);
		} catch (InterruptedException e) {
			LogUtlis.e("sendChangeSignatureError", e);
			e.printStackTrace();
		}
	}
}
