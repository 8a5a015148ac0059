/*
 * Adapts a native IM connection, kept as an int handle, together with the logged-in account's data
 * in LoginState.accountManager, to the ImService calls. Some methods only forward to native
 * functions with the stored handle. Most of those return early or return null while the handle is
 * 0, and resetHandle sets it to 0 so they stop using it. Outgoing messages go through
 * CommandSender on SendQueue.queue. Contact and group lists come from the online service bundle,
 * with local data as the fallback, and fetched signatures are parsed into the contact cache and
 * the database. The methods that lock use the adapter instance, so they run one at a time per
 * adapter.
 */
package com.taobao.net.imservice;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.StringUtils;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AccountManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.ContactModel;
import net.lorsatec.taobao.db.model.GroupModel;
import net.lorsatec.taobao.wangwang.out.imservice.CompletionCallback;
import net.lorsatec.taobao.wangwang.out.imservice.ImService;
import net.lorsatec.taobao.wangwang.packet2.ContactSummary;
import net.lorsatec.taobao.wangwang.packet2.GroupInfo;
import net.lorsatec.taobao.wangwang.packet2.TribeMessageRequest;
import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.codec.SignatureFetcher;

public class ConnectionAdapter implements ImService {
	int authState = 0;
	/** How many addContact calls of ServiceBinder share this adapter. */
	int servCnt = 1;
	private int handle;
	private int imStatus;

	/**
	 * Sessions are cached per contact string, filled lazily by getChatSession and reused on later
	 * lookups.
	 */
	HashMap chatSessions = new HashMap(5);
	String accountId;

	ConnectionAdapter(String accountId) {
		this.handle = 0;
		this.accountId = accountId;

		// Queried with handle 0, since the handle has just been set to 0; the listener is
		// registered only when the handle is non-zero.
		this.imStatus = nGetImStatus(0);

		if (this.handle == 0)
			return;

		nRegisterListener(this.handle);
	}

	public ConnectionAdapter() {
	}

	private native int nRegisterListener(int handle);

	native int nUnregisterListener(int handle);

	native int nGetImStatus(int handle);

	native int nReLogin(int handle);

	native void nSendVerifyInfo(int handle, byte[] nick, byte[] signature,
			byte[] extra);

	native int nUpdateAuth(int handle, int type);

	native int nCancelAuth(int handle, int type);

	native int nCheckAuth(int handle, int type, byte[] contact);

	native void nAddContact(int handle, byte[] contact);

	native byte[] nGetWebSession(int handle);

	static native byte[] nGetOperationMessage(int handle);

	native byte[] nGetRemarkMsg(int handle);

	native int nGetChatSession(int handle, byte[] contact, boolean create);
	
	static native int nGetAcntStatus(int accountHandle);
	static native int nGetAcntFlag(int accountHandle);
	static native byte[] nGetAcntID(int accountHandle);
	static native boolean nIsPwdNull(int accountHandle);
	static native byte[] nGetAcntPhone(int accountHandle);

	@Override
	public final int getUnreadCount(int type) {
		// Passes the type straight to nUpdateAuth with the stored handle, with no lock and no
		// zero-handle check.
		return nUpdateAuth(this.handle, type);
	}

	@Override
	public final int getUnreadCountFor(int type, String contact) {
		byte[] c = null;
		try {
			// Contact ids go to native code as GBK bytes; if that encoding is missing, c stays
			// null and null is passed on.
			c = contact.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		}

		return nCheckAuth(this.handle, type, c);
	}

	/**
	 * Builds the contact list for one group, where newerThan is a group id, not a time. -1111
	 * (Group.GROUP_SUBSCRIBED) selects subscribed contacts, -11 (Group.GROUP_BLACKLIST) the
	 * blacklist, and any other value the contacts of that group. The online contact summaries are
	 * used when there are any, and the local ContactModel items otherwise. Every item is inserted
	 * at index 0, so the result is in reverse of the source order.
	 */
	@Override
	public final List loadMessagesSince(long newerThan) {
		synchronized (this) {
			List items = new ArrayList();

			// lt and cms start as empty lists and subs as null, so a missing service bundle, or a
			// missing part of it, leads to the empty branches instead of a NullPointerException
			// here.
			List lt = new ArrayList();
			if (LoginState.accountManager.serviceBundle != null
					&& LoginState.accountManager.serviceBundle.getContent() != null) {
				lt = LoginState.accountManager.serviceBundle.getContent().getContacts();
			}
			// 黑名单
			String subs[] = null;
			if (LoginState.accountManager.serviceBundle != null
					&& LoginState.accountManager.serviceBundle.getAttachment() != null) {
				subs = LoginState.accountManager.serviceBundle.getAttachment().getBlackList();
			}
			// 好友
			List cms = new ArrayList();
			if (LoginState.accountManager.serviceBundle != null
					&& LoginState.accountManager.serviceBundle.getItems() != null) {
				cms = LoginState.accountManager.serviceBundle.getItems();
			}

			// When online summaries exist, they decide group membership and the original groups of
			// blacklisted contacts.
			if (lt.size() > 0) {
				if (newerThan == -1111L) {

					// Subscribed contacts are local models in group -1111 whose id is absent from
					// the online summaries; their ids are then passed to
					// CommandSender.subscribeUsers.
					if (cms != null && cms.size() > 0) {
						List asrayList = new ArrayList();
						for (int i = 0; i < cms.size(); i++) {
							ContactModel cm = (ContactModel) cms.get(i);
							boolean boo = false;
							for (int j = 0; j < lt.size(); j++) {
								ContactSummary cs = (ContactSummary) lt.get(j);
								if (cs.getContactId().equals(cm.getContact())) {
									boo = true;
									break;
								}
							}
							if (!boo) {
								if (cm.getGroupid() == -1111) {
									Contact contact = new Contact();
									asrayList.add(cm.getContact());
									LogUtlis.e("订阅状态", "array===>"
											+ cm.getContact());
									contact.contactId = cm.getContact();
									contact.displayName = cm.getNickname();
									contact.groupId = cm.getGroupid();
									contact.unreadCount = cm.getUnreadcnt();
									contact.remark = cm.getAccountremark();
									items.add(0, contact);
								}
							}
						}
						String array[] = new String[asrayList.size()];
						for (int i = 0; i < asrayList.size(); i++) {
							array[i] = (String) asrayList.get(i);
						}
						CommandSender.subscribeUsers(array,
								SendQueue.queue);
					}
				} else if (newerThan == -11L) {

					List asrayList = new ArrayList();
					// A blacklisted id found online keeps its online group as oldGroupId. An id
					// not found gets a display name with "cntaobao" removed (for example
					// "cntaobaoabc" becomes "abc"), gets oldGroupId -1111, and is queued for
					// subscription.
					if (subs != null) {
						for (int i = 0; i < subs.length; i++) {
							String s = subs[i];
							boolean has = false;
							for (int j = 0; j < lt.size(); j++) {
								ContactSummary cs = (ContactSummary) lt.get(j);
								if (s.equals(cs.getContactId())) {
									has = true;
									Contact contact = new Contact();
									contact.contactId = cs.getContactId();
									contact.displayName = cs.getNickName();
									contact.groupId = -11L;// 需要将他们分组为黑名单组
									contact.oldGroupId = cs.getGroupId();// 原分组
									items.add(0, contact);
									break;
								}
							}
							if (!has) {
								Contact contact = new Contact();
								asrayList.add(s);
								contact.contactId = s;
								contact.displayName = s.replace("cntaobao", "");
								contact.groupId = -11L;// 需要将他们分组为黑名单组
								contact.oldGroupId = -1111L;// 原分组
								items.add(0, contact);
							}

						}
					}else if (cms != null && cms.size() > 0) {
						for (int i = 0; i < cms.size(); i++) {
							ContactModel cs = (ContactModel) cms.get(i);
							if (cs.getGroupid() == -11) {
								Contact contact = new Contact();
								contact.contactId = cs.getContact();
								contact.displayName = cs.getNickname();
								contact.groupId = cs.getGroupid();
								contact.oldGroupId = cs.getOldgroupid();
								contact.remark = cs.getAccountremark();
								items.add(0, contact);
							}
						}	
					}
					
					String array[] = new String[asrayList.size()];
					for (int i = 0; i < asrayList.size(); i++) {
						array[i] = (String) asrayList.get(i);
					}
					// A subscription is sent only when some blacklisted id was missing from the
					// online summaries.
					if (array.length > 0) {
						CommandSender.subscribeUsers(array,
								SendQueue.queue);
					}
					LogUtlis.e("黑名单 大小====>", "listsize===>" + items.size());
					return items;
				} else {
					// Any other group id: the online summaries in that group, skipping ids that
					// are on the blacklist.
					for (int i = 0; i < lt.size(); i++) {
						ContactSummary cs = (ContactSummary) lt.get(i);
						if (cs.getGroupId() == newerThan) {
							Contact contact = new Contact();
							boolean boo = StringUtils.isHaveStringArray(subs,
									cs.getContactId());
							if (!boo) {
								contact.contactId = cs.getContactId();
								contact.displayName = cs.getNickName();
								contact.groupId = cs.getGroupId();
								items.add(0, contact);
							}
						}
					}
				}

			} else {
				// With no online summaries, the same three cases are answered from the local
				// models alone, which also carry unread counts and remarks.
				if (newerThan == -1111L) {
					if (cms != null && cms.size() > 0) {
						List asrayList = new ArrayList();
						for (int i = 0; i < cms.size(); i++) {
							ContactModel cm = (ContactModel) cms.get(i);
							if (cm.getGroupid() == -1111) {
								Contact contact = new Contact();
								asrayList.add(cm.getContact());
								LogUtlis.e("订阅状态", "array===>"
										+ cm.getContact());
								contact.contactId = cm.getContact();
								contact.displayName = cm.getNickname();
								contact.groupId = cm.getGroupid();
								contact.unreadCount = cm.getUnreadcnt();
								contact.remark = cm.getAccountremark();
								items.add(0, contact);
							}
						}
						String array[] = new String[asrayList.size()];
						for (int i = 0; i < asrayList.size(); i++) {
							array[i] = (String) asrayList.get(i);
						}
						if (array.length > 0)
							CommandSender.subscribeUsers(array,
									SendQueue.queue);
					}
				} else if (newerThan == -11L) {
					List asrayList = new ArrayList();
					if (subs != null) {
						for (int i = 0; i < subs.length; i++) {
							String s = subs[i];
							boolean has = false;
							// Here every blacklisted id is queued for subscription, whether or not
							// a local model in group -11 matched it.
							for (int j = 0; j < cms.size(); j++) {
								ContactModel cs = (ContactModel) cms.get(j);
								if (s.equals(cs.getContact()) && cs.getGroupid() == -11) {
									has = true;

									Contact contact = new Contact();
									asrayList.add(s);
									contact.contactId = cs.getContact();
									contact.displayName = cs.getNickname();
									contact.groupId = cs.getGroupid();// 需要将他们分组为黑名单组
									contact.oldGroupId = cs.getOldgroupid();// 原分组
									contact.unreadCount = cs.getUnreadcnt();
									contact.remark = cs.getAccountremark();
									items.add(0, contact);
									break;
								}
							}
							if (!has) {
								Contact contact = new Contact();
								asrayList.add(s);
								contact.contactId = s;
								contact.displayName = s.replace("cntaobao", "");
								contact.groupId = -11L;// 需要将他们分组为黑名单组
								contact.oldGroupId = -1111L;// 原分组
								items.add(0, contact);
							}

						}
					} else {
						// subs is null here, so the local models in group -11 are returned and all
						// of them are subscribed.
						for (int i = 0; i < cms.size(); i++) {
							ContactModel cs = (ContactModel) cms.get(i);
							if (cs.getGroupid() == -11) {
								Contact contact = new Contact();
								asrayList.add(cs.getContact());
								contact.contactId = cs.getContact();
								contact.displayName = cs.getNickname();
								contact.groupId = cs.getGroupid();
								contact.oldGroupId = cs.getOldgroupid();// 原分组
								contact.remark = cs.getAccountremark();
								items.add(0, contact);
							}
						}
					}
					String array[] = new String[asrayList.size()];
					for (int i = 0; i < asrayList.size(); i++) {
						array[i] = (String) asrayList.get(i);
					}
					if (array.length > 0)
						CommandSender.subscribeUsers(array,
								SendQueue.queue);
					LogUtlis.e("黑名单 大小====>", "listsize===>" + items.size());
					return items;
				} else {

					// Local models in the requested group that are not on the blacklist.
					for (int i = 0; i < cms.size(); i++) {
						ContactModel cs = (ContactModel) cms.get(i);
						boolean boo = StringUtils.isHaveStringArray(subs,
								cs.getContact());
						if (!boo) {
							if (cs.getGroupid() == newerThan) {
								Contact contact = new Contact();
								contact.contactId = cs.getContact();
								contact.displayName = cs.getNickname();
								contact.groupId = cs.getGroupid();
								contact.unreadCount = cs.getUnreadcnt();
								contact.remark = cs.getAccountremark();
								items.add(0, contact);
							}
						}
					}
				}
			}

			return items;
		}
	}

	/**
	 * Sends the contact's GBK bytes to nAddContact under the lock. It does nothing while the
	 * handle is 0 and only prints the stack trace if GBK is unavailable.
	 */
	@Override
	public final void removeContact(String contact) {
		synchronized (this) {
			if (this.handle == 0) {
				return;
			}
			try {
				nAddContact(this.handle, contact.getBytes("GBK"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Wraps the title and message in a TribeMessageRequest and queues it through CommandSender.
	 * Any exception is logged and not rethrown, so callers get no failure signal.
	 */
	@Override
	public final void updateStatus(String title, String message) {

		synchronized (this) {
			LogUtlis.e("sendMessage", "sendMessageAd");
			try {
				TribeMessageRequest tr = new TribeMessageRequest(title,
						message);
				CommandSender.sendTribeMessage(tr, SendQueue.queue);
			} catch (Exception e) {

				LogUtlis.e("sendTribeMessageEx", e.getMessage());
			}

		}
	}

	/**
	 * Queues the message and its type through CommandSender on the shared SendQueue.queue; like
	 * updateStatus, it logs and swallows any exception.
	 */
	@Override
	public final void sendMessage(String contact, String content, int type) {
		synchronized (this) {

			LogUtlis.e("sendMessage", "sendMessageAd" + type);
			try {
				LogUtlis.e("sendMessage", "sendMessageEx" + type);
				CommandSender.sendMessage(contact, content, SendQueue.queue, type);

			} catch (Exception e) {

				LogUtlis.e("sendMessageEx", e.getMessage());
			}

		}
	}

	/**
	 * nick, signature and icon must all be non-null, because each is encoded as GBK before
	 * nSendVerifyInfo is called.
	 */
	@Override
	public final void updateProfile(String nick, String signature, String icon) {
		synchronized (this) {
			if (this.handle == 0) {
				return;
			}
			try {
				nSendVerifyInfo(this.handle, nick.getBytes("GBK"),
						signature.getBytes("GBK"), icon.getBytes("GBK"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches signatures for the given contact ids, stores each one in the contact cache and the
	 * ContactModel table, then refreshes the account data. An empty list returns at once. Any
	 * exception is caught and printed, which also stops the processing of the remaining segments.
	 */
	@Override
	public final void syncContacts(List contacts) {

		synchronized (this) {
			try {
				if (contacts.size() == 0) {
					return;
				}
				// Each id is followed by the \001 separator, so the ids a and b become
				// "a\001b\001".
				StringBuilder sb = new StringBuilder();
				for (Iterator it = contacts.iterator(); it.hasNext();) {
					String name = (String) it.next();
					sb.append(name).append('\001');
				}
				String sContacts = sb.toString();
				LogUtlis.e("获取签名人数===>","sContacts===>"+sContacts);
				String sign = SignatureFetcher.fetchSignature(sContacts);
				LogUtlis.e("总签名"+sContacts,"sign===>"+sign);
				if(sign == null || sign.equals(""))
					return;
				// 返回内容按 "cntaobao" 分段，每段以联系人ID开头，后跟该联系人的签名标签
				String[] asrayList = sign.split("cntaobao");
				int len = asrayList.length;
				for (int i = 0; i < len; i++) {
					String s = (String) asrayList[i];
					// Segments without <SigOp> are skipped. The id is the text before the tag
					// minus its last character: "abcX<SigOp>" gives index 4, decremented to 3, so
					// the id is "abc" and becomes "cntaobaoabc". If <SigOp> starts the segment,
					// the index becomes -1, substring throws, and the method ends through the
					// catch.
					int icount = s.indexOf("<SigOp>");
					if (icount == -1)
						continue;
					icount--;
					String sNum = s.substring(0, icount);
					sNum = "cntaobao" + sNum;
					LogUtlis.e("签名 "+sNum,"sign===>"+s);

					// <Emp>1</Emp> marks an empty signature. Like a segment without <Sig>, it
					// clears s, so no <CI> is found and sign_ stays empty.
					if (s.indexOf("<Emp>") != -1
							&& s.indexOf("</Emp>") != -1) {
						String sd = s.substring(s.indexOf("<Emp>") + 5, s
								.indexOf("</Emp>"));
						if ((sd != null) && sd.equals("1")) {
							s = "";
						}
					}
					if (s.indexOf("<Sig>") == -1) {
						s = "";
					}
					String[] str = s.split("<Sig>");
					String sign_ = "";
					// <CI> holds the index of the current signature. str[0] is the text before the
					// first <Sig>, hence the +1, so <CI>0</CI> selects str[1]. The piece is cut at
					// </Sig>, or has <SigOp> stripped when no closing tag follows.
					if (s.indexOf("<CI>") != -1
							&& s.indexOf("</CI>") != -1) {
						String sd = s.substring(s.indexOf("<CI>") + 4, s
								.indexOf("</CI>"));
						String real = str[Integer.parseInt(sd) + 1];
						if (real.indexOf("</Sig>") != -1) {
							real = real.substring(0, real.indexOf("</Sig>"));
						} else {
							real = real.replaceAll("<SigOp>", "");
						}
						sign_ = real;
					}
					Friend friend = LoginState.accountManager.contactCache
							.getContact(sNum);
					// Only contacts already in the cache are updated. An empty signature is stored
					// as the marker "signtag", signatureFetched is set to 1, and the signature is
					// written to the accountremark column for this account and contact.
					if (friend != null) {
						if (sign_ == null || sign_.equals("")) {
							sign_ = "signtag";
						}
						friend.tagText = sign_;
						friend.signatureFetched = 1;
						Object[] arg = new Object[3];
						arg[0] = sign_;
						arg[1] = LoginState.accountManager.accountModel.getId().intValue();
						arg[2] = sNum;
						AppManagerSqlDao
								.getInstance()
								.executeWithArgs(
										"update ContactModel set accountremark=? where accountid=? and contact=?",
										arg);
					}
					// When the only requested id is the logged-in account itself, its signature
					// goes to handleStringCallback. The method then returns on the first parsed
					// segment and skips refreshAllData.
					if (contacts.size() == 1
							&& ((String) contacts.get(0))
							.equals(LoginState.accountManager.accountModel.getContact())) {
						AccountManager manager = LoginState.accountManager;
						contacts.get(0);
						manager.handleStringCallback(sign_);
						return;
					}

				}
				// After all segments, the account data is refreshed once; a single-contact request
				// also calls handleContactCallback when a contactInfoListener is set.
				LoginState.accountManager.refreshAllData(false);
				if (contacts.size() == 1
						&& LoginState.accountManager.contactInfoListener != null) {
					LoginState.accountManager.handleContactCallback(
							(String) contacts.get(0));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Forwards to nCancelAuth with the stored handle, with no lock and no zero-handle check.
	 */
	@Override
	public final int queryState(int type) {
		return nCancelAuth(this.handle, type);
	}

	/**
	 * Returns the group list. Online groups from the bundle header come between a subscribed
	 * pseudo-group (-1111) first and a blacklist pseudo-group (-11) last. Otherwise the groups
	 * stored in GroupModel for the current account are returned, without pseudo-groups. If the
	 * header exists but has no groups, the database is not read and the list is empty.
	 */
	@Override
	public final List getContacts() {
		synchronized (this) {

			List items = new ArrayList();

			List lt = new ArrayList();
			List<GroupModel> lm = new ArrayList();
			if (LoginState.accountManager.serviceBundle != null
					&& LoginState.accountManager.serviceBundle.getHeader() != null) {
				lt = LoginState.accountManager.serviceBundle.getHeader().getUserGroupList();
			} else {
				// 没有在线分组数据时从本地数据库读取
				String sql = "select id,groupId,name from GroupModel where accountid="
						+ LoginState.accountManager.accountModel.getId().intValue();
				// The account id is concatenated into the SQL text, so the parameter array is
				// empty.
				String[] paras = {};
				lm = (List<GroupModel>) (AppManagerSqlDao.getInstance()
						.queryList(sql, paras, GroupModel.class));
			}
			if (lt.size() > 0) {
				Group item = new Group();
				item.groupId = Group.GROUP_SUBSCRIBED;
				items.add(item);

				for (int i = 0; i < lt.size(); i++) {
					GroupInfo info = (GroupInfo) lt.get(i);
					Group itemTemp = new Group();
					itemTemp.groupId = info.getGroupId();
					itemTemp.name = info.getGroupName();
					items.add(itemTemp);
				}

				Group item1 = new Group();
				item1.groupId = Group.GROUP_BLACKLIST;
				items.add(item1);

				return items;
			} else if (lm.size() > 0) {
				for (int i = 0; i < lm.size(); i++) {
					GroupModel gm = (GroupModel) lm.get(i);
					Group itemTemp = new Group();
					itemTemp.groupId = gm.getGroupId();
					itemTemp.name = gm.getName();
					items.add(itemTemp);
				}
				return items;
			} else {
				return items;
			}

		}
	}

	/**
	 * Returns the cached or newly created ChatSession for the contact, or null while the handle is
	 * 0 or if GBK encoding fails.
	 */
	@Override
	public final CompletionCallback openSession(String contact) {
		return getChatSession(contact);
	}

	private ChatSession getChatSession(String contact) {
		synchronized (this) {

			if (this.handle == 0) {
				return null;
			}
			ChatSession session = (ChatSession) this.chatSessions.get(contact);

			if (session == null) {
				try {
					// The native session is requested with create set to true and is cached only
					// when that step succeeds, so later calls for the same contact reuse it.
					session = new ChatSession(nGetChatSession(this.handle,
							contact.getBytes("GBK"), true), this);
					this.chatSessions.put(contact, session);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			return session;
		}
	}

	/**
	 * Declared synchronized, so it shares the adapter's lock with the synchronized(this) blocks.
	 */
	public final synchronized void reLogin() {
		if (this.handle == 0)
			return;
		nReLogin(this.handle);
	}

	final int getHandle() {
		return this.handle;
	}

	/**
	 * Zeroing the handle under the lock makes the handle-checking methods return early afterwards;
	 * IMService.onDestroy calls this before it unregisters and destroys the native object.
	 */
	public final void resetHandle() {
		synchronized (this) {
			this.handle = 0;
		}
	}

	/**
	 * Raw bytes from the static nGetOperationMessage for the stored handle, or null while the
	 * handle is 0.
	 */
	@Override
	public final byte[] getAvatarData() {
		synchronized (this) {
			if (this.handle == 0)
				return null;
			byte[] avatarData = nGetOperationMessage(this.handle);
			return avatarData;
		}
	}

	/**
	 * Raw bytes from nGetRemarkMsg for the stored handle, or null while the handle is 0.
	 */
	@Override
	public final byte[] getSecretKey() {
		synchronized (this) {
			if (this.handle == 0)
				return null;
			byte[] secret = nGetRemarkMsg(this.handle);
			return secret;
		}
	}

	/**
	 * Decodes the bytes from nGetWebSession as GBK. It returns null when the handle is 0, when the
	 * native call gives null, or when GBK is unsupported.
	 */
	@Override
	public final String getLoginName() {
		synchronized (this) {
			if (this.handle != 0) {
				byte[] data = nGetWebSession(this.handle);

				if (data != null) {
					try {
						return new String(data, "GBK");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						return null;
					}
				}
			}
		}
		return null;
	}
}
