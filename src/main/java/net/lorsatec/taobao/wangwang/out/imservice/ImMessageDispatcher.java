/*
 * Routes each incoming protocol packet, keyed by its command id, to whichever registered listener
 * handles that kind of event. Most branches repackage the packet as a MessageModel with a numeric
 * type code, and a success/failure pair of codes where there is one. Other branches go through
 * MessageSender, MessageBuilder or CommandSender instead, or only log. Listeners are attached
 * through the setters and dropped together by clearListeners. Across calls the class keeps a
 * ServiceBundle that several login-time packets fill in turn, a list of pending status notices,
 * and timestamps written to the static LoginState fields. A separate static parser turns the JSON
 * payload of web-service replies into a ChatConfig.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.RemoteException;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.activity.ShangpinActivity;
import com.taobao.wwseller.login.session.LoginState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.config.SessionCache;
import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.net.PacketCallback;
import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.out.ConnectionManager;
import net.lorsatec.taobao.wangwang.out.model.ChatConfig;
import net.lorsatec.taobao.wangwang.out.model.GroupBean;
import net.lorsatec.taobao.wangwang.out.model.RequestParams;
import net.lorsatec.taobao.wangwang.out.model.ServiceBundle;
import net.lorsatec.taobao.wangwang.out.model.SessionState;
import net.lorsatec.taobao.wangwang.out.model.UserProfile;
import net.lorsatec.taobao.wangwang.packet2.BlackCheckResponse;
import net.lorsatec.taobao.wangwang.packet2.BlackListAckResponse;
import net.lorsatec.taobao.wangwang.packet2.BlackListResponse;
import net.lorsatec.taobao.wangwang.packet2.BlackListResponse2;
import net.lorsatec.taobao.wangwang.packet2.ConnectResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactDataResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactDetailReply;
import net.lorsatec.taobao.wangwang.packet2.ContactEntry;
import net.lorsatec.taobao.wangwang.packet2.ContactFlagsResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactInfoReply;
import net.lorsatec.taobao.wangwang.packet2.ContactListReply;
import net.lorsatec.taobao.wangwang.packet2.ContactListResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactNameListResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactQueryReply;
import net.lorsatec.taobao.wangwang.packet2.ContactsResponse;
import net.lorsatec.taobao.wangwang.packet2.GroupNotifyReply;
import net.lorsatec.taobao.wangwang.packet2.LoginResponse;
import net.lorsatec.taobao.wangwang.packet2.MessageEnvelope;
import net.lorsatec.taobao.wangwang.packet2.MessageListResponse;
import net.lorsatec.taobao.wangwang.packet2.MessageResponse;
import net.lorsatec.taobao.wangwang.packet2.ProxyReply;
import net.lorsatec.taobao.wangwang.packet2.ReceivedMessage;
import net.lorsatec.taobao.wangwang.packet2.RemarkResponse;
import net.lorsatec.taobao.wangwang.packet2.RemarkResponse2;
import net.lorsatec.taobao.wangwang.packet2.SignatureResponse;
import net.lorsatec.taobao.wangwang.packet2.StyledMessageResponse;
import net.lorsatec.taobao.wangwang.packet2.TribeMessageResponse;
import net.lorsatec.taobao.wangwang.packet2.TribeMessagesResponse;
import net.lorsatec.taobao.wangwang.packet2.UserDataReply;
import net.lorsatec.taobao.wangwang.packet2.UserGroupListResponse;
import net.lorsatec.taobao.wangwang.packet2.UserStatsResponse;
import net.lorsatec.taobao.wangwang.packet2.UserStatsResponse2;
import net.lorsatec.taobao.wangwang.packet2.UserStatusListResponse;
import net.lorsatec.taobao.wangwang.packet2.XmlResponse;
import net.lorsatec.taobao.wangwang.tribe.packet.TribeDetailResponse;
import net.lorsatec.taobao.wangwang.tribe.packet.TribeIdsResponse;
import net.lorsatec.taobao.wangwang.tribe.packet.TribeInfoResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each listener field may be null until its setter runs, or after clearListeners. Branches that
 * check for null skip delivery, and branches that don't check rely on their catch blocks.
 */
public final class ImMessageDispatcher implements PacketCallback {
	/**
	 * Holds the last ConnectResponse received. Nothing in this class reads it back, and
	 * clearListeners resets it.
	 */
	private ConnectResponse versionInfo;

	private EventCallback requestSender;

	private MessageListener2 messageListener;

	private ResultCallback loginStateListener;

	private PresenceListener presenceListener;

	private MessageCallback groupListener;

	private DataCallback tribeListener;

	/**
	 * Created fresh by the initOrder packet, then filled by the contacts, group-list and blacklist
	 * packets, and finally sent out whole when the syncable packet arrives. A packet that reaches
	 * one of the filling branches before initOrder hits a null here, and its catch block logs the
	 * exception.
	 */
	private ServiceBundle userInfo = null;

	/**
	 * Public so that other code can read the status entries gathered from secondaryProgress
	 * packets. It is created lazily on first use, keeps growing across packets, and clearListeners
	 * leaves it untouched.
	 */
	public List pendingNotifications = null;
	private ErrorCallback webServiceListener;

	/**
	 * Parses a web reply into a ChatConfig, using defaults for absent keys: errorMsg becomes "",
	 * retCode 0, numbers 0 and strings null. The title, priority and session are set only after
	 * all parsing succeeds. Any exception, such as malformed JSON, is printed, and the ChatConfig
	 * is returned with none of these fields set. Example: {"retCode":3,"errorMsg":"x"} gives title
	 * "x", priority 3 and a null session.
	 */
	private static ChatConfig parseOrderResponse(String webMessage) {
		ChatConfig responseBean = new ChatConfig();
		try {
			JSONObject object = new JSONObject(webMessage);
			String errorMsg = "";
			if (object.has("errorMsg")) {
				errorMsg = object.getString("errorMsg");
			}
			int retCode = 0;
			if (object.has("retCode")) {
				retCode = object.getInt("retCode");
			}
			SessionState sess = null;
			// Orders are read only for a successful reply. appData holds a JSON document stored as
			// a string, so it is parsed a second time into object2.
			if (object.has("appData") && (retCode == 0)) {
				String appData = object.getString("appData");
				JSONObject object2 = new JSONObject(appData);
				sess = new SessionState();
				int count = 0;
				if (object2.has("orderTotalCount")) {
					count = object2.getInt("orderTotalCount");
				}
				// If orderList is absent, the session gets a null item list rather than an empty
				// one.
				List list = null;
				if (object2.has("orderList")) {
					JSONArray orderList = object2.getJSONArray("orderList");
					list = new ArrayList();
					for (int i = 0; i < orderList.length(); i++) {
						// opt returns null for a non-object entry, and the has() call that follows
						// then throws, which aborts the whole parse.
						JSONObject jsonObject2 = (JSONObject) orderList.opt(i);
						UserProfile bean = new UserProfile();
						long id = 0;
						if (jsonObject2.has("id")) {
							id = jsonObject2.getLong("id");
						}

						String sellerNick = null;
						if (jsonObject2.has("sellerNick")) {
							sellerNick = jsonObject2.getString("sellerNick");
						}
						int actualTotalFee = 0;
						if (jsonObject2.has("actualTotalFee")) {
							actualTotalFee = jsonObject2
									.getInt("actualTotalFee");
						}
						long createTime = 0;
						if (jsonObject2.has("createTime")) {
							createTime = jsonObject2.getLong("createTime");
						}
						long modifyTime = 0;
						if (jsonObject2.has("modifyTime")) {
							modifyTime = jsonObject2.getLong("modifyTime");
						}
						// An order without subOrderList gets null contacts. One with an empty
						// array gets an empty list.
						List names = null;
						if (jsonObject2.has("subOrderList")) {
							names = new ArrayList();
							JSONArray arrayList = jsonObject2
									.getJSONArray("subOrderList");
							for (int j = 0; j < arrayList.length(); j++) {
								RequestParams fi = new RequestParams();
								JSONObject jsonObject3 = (JSONObject) arrayList
										.opt(j);

								int buyAmount = 0;
								if (jsonObject3.has("buyAmount")) {
									buyAmount = jsonObject3.getInt("buyAmount");
								}

								int auctionPrice = 0;
								if (jsonObject3.has("auctionPrice")) {
									auctionPrice = jsonObject3
											.getInt("auctionPrice");
								}
								String title = null;
								if (jsonObject3.has("title")) {
									title = jsonObject3.getString("title");
								}

								long itemId = 0;
								if (jsonObject3.has("itemId")) {
									itemId = jsonObject3.getLong("itemId");
								}
								String picUrl = null;
								if (jsonObject3.has("picUrl")) {
									picUrl = jsonObject3.getString("picUrl");
								}
								// Sub-order fields are carried in RequestParams setters whose
								// names don't match the data. buyAmount goes to pageNo,
								// auctionPrice to pageCount, title to keyword, itemId to since and
								// picUrl to cursor.
								fi.setPageNo(buyAmount);
								fi.setPageCount(auctionPrice);
								fi.setKeyword(title);
								fi.setSince(itemId);
								fi.setCursor(picUrl);

								names.add(fi);
							}

						}
						// Order fields are mapped onto UserProfile in the same way. id goes to
						// userId, actualTotalFee to status, sellerNick to nickname, createTime to
						// lastSeen and modifyTime to lastActive.
						bean.setContacts(names);
						bean.setUserId(id);
						LogUtlis.i("info", "getId====================>"
								+ bean.getUserId());
						bean.setStatus(actualTotalFee);
						bean.setNickname(sellerNick);

						bean.setLastSeen(createTime);
						bean.setLastActive(modifyTime);

						list.add(bean);
					}
				}
				sess.setItems(list);
				sess.setCount(count);
			}
			responseBean.setTitle(errorMsg);
			responseBean.setPriority(retCode);
			responseBean.setSession(sess);
			// The level copies ChatConfig.defaultType when the static ShangpinActivity.accountType
			// equals it, and is 2 for any other account type.
			if (ShangpinActivity.accountType == ChatConfig.defaultType) {
				responseBean.setLevel(ChatConfig.defaultType);
			} else {
				responseBean.setLevel(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseBean;
	}

	public final ResultCallback getLoginStateListener() {
		return loginStateListener;
	}

	/**
	 * Synchronized, so packets are handled one at a time on this instance. Every non-default
	 * branch catches its own exceptions, including a ClassCastException from a packet of the wrong
	 * type. A bad packet is therefore logged and does not propagate to the caller.
	 */
	@Override
	public final synchronized void onPacket(int cmdId, Object o) {
		LogUtlis.e("hanldWWMessage==>", "cmd" + cmdId);

		switch (cmdId) {
		// Command 5 is not cast. It only reports login state 12 through MessageSender to the login
		// listener.
		case 5:
			try {
				MessageSender.sendLoginState(12, loginStateListener, null);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		case android.R.attr.name:
			try {
				LogUtlis.e("WangWangCmd.Login", "Login");

				LoginResponse login = (LoginResponse) o;

				ResultCallback el = loginStateListener;

				try {
					int retCode = login.getRetCode();
					String bindid = login.getBindid();
					// The token is stored before the return code is checked, so a failed login
					// still overwrites LoginState.loginToken.
					LoginState.loginToken = login.getWebmd5pw();
					int state = 0;
					int code = 0;
					// Return codes map to (state, code) pairs. 0 gives (6, -1), and 33 gives (15,
					// 0) after storing the bind id in LoginState. Any other code gives (4,
					// retCode); for example, retCode 7 reports onResult(4, 7, bindid).
					if (retCode == 0) {
						state = 6;
						code = -1;

					} else if (retCode == 33) {
						LogUtlis.e("15==>", "33");
						LoginState.bindId = bindid;
						state = 15;
						code = 0;
					} else {
						state = 4;
						code = retCode;
					}
					// With a null listener this synchronized statement throws, and the inner catch
					// only logs the exception.
					synchronized (el) {
						el.onResult(state, code, bindid);
					}
				} catch (Exception ex) {
					LogUtlis.e("sendLoginStates", ex.getMessage());
				}

				LogUtlis.e("WangWangCmd.Login", login.toString());
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		case android.R.attr.textAppearanceSmall: { // 安全验证结果
			try {
				RemarkResponse verify = (RemarkResponse) o;
				int state = verify.getRetCode();
				String message = verify.getRemark();
				// result stays 1 for failure and becomes 2 on success. Either value is then
				// reported as state 15.
				int result = 1;
				LogUtlis.e("15=>", "state" + state);
				// On success the listener is called twice. First comes state 6 with the cached
				// username, then state 15 with result 2 and that same username as the message.
				if (state == 0) {
					message = (String) SessionCache.sessionMap.get("username");
					ResultCallback el = loginStateListener;
					try {
						synchronized (el) {
							el.onResult(6, -1, message);
						}
					} catch (Exception ex) {
						LogUtlis.e("sendLoginStates", ex.getMessage());
					}
					LogUtlis.e("error", message);
					result = 2;
				} else if (Utils.StringisNotNull(message)) {
					try {
						LogUtlis.e("error", message);
						JSONObject object = new JSONObject(message);
						if (object.has("message")) {
							message = object.getString("message");
						}
					} catch (JSONException ex) {
						ex.printStackTrace();
						message = "安全验证检测失败...请重新登陆";
					}
				} else {
					message = "安全验证检测失败...请重新登陆";
				}
				if (null != loginStateListener) {
					try {
						synchronized (loginStateListener) {
							loginStateListener.onResult(15, result, message);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// Starts a new ServiceBundle and discards any earlier one. The response's own content is
		// only logged.
		case android.R.attr.initOrder:
			try {
				ContactFlagsResponse rsp = (ContactFlagsResponse) o;

				userInfo = new ServiceBundle();

				LogUtlis.e("userinfo====>", "userinfo====>" + rsp.toString());
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		// The request goes out before the cast and the bundle update. A packet of the wrong type
		// therefore still triggers request 100 with argument 1.
		case android.R.attr.persistent:
			try {
				MessageSender.sendRequest(requestSender, 0, "0", 100,
						new Integer(1));
				ContactsResponse rsp = (ContactsResponse) o;
				LoginState.contactStamp = rsp.getTimestamp();
				userInfo.setContent(rsp);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		// Mirrors the contacts branch: request 100 with argument 0 first, then the group timestamp
		// is saved and the response becomes the bundle header.
		case android.R.attr.writePermission:
			try {
				MessageSender.sendRequest(requestSender, 0, "0", 100,
						new Integer(0));
				UserGroupListResponse rsp = (UserGroupListResponse) o;
				LoginState.groupStamp = rsp.getTimestamp();
				userInfo.setHeader(rsp);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		case android.R.attr.icon:
			try {
				versionInfo = (ConnectResponse) o;
				LogUtlis.e("版本检查返回包====>", "mCheckVersionRspBean==>" + versionInfo);

			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		// Saves the blacklist timestamp and attaches the response to the bundle.
		case android.R.attr.stateNotNeeded:
			try {
				BlackListResponse rspblack = (BlackListResponse) o;
				LoginState.blackListStamp = rspblack.getTimestamp();
				userInfo.setAttachment(rspblack);
				LogUtlis.e("取向黑名单===>", "===>" + rspblack);

			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		// The last step of the bundle sequence. It records the timestamp, then sends the whole
		// accumulated userInfo as request 100.
		case android.R.attr.syncable: {
			try {

				BlackListAckResponse msgAckRspBean = (BlackListAckResponse) o;
				LoginState.revBlackListStamp = msgAckRspBean.getTimestamp();
				LogUtlis.d("取反向黑名单===>", "===>" + msgAckRspBean);
				LogUtlis.e("loginSetup", "GetRevBlack");
				MessageSender.sendRequest(requestSender, 0, "0", 100, userInfo);

			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// Contact status is handed as-is to MessageSender for the presence listener.
		case android.R.attr.grantUriPermissions:
			try {
				UserStatsResponse bean = (UserStatsResponse) o;

				MessageSender.dispatchUserStats(bean, presenceListener);

				LogUtlis.d("取联系人状态===>", "===>" + bean);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		// Offline messages are delivered in one batch call with a null single message. This
		// happens even when the batch is empty, as long as a listener is set.
		case android.R.attr.launchMode: { // 接收的离线消息回复
			try {
				MessageListResponse msgAckRspBean = (MessageListResponse) o;
				LogUtlis.e("接收到离线消息", msgAckRspBean.toString());
				List multipleBeans = msgAckRspBean.getMessageList();

				List list2 = new ArrayList();
				for (int i = 0; i < multipleBeans.size(); i++) {
					MessageEnvelope it = (MessageEnvelope) multipleBeans.get(i);
					MessageListener2 tl = messageListener;

					// MessageBuilder appends whatever it builds from each envelope into list2. The
					// unused tl local has no effect.
					MessageBuilder.createMessageList(it, list2);

				}
				if (null != messageListener) {

					try {
						synchronized (messageListener) {
							int lenth = list2.size();
							LogUtlis.e("offlineMessagesize", lenth);
							messageListener.onMessagesReceived(null, list2);
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		case android.R.attr.scheme: {
			try {
				UserStatusListResponse UpdateGroup = (UserStatusListResponse) o;
				MessageSender.dispatchUserStatusList(UpdateGroup,
						presenceListener);
				LogUtlis.e("订阅对方状态/签名/头像变化====>", "====>" + UpdateGroup);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// Reports the outcome of deleting a contact as type 21 on success and 22 otherwise.
		case android.R.attr.exported:// 删除好友反馈包
			try {
				ContactNameListResponse delcont = (ContactNameListResponse) o;
				MessageListener2 tl = messageListener;

				try {
					MessageModel msg = new MessageModel();

					// Only the first returned name is used, and an empty list yields an empty
					// contact name.
					if (delcont.getContactList().size() > 0)
						msg.setContactname((String) delcont.getContactList().get(0));
					else
						msg.setContactname("");

					if (delcont.getRetCode() == 0) {
						msg.setType(21);
					} else {
						msg.setType(22);

					}
					if (null != tl) {
						synchronized (tl) {
							tl.onMessagesReceived(msg, null);
						}
					}
				} catch (Exception ex) {
					LogUtlis.e("handDelContact", ex.getMessage());
				}
				LogUtlis.e("删除联系人======>", "delcontact===========>" + delcont);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		// Result of adding to the blacklist: type 17 on success, 18 on failure, with the black id
		// as the contact name.
		case android.R.attr.excludeFromRecents:
			try {
				BlackCheckResponse SetBlockUserList = (BlackCheckResponse) o;
				MessageListener2 tl = messageListener;
				try {
					MessageModel msg = new MessageModel();
					msg.setContactname(SetBlockUserList.getBlackId());
					msg.setUnread(0);
					if (SetBlockUserList.getRetCode() == 0) {
						msg.setType(17);
					} else {
						msg.setType(18);

					}
					if (null != tl) {
						synchronized (tl) {
							tl.onMessagesReceived(msg, null);
						}
					}
				} catch (Exception ex) {
					LogUtlis.e("handAddBalck", ex.getMessage());
				}
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		// Result of removing from the blacklist: type 19 on success, 20 on failure.
		case android.R.attr.authorities:
			try {
				BlackListResponse2 UpdateBlack = (BlackListResponse2) o;

				MessageListener2 tl = messageListener;
				try {
					MessageModel msg = new MessageModel();
					msg.setContactname(UpdateBlack.getBlackId());
					msg.setUnread(0);
					if (UpdateBlack.getRetCode() == 0) {
						msg.setType(19);
					} else {
						msg.setType(20);

					}
					if (null != tl) {
						synchronized (tl) {
							tl.onMessagesReceived(msg, null);
						}
					}
				} catch (Exception ex) {
					LogUtlis.e("handReMoveBalck", ex.getMessage());
				}
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		// A forced-disconnect notice. The listener receives state 5 with the remark before the
		// connection is torn down, so it is informed ahead of onDisconnect.
		case android.R.id.hint:
			try {

				RemarkResponse2 ntf = (RemarkResponse2) o;

				LogUtlis.e("ntfFor==>", ntf.toString());
				LogUtlis.e("ntfFor==>", ntf.getRemark());
				LogUtlis.e("ntfFor==>", ntf.getType());
				MessageSender.sendLoginState(5, loginStateListener,
						ntf.getRemark());
				ConnectionManager.onDisconnect("NtfForcedisconnect");
			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		// A bare notice with type 33 and id 1, carrying no contact. The textColorPrimary branch
		// uses the same type but fills in the contact, question and return code.
		case android.R.id.switch_widget: {
			try {
				LogUtlis.e("handleMessage", "添加好友要过验证");
				MessageModel msg = new MessageModel();
				msg.setId(1);
				msg.setType(33);
				MessageListener2 tl = messageListener;
				if (null != tl) {
					synchronized (tl) {
						try {
							tl.onMessagesReceived(msg, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		// Type 49 status report. This listener call is the only one made outside a synchronized
		// block, and its catch covers Throwable.
		case 302057729: {
			try {
				UserDataReply bean = (UserDataReply) o;
				MessageListener2 tl = messageListener;
				try {
					MessageModel msg = new MessageModel();
					msg.setType(49);

					msg.setContactname(bean.getUid());
					String data = bean.getData();
					// Keywords are tested in order, so data containing both "logout" and "online"
					// yields "logout". Data matching none of them leaves the body unset.
					if (data.indexOf("logout") != -1) {
						msg.setBody("logout");
					} else if (data.indexOf("online") != -1) {
						msg.setBody("online");
					} else if (data.indexOf("offline") != -1) {
						msg.setBody("offline");
					}
					msg.setUnread(bean.getRetCode());
					if (null != tl) {
						tl.onMessagesReceived(msg, null);
						LogUtlis.e("info", "333**************");
					}
				} catch (Throwable ex) {
					LogUtlis.e("getAppStateCallBackError", ex);
				}
			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		// Tribe messages are passed to MessageSender with the tribe listener.
		case 100794389: {// 收到群即时消息
			try {
				TribeMessagesResponse msg = (TribeMessagesResponse) o;
				MessageSender.dispatchTribeMessage(msg, tribeListener);
				LogUtlis.e("收到群即时消息", "====>" + msg);
			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		// The break inside the try leaves the switch once the message is handled. The outer break
		// runs only after an exception.
		case android.R.id.summary: {// 通知即时消息
			try {

				ReceivedMessage msg = (ReceivedMessage) o;
				LogUtlis.e("通知即时消息", "通知即时消息");
				msg.toString();
				LogUtlis.e("NtfImMessageRspBeanxxoo", "cmd"
						+ (int) msg.getMsg().getMsgTxt().getCmd());
				MessageBuilder.createMessage(msg, messageListener);

				LogUtlis.e("NtfImMessageRspBean", msg.getSendId());
				LogUtlis.e("NtfImMessageRspBean", msg.getMsg().getMsgTxt()
						.getAckSeq());
				String message = msg.getMsg().getMsgTxt().getContent();

				// A read flag is queued on SendQueue.queue only when the ack sequence is non-zero
				// and the content is non-empty. For example, ackSeq 0 sends nothing.
				if ((msg.getMsg().getMsgTxt().getAckSeq() != 0)
						&& (message != null) && message.length() > 0) {
					CommandSender.sendMessageReadFlag(msg.getSendId(), msg
							.getMsg().getMsgTxt().getAckSeq(), SendQueue.queue);
				}
				break;

			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		// Only logs. The cast still runs inside the log call, so a packet of the wrong type is
		// caught there.
		case 100728856: {// 发送群消息后服务器的反馈
			try {
				LogUtlis.e("发送群消息后服务器的反馈",
						"====>" + (TribeMessageResponse) o);
			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		// Both tribe replies are forwarded through MessageSender to the group listener with the
		// fixed string "0".
		case 100728837: {// 群登陆返回
			try {
				TribeInfoResponse rspbean = (TribeInfoResponse) o;
				LogUtlis.e("旺旺群登陆返回", "====>" + rspbean);

				MessageSender.sendTribeRequest(groupListener, "0", rspbean);

			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		case 100728914: {
			try {
				TribeDetailResponse tdrsp = (TribeDetailResponse) o;
				LogUtlis.e("获取用户加入的旺旺群", "====>" + tdrsp);

				MessageSender.sendTribeQuery(groupListener, "0", tdrsp);

			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		// Wraps the return code, the enable flags and the id list in a GroupBean. It is delivered
		// as event 103, with the return code as a string.
		case 100728912: {
			try {
				TribeIdsResponse tribeids = (TribeIdsResponse) o;
				String retcode = String.valueOf(tribeids.getRetCode());
				List list = tribeids.getTribeIds();
				LogUtlis.e("handleGroupSetting", "tribeids" + list.size());
				GroupBean bean = new GroupBean(tribeids.getRetCode(),
						tribeids.getEnables(), list);
				LogUtlis.e("handleGroupSetting", "bean" + bean.getGroupId());
				groupListener.onMessage(103, retcode, bean);
				LogUtlis.e("handleGroupSetting", "beanend");
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// Status entries are stored here rather than delivered. They reach listeners only when a
		// caller passes a list to sendPendingNotifications.
		case android.R.id.secondaryProgress: {
			try {
				UserStatsResponse2 base = (UserStatsResponse2) o;

				if (pendingNotifications == null)
					pendingNotifications = new ArrayList();

				pendingNotifications.addAll(base.getUserStats());

				LogUtlis.d("通知状态变更===>", "===>" + base);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// Signature change result: type 26 on success, 27 on failure, with the new signature as
		// the body.
		case android.R.attr.path: {
			try {
				SignatureResponse rsp = (SignatureResponse) o;
				MessageListener2 tl = messageListener;
				try {
					MessageModel msg = new MessageModel();

					msg.setBody(rsp.getSignature());
					msg.setUnread(0);
					if (rsp.getRetCode() == 0) {
						msg.setType(26);
					} else {
						msg.setType(27);

					}
					if (null != tl) {
						synchronized (tl) {
							tl.onMessagesReceived(msg, null);
						}
					}
				} catch (Exception ex) {
					LogUtlis.e("handleChangeSign", ex.getMessage());
				}
				LogUtlis.e("修改个人签名===>", "chageUser====>" + rsp);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// A system notice of type 4, stamped with the current time in milliseconds.
		case android.R.id.tabcontent: {
			try {
				StyledMessageResponse addGroup = (StyledMessageResponse) o;
				MessageListener2 tl = messageListener;

				try {
					MessageModel msg = new MessageModel();
					msg.setBody(addGroup.getMessage());
					msg.setDate(new Date().getTime());
					msg.setTitle("系统消息");
					msg.setType(4);
					// There is no null check in this branch or the next one. A null listener
					// throws here, and the inner catch logs the exception.
					synchronized (tl) {
						tl.onMessagesReceived(msg, null);
					}
				} catch (Exception ex) {
					LogUtlis.e("handMoveGroup", ex.getMessage());
				}

				LogUtlis.e("info", "==******************" + addGroup);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// A subscription notice of type 3, built the same way as the type 4 notice above.
		case android.R.id.selectTextMode: {// 订阅消息
			try {
				MessageResponse subscribe = (MessageResponse) o;
				MessageListener2 tl = messageListener;

				try {
					MessageModel msg = new MessageModel();
					msg.setBody(subscribe.getMessage());
					msg.setDate(new Date().getTime());
					msg.setTitle("订阅消息");
					msg.setType(3);
					synchronized (tl) {
						tl.onMessagesReceived(msg, null);
					}
				} catch (Exception ex) {
					LogUtlis.e("handMoveGroup", ex.getMessage());
				}
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// Move-to-group result: type 44 on success, 45 on failure.
		case android.R.attr.debuggable: {
			try {
				ContactListResponse addGroup = (ContactListResponse) o;
				MessageListener2 tl = messageListener;
				try {
					MessageModel msg = new MessageModel();
					List<ContactEntry> contacts = addGroup.getContactList();
					// Contact and group ids are copied only from the first entry. A null or empty
					// list leaves them unset.
					if (contacts != null && contacts.size() > 0) {

						ContactEntry contact = contacts.get(0);
						msg.setContactname(contact.getContactId());
						msg.setMid(contact.getGroupId());
					}
					msg.setUnread(0);
					if (addGroup.getRetCode() == 0) {
						msg.setType(44);
					} else {
						msg.setType(45);

					}
					if (null != tl) {
						synchronized (tl) {
							tl.onMessagesReceived(msg, null);
						}
					}
				} catch (Exception ex) {
					LogUtlis.e("handMoveGroup", ex.getMessage());
				}

			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}

		// The search reply is passed on unchanged as request 103.
		case android.R.attr.panelColorBackground: {
			try {

				ContactListReply searchRelation = (ContactListReply) o;
				MessageSender.sendRequest(requestSender, 0, "0", 103,
						searchRelation);
				LogUtlis.e("查找好友返回====>", "search===>" + searchRelation);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// Add-contact result of type 101. It carries the return code in the id field rather than
		// in unread.
		case android.R.attr.expandableListPreferredItemIndicatorLeft: {
			try {
				ContactInfoReply designatedrelation = (ContactInfoReply) o;
				MessageModel msg = new MessageModel();
				msg.setContactname(designatedrelation.getContactInfo()
						.getContactId());
				msg.setId(designatedrelation.getRetCode());
				msg.setType(101);

				MessageListener2 tl = messageListener;
				if (null != tl) {
					synchronized (tl) {
						try {
							tl.onMessagesReceived(msg, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				LogUtlis.e("增加联系人===>", "addcontact====>" + designatedrelation);
			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}

			break;
		}
		// A type 48 reply with the XML string as the body. The byte return code is widened into
		// unread.
		case 302055940: {
			XmlResponse bean = null;
			try {
				LogUtlis.i("info", "======================信用=========");
				bean = (XmlResponse) o;
				String contactId = bean.getUid();
				byte retcode = bean.getRetCode();
				MessageModel msg = new MessageModel();
				msg.setContactname(contactId);
				msg.setBody(bean.getXmlString());
				msg.setUnread(retcode);
				msg.setType(48);
				bean.getXmlString();

				MessageListener2 tl = messageListener;
				if (null != tl) {
					synchronized (tl) {
						try {
							tl.onMessagesReceived(msg, null);
						} catch (RemoteException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		// A null payload yields an empty ChatConfig instead of calling the parser. Either way, the
		// result is handed to the web-service listener's onError.
		case 302056961: {
			try {
				ProxyReply rspbean = (ProxyReply) o;
				LogUtlis.i("info", "网站业务统一接口====>" + rspbean.toString());
				LogUtlis.i("info", "getM_rspData***********"
						+ rspbean.getRspData());
				ChatConfig responsebean = null;
				if (rspbean.getRspData() != null) {
					responsebean = parseOrderResponse(rspbean.getRspData());
				} else {
					responsebean = new ChatConfig();
				}
				ErrorCallback tl = webServiceListener;
				if ((null != tl)) {
					synchronized (tl) {
						try {
							tl.onError(responsebean);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		// A verification question for adding a contact, delivered as type 33 with the return code
		// in the id field.
		case android.R.attr.textColorPrimary: {
			try {
				ContactQueryReply notifyoffline = (ContactQueryReply) o;

				MessageModel msg = new MessageModel();
				msg.setContactname(notifyoffline.getContactId());
				msg.setBody(notifyoffline.getQuestion());
				msg.setId(notifyoffline.getRetCode());
				msg.setType(33);
				MessageListener2 tl = messageListener;
				if (null != tl) {
					synchronized (tl) {
						try {
							tl.onMessagesReceived(msg, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				LogUtlis.i("info", "************验证****");

			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// Type 30. The raw data goes into the public parms field and the return code into unread.
		case android.R.attr.textAppearanceInverse: {
			try {
				ContactDataResponse bean = (ContactDataResponse) o;
				String nkname = bean.getContactId();
				int state = bean.getRetCode();
				MessageModel msg = new MessageModel();
				msg.setContactname(nkname);
				msg.parms = bean.getData();
				msg.setUnread(state);
				msg.setType(30);
				MessageListener2 tl = messageListener;
				if (null != tl) {
					synchronized (tl) {
						try {
							tl.onMessagesReceived(msg, null);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		// Only logs.
		case android.R.attr.expandableListPreferredItemIndicatorRight: {
			try {
				GroupNotifyReply gnb = (GroupNotifyReply) o;

				LogUtlis.e("info", "同意加为联系人,新版**************" + gnb);

			} catch (Exception e) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ e.getMessage());
			}
			break;
		}
		// Forwards a contact's profile change as a single Presence.
		case android.R.id.home: {// 联系人个人信息更改通知
			try {
				ContactDetailReply bean = (ContactDetailReply) o;
				LogUtlis.e("联系人个人信息更改通知====>", "updateUser==>" + bean);
				PresenceListener pl = presenceListener;
				try {
					synchronized (pl) {
						String id = bean.getSzContactId();
						String type = bean.getSzType();
						String value = bean.getSzValue();
						Presence p = new Presence();
						// A break here leaves the whole switch and releases the monitor. A null
						// type, or any type other than signature or portrait, therefore notifies
						// no one.
						if (type == null) {
							break;
						}
						// clientType distinguishes the change: 1 for a signature and 2 for a
						// portrait. The new value goes in statusText.
						if (type.equals("signature")) {
							p.clientType = 1;
						} else if (type.equals("portrait")) {
							p.clientType = 2;
						} else {
							break;
						}
						p.statusText = value;
						p.account = id;
						pl.onPresenceChanged(new Presence[] { p });
					}
				} catch (Exception e) {
					LogUtlis.e("handlePresenceChangeSignature", e.getMessage());
				}

			} catch (Exception ex) {
				LogUtlis.e("hanldMessage", "cmd=" + cmdId + " error="
						+ ex.getMessage());
			}
			break;
		}
		default: {
			break;
		}
		}

	}

	/**
	 * Wraps a non-empty list in a new UserStatsResponse2 and forwards it to the presence listener
	 * through MessageSender. A null or empty list sends nothing.
	 */
	public final void sendPendingNotifications(List otherList) {
		if ((null != otherList) && (otherList.size() > 0)) {

			UserStatsResponse2 userStatusListNotice = new UserStatsResponse2();
			userStatusListNotice.setUserStats(otherList);
			MessageSender.dispatchUserStatsList(userStatusListNotice,
					presenceListener);

		}
	}

	public final void setMessageListener(MessageListener2 listener) {
		messageListener = listener;
	}

	public final void setLoginStateListener(ResultCallback loginStateListener) {
		this.loginStateListener = loginStateListener;
	}

	public final void setRequestSender(EventCallback requestSender) {
		this.requestSender = requestSender;
	}

	public final void setPresenceListener(PresenceListener presenceListener) {
		this.presenceListener = presenceListener;
	}

	public final void setGroupListener(MessageCallback groupListener) {
		this.groupListener = groupListener;
	}

	public final void setTribeListener(DataCallback tribeListener) {
		this.tribeListener = tribeListener;
	}

	public final void setWebServiceListener(ErrorCallback webServiceListener) {
		this.webServiceListener = webServiceListener;
	}

	/**
	 * Drops every listener and also resets versionInfo and userInfo, so a later bundle has to
	 * start again at the initOrder packet. pendingNotifications is kept.
	 */
	public final void clearListeners() {
		messageListener = null;
		loginStateListener = null;
		requestSender = null;
		presenceListener = null;
		groupListener = null;
		tribeListener = null;
		webServiceListener = null;
		versionInfo = null;
		userInfo = null;
	}

	/**
	 * Only codes 12 and 13 are reported. Any other code, or a missing login listener, is ignored.
	 */
	public final void onNetError(int cmdId, Object o) {
		try {
			ResultCallback el = loginStateListener;
			if (null != el) {

				switch (cmdId) {
				case 12:
					LogUtlis.e("handleRelogin", "netError12");
					// Code 12 passes a boxed 0 as the third argument, while code 13 passes the
					// packet object.
					el.onResult(12, 0, 0);
					break;

				case 13:
					LogUtlis.e("handleRelogin", "netError13");
					el.onResult(13, 0, o);
					break;
				default:
					break;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
