package net.lorsatec.taobao.wangwang.out.imservice;

import com.taobao.net.imservice.Tribe;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ChatMessage2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.out.model.EntryList;
import net.lorsatec.taobao.wangwang.packet2.IncomingMessage;
import net.lorsatec.taobao.wangwang.packet2.Request;
import net.lorsatec.taobao.wangwang.packet2.UserStatsResponse;
import net.lorsatec.taobao.wangwang.packet2.UserStatsResponse2;
import net.lorsatec.taobao.wangwang.packet2.UserStatus;
import net.lorsatec.taobao.wangwang.packet2.UserStatusListResponse;
import net.lorsatec.taobao.wangwang.packet2.TribeMessagesResponse;
import net.lorsatec.taobao.wangwang.tribe.packet.TargetStatusPacket;
import net.lorsatec.taobao.wangwang.tribe.packet.TribeDetailResponse;
import net.lorsatec.taobao.wangwang.tribe.packet.TribeInfo;
import net.lorsatec.taobao.wangwang.tribe.packet.TribeInfoResponse;
import net.lorsatec.taobao.wangwang.tribe.packet.UserIdPacket;

/**
 * Hands decoded replies to the UI listeners in the shapes they take, and queues the tribe requests
 * that follow a login or a setting change. A null listener is skipped.
 */
public final class MessageSender {

	public static void sendLoginState(int state, ResultCallback listener, Object data) {
		if (listener != null) {
			synchronized (listener) {
				listener.onResult(state, 0, data);
			}
		}
	}

	public static void sendRequest(EventCallback listener, long id, String target, int type, Object data) {
		if (listener != null) {
			synchronized (listener) {
				listener.onEvent(id, target, type, data);
			}
		}
	}

	/** Statuses of the contact list after login: no online notice. */
	public static void dispatchUserStats(UserStatsResponse rsp, PresenceListener listener) {
		dispatchStatuses(rsp.getUserStats(), 0, listener);
	}

	/** Statuses of subscribed users. */
	public static void dispatchUserStatusList(UserStatusListResponse rsp, PresenceListener listener) {
		dispatchStatuses(rsp.getUserStatusList(), 0, listener);
	}

	/** Status changes pushed while online: a contact coming online is announced. */
	public static void dispatchUserStatsList(UserStatsResponse2 rsp, PresenceListener listener) {
		dispatchStatuses(rsp.getUserStats(), 1, listener);
	}

	/** Each UserStatus becomes a status Presence (clientType 0) whose state is the status id. */
	private static void dispatchStatuses(List statuses, int notify, PresenceListener listener) {
		if (listener == null || statuses == null || statuses.isEmpty()) {
			return;
		}
		Presence[] presences = new Presence[statuses.size()];
		for (int i = 0; i < presences.length; i++) {
			UserStatus status = (UserStatus) statuses.get(i);
			Presence p = new Presence();
			p.account = status.getUserId();
			p.state = status.getPredefStatus();
			p.clientType = 0;
			p.priority = notify;
			presences[i] = p;
		}
		synchronized (listener) {
			listener.onPresenceChanged(presences);
		}
	}

	/**
	 * Tribe messages as one EntryList of ChatMessage2 (content = tribe id, title = text without its
	 * style prefix, readState 1: received).
	 */
	public static void dispatchTribeMessage(TribeMessagesResponse rsp, DataCallback listener) {
		if (listener == null) {
			return;
		}
		List entries = new ArrayList();
		for (Object o : rsp.getTribeMsgList()) {
			IncomingMessage in = (IncomingMessage) o;
			ChatMessage2 msg = new ChatMessage2();
			msg.msgType = in.getMsgType();
			msg.sender = in.getFromId();
			msg.title = ChatMessage2.parseMessageText(in.getMessage());
			msg.content = rsp.getTribeId();
			msg.readState = 1;
			msg.sendTime = in.getSendTime() * 1000L;
			msg.serverTime = msg.sendTime;
			entries.add(msg);
		}
		synchronized (listener) {
			listener.onData(new EntryList(entries));
		}
	}

	/** The tribe list of the tribe login reply, as event 100 with a list of Tribe. */
	public static void sendTribeRequest(MessageCallback listener, String code, TribeInfoResponse rsp) {
		if (listener != null) {
			listener.onMessage(100, code, toTribes(rsp.getTribeIds()));
		}
	}

	/** The user's tribes, as event 100 with a list of Tribe. */
	public static void sendTribeQuery(MessageCallback listener, String code, TribeDetailResponse rsp) {
		if (listener != null) {
			listener.onMessage(100, code, toTribes(rsp.getTribeIds()));
		}
	}

	private static List toTribes(List infos) {
		List tribes = new ArrayList();
		for (Object o : infos) {
			TribeInfo info = (TribeInfo) o;
			Tribe tribe = new Tribe();
			tribe.tribeId = info.getTribeId();
			tribe.tribeName = info.getTribeName();
			tribe.description = info.getExtSign();
			tribe.state = info.getTribeStatus();
			tribe.flags = info.getOpenTribe();
			tribes.add(tribe);
		}
		return tribes;
	}

	/** After login: asks for the tribes of the logged-in user. */
	public static void onLogin(String userId) {
		UserIdPacket packet = new UserIdPacket();
		packet.setUserId(userId);
		put(packet);
	}

	/** Turns receiving the messages of the given tribes on or off. */
	public static void setReadState(String[] tribeIds, boolean enable, String userId) {
		TargetStatusPacket packet = new TargetStatusPacket();
		packet.setEnables((byte) (enable ? 1 : 0));
		packet.setUserId(userId);
		packet.setTargetList(tribeIds);
		put(packet);
	}

	public static void send(String[] tribeIds, boolean enable, String userId) {
		setReadState(tribeIds, enable, userId);
	}

	private static void put(Request request) {
		try {
			SendQueue.queue.put(request);
		} catch (InterruptedException e) {
			LogUtlis.e("MessageSender", e);
		}
	}
}
