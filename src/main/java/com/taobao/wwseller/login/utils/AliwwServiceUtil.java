/*
 * Routes IM events to the AccountManager and wraps calls on the ImService connection. Events reach
 * handleMessage on the main-looper handler and are dispatched by msg.arg1. Most kinds wait in the
 * static pendingMessages list until login status is 2 or the tribe list is loaded;
 * flushPendingMessages re-posts them to uiHandler later. Offline chat batches are held separately
 * in pendingChatMessages until the contact list is ready, then flushOfflineMessages replays them
 * one by one through handleChatSessionMsg. initConnection registers the seven listener adapters
 * and creates the connection; until then every wrapper method does nothing and returns -1 or null.
 */
package com.taobao.wwseller.login.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.taobao.net.imservice.ConnectionAdapter;
import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ReflectUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.activity.AddFriendActivity;
import com.taobao.wwseller.goodfriend.activity.ManageFriendActivity;
import com.taobao.wwseller.goodfriend.activity.MoveFriendActivity;
import com.taobao.wwseller.goodfriend.config.Settings;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.activity.LoginActivity;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.model.ChatMessage2;
import com.taobao.wwseller.login.model.SysHistoryMessageModel;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.CaptchaDialogManager;
import com.taobao.wwseller.setting.cache.SettingCache;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.activity.picture.PictureInfo;
import com.taobao.wwseller.talking.comparator.EmojiConverter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;
import net.lorsatec.taobao.db.model.ContactModel;
import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.db.model.TribeMessageDbModel;
import net.lorsatec.taobao.wangwang.filetransfer.FileTransferSession;
import net.lorsatec.taobao.wangwang.out.ConnectionManager;
import net.lorsatec.taobao.wangwang.out.imservice.CompletionCallback;
import net.lorsatec.taobao.wangwang.out.imservice.DataCallback;
import net.lorsatec.taobao.wangwang.out.imservice.ErrorCallback;
import net.lorsatec.taobao.wangwang.out.imservice.EventCallback;
import net.lorsatec.taobao.wangwang.out.imservice.ImService;
import net.lorsatec.taobao.wangwang.out.imservice.MessageCallback;
import net.lorsatec.taobao.wangwang.out.imservice.MessageListener2;
import net.lorsatec.taobao.wangwang.out.imservice.MessageSender;
import net.lorsatec.taobao.wangwang.out.imservice.PresenceListener;
import net.lorsatec.taobao.wangwang.out.imservice.ResultCallback;
import net.lorsatec.taobao.wangwang.out.model.EntryList;
import net.lorsatec.taobao.wangwang.out.model.GroupBean;
import net.lorsatec.taobao.wangwang.out.model.MessageRecord;
import net.lorsatec.taobao.wangwang.out.model.Packet;
import net.lorsatec.taobao.wangwang.out.model.PresenceBundle;
import net.lorsatec.taobao.wangwang.out.model.ServiceBundle;
import net.lorsatec.taobao.wangwang.out.model.TribeListMessage;
import net.lorsatec.taobao.wangwang.packet.ImageInfo;

/**
 * Implements Handler.Callback so that uiHandler hands every posted Message to handleMessage
 * instead of to a Handler subclass.
 */
public class AliwwServiceUtil implements Handler.Callback{
	/**
	 * Stays null until initConnection runs. Every wrapper checks it before calling, so calls made
	 * earlier are dropped rather than failing.
	 */
	public ImService connection;
	private String accountName;
	/**
	 * Set by the constructor and set to null by resetPendingState. While it is null, handleMessage
	 * ignores every message, and initConnection would throw on initManagers.
	 */
	AccountManager accountManager=null;
	
	/**
	 * Static, so it is shared by every instance. It holds raw message payloads
	 * (PendingChatMessage, MessageRecord, PresenceBundle, TribeListMessage, EntryList) that
	 * arrived before the account was ready; Packet payloads are never buffered.
	 */
	public static List pendingMessages=new ArrayList();
	/**
	 * The most recent offline message list from a chat-session event. Each new batch replaces it,
	 * and flushOfflineMessages or clearOfflineMessages set it back to null.
	 */
	private List pendingChatMessages=null;
	private String errorPrefix="AliwwServiceUtilError=";
	
	/**
	 * Bound to the main looper, so handleMessage and everything it calls run on the UI thread,
	 * whichever thread posts the message.
	 */
	Handler uiHandler=new Handler(Looper.getMainLooper(),this);
	/**
	 * Each adapter receives this instance, and initConnection registers all seven with
	 * ConnectionManager; go by the constructed class rather than the field name when tracing which
	 * event lands where.
	 */
	MessageListener2 chatSessionListener=new ChatSessionListenerAdapter(this);
	ResultCallback contactListListener=new ConnectionListenerAdapter(this);
	EventCallback presenceListener=new ContactListListenerAdapter(this);
	PresenceListener tribeListListener =new PresenceListenerAdapter(this);
	MessageCallback tribeSessionListener=new TribeListListenerAdapter(this);
	DataCallback connectionStateListener=new TribeSessionListenerAdapter(this);
	ErrorCallback systemListener=new ServiceResultListenerAdapter(this);
	
	public AliwwServiceUtil(AccountManager accountManager){
		this.accountManager=accountManager;
	}
	
	@Override
	public boolean handleMessage(Message msg) {//消息过滤
		
		LogUtlis.e("handleMessage====>","mAccountManager===>"+accountManager);
		if(accountManager!=null){
			try{
				switch (msg.arg1) {
				case 1:
					/* 处理消息*/
					LogUtlis.e("handleMessage====>","MSG_CHAT_SESSION_TYPE====>"+accountManager.loginStatus);
					// Login status 2 means the account is fully logged in; before that the payload
					// is parked in pendingMessages for flushPendingMessages to replay.
					if(accountManager.loginStatus==2){
						handleChatSessionMsg((PendingChatMessage)msg.obj);
					}else{
						pendingMessages.add(msg.obj);
					}
					break;
				case 2:
					/* 处理联系人列表消息*/
					LogUtlis.e("handleMessage====>","MSG_CHAT_SESSION_TYPE====>"+accountManager.loginStatus);
					if(accountManager.loginStatus==2){
						handleContactListMsg((MessageRecord)msg.obj);
						Log.d("AliwwServiceUtil=====>", "====HandleContactListMsg");
					}else{
						// Kind 100 carries login progress steps and the service bundle that
						// handleContactListMsg turns into contact data. It has to run before
						// status 2 is reached, so only the other kinds are buffered.
						if(((MessageRecord)msg.obj).kind==100){
							handleContactListMsg((MessageRecord)msg.obj);
						}else{
							pendingMessages.add(msg.obj);
						}
					}
					break;
				case 3:
				    //系统处理信息
					Packet result=(Packet)msg.obj;
					if(accountManager!=null){
						int type=result.type;
						int code=result.code;
						switch (result.type) {
						case 1:
							// LoginErrorParse maps the (type, code) pair to a login status and its
							// display text; packet types 4 and 6 go through the same mapping.
							accountManager.handleLoginStatus(LoginErrorParse.resolveCode(type, code), LoginErrorParse.getLoginErrorText(type, code));
							break;
						case 2:
							accountManager.handleErrorVersion(1, AppManager.context.getString(R.string.LVersionCanbeUpdated));
							break;
						case 3:
							accountManager.handleErrorVersion(2, AppManager.context.getString(R.string.LVersionMustUpdated));
							break;
						case 5:
							accountManager.handleForcedisconnect(result.payload);
							break;
						case 12:
							LogUtlis.e("handleRelogin", "121212");
							accountManager.handleNetworkError();
							break;
						case 13:
							// Defaults to automatic relogin when the payload is missing or is not
							// a Boolean.
							boolean isAuto=true;
							if(result.payload instanceof Boolean)
							{
								isAuto=(Boolean)result.payload;
							}							
							accountManager.handleRelogin(isAuto);
							break;
						case 14:
							if(result.payload instanceof Boolean)
							{
								boolean autoLogin=(Boolean)result.payload;
							}
							accountManager.handleLoginStatus(14, null);
							break;
						case 100:
							// A type-100 packet is reported as login status 15 with a fixed
							// network-error text, without consulting LoginErrorParse.
							accountManager.handleLoginStatus(15, "亲，网络连接出现异常!");
							break;
						case 6:
							accountManager.handleLoginStatus(LoginErrorParse.resolveCode(type, code), LoginErrorParse.getLoginErrorText(type, code));
							// For type 6 the payload is the logged-in account id. It is stored in
							// accountName before loginWithAccount runs, because the version check
							// below saves under that name.
							String csAccount=(String)result.payload;
							accountName=csAccount;
							loginWithAccount(csAccount);
							try{
								 // The returned bytes are decoded as UTF-8 and scanned with
								 // indexOf for quoted keys rather than parsed as JSON. Nothing is
								 // saved unless the text contains the "SUCCESS:: marker.
								 byte[] versionData=connection.getAvatarData();
								 if(versionData!=null)
								 {
									 try {
										String jsonStr=new String(versionData, "UTF-8");
										if(jsonStr.contains("\"SUCCESS::"))
										{
											// The offsets skip the key text plus its opening
											// quote. "isupdate":" is 12 characters, so for
											// ..."isupdate":"True"... the substring runs from
											// indexBg+12 to the next quote and yields True, which
											// matches after toLowerCase.
											int indexBg=jsonStr.indexOf("\"isupdate\":\"");
								            if(indexBg>=0) {
								               // If the closing quote is missing, indexEnd is -1
								               // and substring throws; the outer catch absorbs it
								               // and the version is not saved.
								               int indexEnd=jsonStr.indexOf('"',indexBg+12);
								               String isUpdate=jsonStr.substring(indexBg+12, indexEnd);
								               if(null!=isUpdate&&isUpdate.toLowerCase().equals("true"))
								               {
								            	   indexBg=jsonStr.indexOf("\"content\":\"");
									               // indexEnd is computed even when the key is absent
									               // (indexBg is -1), but it is only used inside the
									               // indexBg>=0 guard. content uses an 11-character
									               // skip, title 9 and msgv 8, each matching its key
									               // length plus quotes.
									               indexEnd=jsonStr.indexOf('"',indexBg+11);
									               String content=null;
									               if(indexBg>=0){
									            	   content=jsonStr.substring(indexBg+11, indexEnd);
									               }
									               indexBg=jsonStr.indexOf("\"title\":\"");
									               indexEnd=jsonStr.indexOf('"',indexBg+9);
									               String title=null;
									               if(indexBg>=0){
									            	   title=jsonStr.substring(indexBg+9, indexEnd);
									               }
									               indexBg=jsonStr.indexOf("\"msgv\":\"");
									               String latestVersion=null;
									               if(indexBg>=0){
									            	   latestVersion=jsonStr.substring(indexBg+8, jsonStr.indexOf('"',indexBg+8));
									               }
									               // The latest version is saved only when content,
									               // title and msgv were all found.
									               if(content!=null&&title!=null&&latestVersion!=null)
									               {
									            	   Settings.saveLatestOmVersion(accountName, latestVersion);
									               }
								               }
								            }
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								
								 }
								 
							}catch(Exception e){
								e.printStackTrace();
							}
							
							break;
						case 4:
							accountManager.handleLoginStatus(LoginErrorParse.resolveCode(type, code), LoginErrorParse.getLoginErrorText(type, code));
							break;
						case 11:
							//低字节和次低字节分别携带两个值
							int error=code&0xFF;
							accountManager.setVerifyType(error);
							int count=(code&0xFF00)>>8;
							accountManager.setUnreadCount(count);
							break;
						case 15:
						    int errorCode=code;
						    LogUtlis.e("15==>",errorCode);
						    String checkUrl=null;
						    // A missing payload leaves checkUrl null, which is passed on as is
						    // together with the raw code.
						    if(result.payload!=null){
						    	checkUrl=(String)result.payload;
						    }
						    LogUtlis.e("15==>","xoxoxox"+checkUrl);
						    accountManager.handleNeedCheckCode(errorCode, checkUrl);
							break;
						default:
							break;
						}
					}
					break;
				case 4:
					LogUtlis.e("handleMessage====>","MSG_PRESENCE_TYPE====>"+accountManager.loginStatus);
					// Presence updates need the contact list that exists only after login; a
					// bundle with null presences is dropped without being buffered.
					if(accountManager.loginStatus==2){
						 PresenceBundle presenceBundle=((PresenceBundle)msg.obj);
						 LogUtlis.e("AliwwServiceUtils======>","mAccountManager=====?"+accountManager+"obj.presence===>"+presenceBundle.presences);
						if(null!=accountManager&&null!=presenceBundle.presences){
							accountManager.handleContactStatus(presenceBundle.presences);
						}
					}else{
						pendingMessages.add(msg.obj);
					}
			        break;
				case 5:
				    //处理群消息
					LogUtlis.e("handleGroupSetting","MSG_TRIBE_LIST_TYPE"+((TribeListMessage)msg.obj).type);
					int type=((TribeListMessage)msg.obj).type;
					// Once the tribe list is loaded, a message is handled only if an account model
					// exists and is buffered otherwise. Before that, only type 100 (the list data
					// itself) is handled immediately so that loading can finish.
					if(accountManager.tribeListLoaded==1){
						LogUtlis.e("handleGroupSetting","mAccountManager.mTribeListStatus == AliConstant.TRIBE_LIST_STATUS_END");
						if(accountManager.accountModel!=null){
							LogUtlis.e("handleGroupSetting","mAccountManager.mCurrentAccountModel != null");
							handleTribeListMsg((TribeListMessage)msg.obj);
						}else{
							LogUtlis.e("handleGroupSetting","mAccountManager.mCurrentAccountModel == null");
						   pendingMessages.add(msg.obj);
						}
						 
					}else {
						LogUtlis.e("handleGroupSetting","((TribeListListenerObj) msg.obj).type"+((TribeListMessage)msg.obj).type);
						if(type==100){
							handleTribeListMsg((TribeListMessage)msg.obj);
						}else{
							pendingMessages.add(msg.obj);
						}

					}
					break;
				case 6:
				    //处理群信息
					if(accountManager.loginStatus==2&&LoginState.accountManager!=null){
						handleTribeSessionMsg((EntryList)msg.obj);
					}else {
						pendingMessages.add(msg.obj);
					}
				default:
					break;
				}
			}catch (Throwable e) {
				LogUtlis.e(errorPrefix+"handleMessage()",e);
			}
		}
		return true;
	}
	
	/**
	 * Replay turns each buffered object back into an arg1 code by its runtime type, mirroring the
	 * cases in handleMessage. Objects of any other type are skipped. sendMessage only queues, so
	 * each payload is handled later on the main thread and is buffered again if the state still is
	 * not ready.
	 */
	public void flushPendingMessages(){
		LogUtlis.e("handleGroupSetting","HandleUnHandleMessage"+pendingMessages.size());
		if(pendingMessages.size()>0){
			for(final Object pendingMessage:pendingMessages){
				Message message=uiHandler.obtainMessage();
				if(pendingMessage instanceof PendingChatMessage){
					message.arg1=1;
				}else if(pendingMessage instanceof MessageRecord){
					message.arg1=2;
				}else if(pendingMessage instanceof PresenceBundle){
					message.arg1=4;
				}else if(pendingMessage instanceof TribeListMessage){
					message.arg1=5;
				}else if(pendingMessage instanceof EntryList){
					message.arg1=6;
				}else {
				  continue;
				}
				message.obj=pendingMessage;
				uiHandler.sendMessage(message);
				LogUtlis.d("HandleUnHandleMessage", "do something");
			}
		}
		// When called on the main thread, the list is cleared before any of the re-posted messages
		// run, so items that handleMessage buffers again during replay are kept.
		pendingMessages.clear();
	}
	
	private void handleTribeSessionMsg(EntryList entryList)
	{
		LogUtlis.e("HandleTribeSessionMsg===>","===>HandleTribeSessionMsg");
        // Entries are cast to ChatMessage2; only msgType 1 is acted on. content is stored as the
        // tribe id, sender as the contact and title as the message text.
        for(ChatMessage2 msg:(List<ChatMessage2>)entryList.entries){
        	switch (msg.msgType) {
				case 1:
					accountManager.handleRecvTribeMsg(msg);
					TribeMessageDbModel messageDbModel=new TribeMessageDbModel();
					messageDbModel.setTribeid(msg.content);
					messageDbModel.setContact(msg.sender);
					// The account id comes from LoginState.accountManager, not from this
					// instance's field, so both must refer to the logged-in account.
					messageDbModel.setAccountid(LoginState.accountManager.accountModel.getId());
					messageDbModel.setMessage(msg.title);
					messageDbModel.setType(1);
					messageDbModel.setSendtime(msg.serverTime);
					AppManagerSqlDao.getInstance().saveObject("TribeMessageDbModel", messageDbModel);
					break;
				default:
					break;
			}
        }
	}
	private void handleChatSessionMsg(PendingChatMessage pendingChatMsg)
	{
		LogUtlis.e("HandleCharSessionMsg===>","mAccountManager==>"+accountManager);
		if(accountManager==null){
			LogUtlis.e("handleMessage====>","mAccountManager == null");
		}else {
			// A non-null list marks an offline batch; a null list marks a single live message in
			// pendingChatMsg.message.
			if(pendingChatMsg.list!=null){
				/*离线消息列表*/
				LogUtlis.e("HandleCharSessionMsg==>",pendingChatMsg.list.size());
				// Stored before the readiness check, so a later flushOfflineMessages can drain it
				// even if this call only re-buffers the wrapper.
				pendingChatMessages=pendingChatMsg.list;
				// Replay needs both a finished login and a loaded contact list (contactListStatus
				// 1). Otherwise the wrapper goes back into pendingMessages and re-enters here on
				// the next flush.
				if(accountManager.loginStatus==2&&accountManager.contactListStatus==1){
					flushOfflineMessages();
				}else {
					pendingMessages.add(pendingChatMsg);
					
				}
				LogUtlis.e("handleMessage====>","null !=  mChatSessionListenerObj.offlineMessages");
				
			}else {
			    /*处理接受消息*/
				boolean contactFlag=false;
				MessageModel msgModel=pendingChatMsg.message;
				LogUtlis.e("handleMessage====>",msgModel.getType());
				// Types above 2, except 51, are notifications and operation results routed to
				// AccountManager callbacks. Types 2 (auto-reply), 1 (text) and 51 (image), plus
				// anything at or below 2, take the chat path below.
				if(msgModel.getType()>2&&msgModel.getType()!=51){
					switch (msgModel.getType()) {
					case 3:
						accountManager.handlerSubscribeMsg(msgModel, new SysHistoryMessageModel(msgModel));
						break;
					case 4:
						accountManager.handleSystemMessage(msgModel, new SysHistoryMessageModel(msgModel));
						break;
					case 10:
						LogUtlis.i("info", AddFriendActivity.targetGroupId+"***zheli**********"+msgModel.getContactname());
						accountManager.handleRemoveStrangerForData(msgModel.getContactname(), true);
						// The target group comes from the static AddFriendActivity.targetGroupId,
						// not from the message, so it reflects whatever group that screen last
						// chose.
						accountManager.handleAddContactForData(AddFriendActivity.targetGroupId, msgModel.getContactname());
						msgModel.getId();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleAddContactStatus(msgModel.getContactname(), 0, 0, null);
						break;
					case 11:
					{
						// result is read from a static field of MessageModel, not from this
						// message instance.
						int result=MessageModel.result;
						msgModel.getId();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleAddContactStatus(msgModel.getContactname(), 1, result, msgModel.getBody());
						break;
					}
					case 12:
						msgModel.getId();
						accountManager.handleAddContactVerify(new SysHistoryMessageModel(msgModel));
						break;
					case 13:
						LogUtlis.i("info", "getBody()==========="+msgModel.getBody());
						accountManager.handleAddedAsContact(msgModel, new SysHistoryMessageModel(msgModel));
						break;
					case 14:
						accountManager.handleBeAddedContactVerify(msgModel, new SysHistoryMessageModel(msgModel));
						break;
					case 15:
						msgModel.getBody();
						msgModel.getId();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleAddCntNtfNoStatus(msgModel.getContactname());
						break;
					case 16:
						msgModel.getId();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleAddContactStatus(msgModel.getContactname(), 0, 0, null);
						break;
					case 17:
						accountManager.handleAddBlackForData(msgModel.getContactname());
						msgModel.getId();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleAddBlackStatus(msgModel.getContactname(), 0);
						break;
					case 18:
						msgModel.getId();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleAddBlackStatus(msgModel.getContactname(), 1);
						break;
					case 19:
						accountManager.handleRemoveBlackForData(msgModel.getContactname());
						msgModel.getId();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleRemoveBlackStatus(msgModel.getContactname(), 0);
						break;
					case 20:
						msgModel.getId();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleRemoveBlackStatus(msgModel.getContactname(), 1);
						break;
					case 21:
						LogUtlis.i("info", "删除联系人成功************"+msgModel.getContactname()+"===========>"+ManageFriendActivity.selectedGroupId);
						// The group id is the static string ManageFriendActivity.selectedGroupId.
						// A value that is not numeric throws from parseLong and is caught by the
						// caller's handler.
						accountManager.handleRemoveContactForData(Long.parseLong(ManageFriendActivity.selectedGroupId), msgModel.getContactname(), false);
						msgModel.getId();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleRemoveContactStatus(msgModel.getContactname(), 0);
						break;
					case 22:
						msgModel.getId();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleRemoveContactStatus(msgModel.getContactname(), 1);
						break;
					case 24:
						// The body must be a decimal integer; a non-numeric body throws here and
						// is caught by whichever caller invoked this method.
						accountManager.handleChangeVerifyStatus(0, Integer.parseInt(msgModel.getBody()));
						break;
					case 25:
						accountManager.handleChangeVerifyStatus(1, Integer.parseInt(msgModel.getBody()));
						break;
					case 26:
						LogUtlis.i("info", "getSignature================="+msgModel.getBody());
						accountManager.handleChangeSignature(0, msgModel.getBody());
						break;
					case 27:
						LogUtlis.i("info", "getSignature================="+msgModel.getBody());
						accountManager.handleChangeSignature(1, null);
						break;
					case 28:
						accountManager.handlerContactVerifyType(msgModel.getContactname(), Integer.parseInt(msgModel.getBody()));
						break;
					case 30:
						// parms is passed on as a raw Map, or null when absent.
						Map params=msgModel.parms!=null?(Map)msgModel.parms:null;
						accountManager.handleContactInfo(msgModel.getContactname(), params, msgModel.getUnread());
						break;
					case 31:
						accountManager.handleGroupInfo(msgModel.getContactname(), msgModel.getBody());
						break;
					case 33:
						accountManager.handleContactNameChanged(msgModel);
						break;
					case 34:
						accountManager.setAccountHangUp();
						break;
					case 36:
						accountManager.handlerHangUp();
						break;
					case 42:
					{
						// For type 42 the contact-name field carries a numeric code and the body
						// carries the payload. The dialog is queued only when the code parses and
						// the body converts to UTF-8 bytes; a genuine code of -1 would be dropped
						// as unparsed.
						String contactname=msgModel.getContactname();
						int code=-1;
						try {
							code=Integer.parseInt(contactname);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						String body=msgModel.getBody();
						byte[] data=null;
						try {
							data=body.getBytes("UTF-8");
						} catch (UnsupportedEncodingException e) {
						}
						if(code!=-1&&data!=null){
							CaptchaDialogManager.enqueue(code, data);
						}
						break;
					}
					case 43:
					{
						String body=msgModel.getBody();
						// An unparsable body leaves -1. Any result other than exactly 0 tells the
						// user that the authorisation failed.
						int result=-1;
						try {
							result=Integer.parseInt(body);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if(result!=0){
							CaptchaDialogManager.showAuthError();
						}
						break;
					}
					case 44:
						LogUtlis.i("info", msgModel.getMid()+"******111******"+msgModel.getContactname());
						LogUtlis.i("info", MoveFriendActivity.currentGroupId+"******333*******"+msgModel.getContactname());
						// The move runs in three steps: remove the contact from the static
						// MoveFriendActivity.currentGroupId, add it to the group id carried in
						// getMid(), then make that the current group so a further move starts from
						// there.
						accountManager.handleRemoveContactForData(MoveFriendActivity.currentGroupId, msgModel.getContactname(), true);
						accountManager.handleAddContactForData(msgModel.getMid(), msgModel.getContactname());
						MoveFriendActivity.currentGroupId=msgModel.getMid();
						new SysHistoryMessageModel(msgModel);
						accountManager.handleMoveGroupStatus(msgModel.getContactname(), 0, msgModel.getMid());
						break;
					case 45:
						new SysHistoryMessageModel(msgModel);
						accountManager.handleMoveGroupStatus(msgModel.getContactname(), 1, msgModel.getMid());
						break;
					case 47:
						LogUtlis.e("NOW_SHOP_MESSAGE:",msgModel.getContactname());
						msgModel.setAccountid(LoginState.accountManager.accountModel.getId());
						// name2 is only logged; the query below binds the contact name as a
						// parameter instead.
						String name2="\""+msgModel.getContactname()+"\"";
						LogUtlis.e("NOW_SHOP_MESSAGE",name2);
						LogUtlis.e("NOW_SHOP_MESSAGE","body=>"+msgModel.getRemark());
						long date2=msgModel.getDate();
						LogUtlis.e("NOW_SHOP_MESSAGE","date2=>"+date2);
						int accountid2=LoginState.accountManager.accountModel.getId();
						// Deduplication key: contact, date, account and type 47. The message is
						// saved and shown only when no row matches, so a repeated delivery is
						// logged and dropped.
						String sql2="select * from MessageModel where contactname=?  and date="+date2+" and accountid="+accountid2+" and type=47";
						LogUtlis.e("NOW_SHOP_MESSAGE",sql2);
						Object moedl2=AppManagerSqlDao.getInstance().queryObject(sql2, new String[]{String.valueOf(msgModel.getContactname())}, MessageModel.class);
						if(moedl2==null){
							LogUtlis.e("NOW_SHOP_MESSAGE","ok");
							msgModel.setAccountid(accountid2);
							AppManagerSqlDao.getInstance().saveObject("MessageModel",msgModel);
							LogUtlis.e("NOW_SHOP_MESSAGE","falg1");
							accountManager.handleRecvContactMsg(msgModel.getContactname(), new ChatMessage(msgModel,4));
						}else{
							MessageModel model=(MessageModel)moedl2;
							LogUtlis.e("NOW_SHOP_MESSAGE", model.getDate());
							LogUtlis.e("NOW_SHOP_MESSAGE", model.getRemark());
						}
						break;
					case 48:
					{
						String body=msgModel.getBody();
						LoginState.accountManager.refreshEvaInfo(msgModel.getContactname(), body);
						LogUtlis.i("info", "xmlString========="+body);
						break;
					}
					case 49:
						LoginState.accountManager.handleSetAppStatus(msgModel);
						break;
					case 100:
						accountManager.handleContactNameChanged(msgModel);
						accountManager.handleSendMessageResult(msgModel);
						break;
					case 101:
						accountManager.handleSendMessageResult(msgModel);
						break;
					default:
						break;
					}
				}else{
					LogUtlis.e("handleMessage====>","body==================>"+msgModel.getBody());
					// A sender missing from contactCache triggers a request with id -1111 and kind
					// 101, which handleContactListMsg treats as adding a stranger. contactFlag
					// records this for the empty-image case below. When contactCache is null no
					// check is made.
					if(LoginState.accountManager.contactCache!=null&&LoginState.accountManager.contactCache.getContact(msgModel.getContactname()) == null){
					    //联系人身份检测
						MessageSender.sendRequest(presenceListener,-1111L,msgModel.getContactname(),101,null);
						contactFlag=true;
					}
					LogUtlis.e("handleMessage====>","msg.getType()==================>"+msgModel.getType());
					switch (msgModel.getType()) {
					case 2:
						LogUtlis.e("AUTO_REPLAY_MESSAGE",msgModel.getBody());
						msgModel.setAccountid(LoginState.accountManager.accountModel.getId());
						// Auto-reply messages are written with replaceInfo and shown without a
						// duplicate check.
						AppManagerSqlDao.getInstance().replaceInfo("MessageModel",msgModel,-1);
						accountManager.handleRecvContactMsg(msgModel.getContactname(), new ChatMessage(msgModel,2));
						break;
					case 1:
					case 51:
						LogUtlis.e("handleMessage====>","CNT_MESSAGE_RECEIVED1");
						msgModel.setAccountid(LoginState.accountManager.accountModel.getId());
						String name="\""+msgModel.getContactname()+"\"";
						long date=msgModel.getDate();
						LogUtlis.e("sql==>", msgModel.getDate());
						int accountid=LoginState.accountManager.accountModel.getId();
						// Text messages are deduplicated on contact, date, account and mid; the
						// contact name is bound as a parameter and the numbers are concatenated
						// into the SQL.
						String sql="select * from MessageModel where contactname=?  and date="+date+" and accountid="+accountid+" and mid="+msgModel.getMid();
						LogUtlis.e("sql==>", sql);
						LogUtlis.e("handleMessage====>",name);
						String[] args=new String[]{String.valueOf(msgModel.getContactname())};
						LogUtlis.e("handleMessage====>",ReflectUtils.toString(msgModel));
						Object moedl=AppManagerSqlDao.getInstance().queryObject(sql, args, MessageModel.class);
						// Image messages (type 51) skip the duplicate check entirely.
						if(msgModel.getType()==51){
							moedl=null;
						}
						if(moedl==null){
							LogUtlis.e("handleMessage====>","moedl==null");
							
							msgModel.setAccountid(accountid);
							msgModel.getBody();
							LogUtlis.e("handleMessage====>","moedl==send");
							ChatMessage chatMessage;
							LogUtlis.e("handleMessage====>","moedl==end");
							if(msgModel.getType()==51){//发送图片
								LogUtlis.e("sendimage","MessageModel.READ_CONTACT_REFUSE");
								String info=msgModel.getBody();
								LogUtlis.e("sendimage",info);
								ImageInfo imageInfo=new ImageInfo(info);
								String sessionpath=FriendTalkingActivity.getCameraDir();
								// The expected original file is the camera directory plus the
								// image hash and extension from the body; buildFilePath derives
								// the small (true) and middle (false) variants.
								String filename=FriendTalkingActivity.getCameraDir()+imageInfo.getHash()+imageInfo.getExtend();
								LogUtlis.e("sendimage","filename="+filename);
								LogUtlis.e("sendimage","filesize="+imageInfo.getSize());
								String smallFilename=FileTransferSession.buildFilePath(true, sessionpath, filename, "jpg");
								String middleFilename=FileTransferSession.buildFilePath(false, sessionpath, filename, "jpg");
			                	File f=new File(filename);
			                	File f1=new File(smallFilename);
			                	File f2=new File(middleFilename);
			                	boolean success=true;
			                	// The image counts as available only if the original exists with
			                	// exactly the reported size and both derived files exist. A
			                	// reported size of 1024 with a 1000-byte file therefore takes the
			                	// state-1 branch.
			                	if(!f.exists()||imageInfo.getSize()!=f.length()){
			                		success=false;
			                	}
			                	if(success){//再检查小图和中图文件
			                		success=f1.exists()&&f2.exists();
			                	}
								PictureInfo newInfo=new PictureInfo();
								// When the image is available: state 4, the body becomes JSON
								// naming all three paths, unread is 3 and the remark is "4".
								// Otherwise: state 1, the raw body string becomes the source, and
								// the remark is "1".
								if(success){
									newInfo.markNotSent();
									newInfo.setSoursePicture(filename);
									newInfo.setThumbnailPicture(smallFilename);
									newInfo.setSendPicture(middleFilename);
									newInfo.setState(4);
									msgModel.setBody(newInfo.toJsonString());
									msgModel.setUnread(3);
									msgModel.setRemark(String.valueOf(4));
								}else {
									newInfo.setState(1);
									newInfo.markNotSent();
									newInfo.setSoursePicture(info);
									msgModel.setRemark(String.valueOf(1));
									msgModel.setBody(newInfo.toJsonString());
								}
								chatMessage = new ChatMessage(msgModel, (byte) 0);
							}else {
								// The image marker is stripped from text messages. If nothing
								// printable remains, a known sender's message hits break, which
								// leaves the switch, so it is neither shown nor stored. An unknown
								// sender's message gets a placeholder body instead, so the new
								// conversation still appears. Example: a body of only #wwhasimage#
								// from a known contact is dropped.
								String msgBody = ChatMessage.toImageMarkedText(msgModel.getBody());
								String hasImageTxt="#wwhasimage#";

								if(msgBody.indexOf(hasImageTxt)!=-1){
									LogUtlis.e("infois", msgBody);
									msgBody=msgBody.replace(hasImageTxt, "");
									msgBody=Utils.clearString(msgBody);
									if(!Utils.StringisNotNull(msgBody)){
										if(!contactFlag){
											break;
										}
										msgModel.setBody("【未支持图片】");
									}else{
										msgModel.setBody(msgBody);
									}
								}
								
								LogUtlis.e("infois", "infobegin"+msgBody+"infoend");
								chatMessage = new ChatMessage(msgModel, 1);
							}
							LogUtlis.e("infois", "infobegin2"+msgModel.getBody()+"infoend");
							accountManager.handleRecvContactMsg(msgModel.getContactname(), chatMessage);
							LogUtlis.e("infois", "moedl==end");
							// The row id is set on chatMessage only after handleRecvContactMsg
							// has been called with it.
							long id=AppManagerSqlDao.getInstance().insertObject("MessageModel",msgModel);
							chatMessage.id=id;
							// friend is looked up again after delivery; the auto-reply block below
							// runs only while the account's own status id is 2 or 3.
							Friend friend=LoginState.accountManager.contactCache.getContact(msgModel.getContactname());
							if(LoginState.accountManager.accountState.status.id==2||LoginState.accountManager.accountState.status.id==3) {
								int num=0;
								// Reads friend.status.id without a null check, so it relies on the
								// contact being in contactCache.
								int statusId=friend.status.id;
								// LoginState.userCache counts the auto-replies sent to each
								// contact; a missing entry counts as 0.
								if(LoginState.userCache.get(msgModel.getContactname())!=null)
								{
								  num=(Integer)LoginState.userCache.get(msgModel.getContactname());
								}
								LogUtlis.i("info", "statusId====================="+">"+statusId);
								// Contacts with status 34 or 35 get at most one reply: the counter
								// is set to 1 after the first message whether or not a reply was
								// sent.
								if(statusId==34||statusId==35)
								{
									if(num==0)
									{
										// A reply is sent only when auto-reply is enabled and a
										// reply template id (autowhichone) is chosen; 0 means
										// none.
										if(LoginState.accountManager.accountModel.getAutoreply()&&LoginState.accountManager.accountModel.getAutowhichone()!=0)
										{
											String autoContent="";
											List<AutoReplyModel> items;
											// Templates are loaded from the database once per
											// SettingCache lifetime and reused on later calls. If
											// no template has the chosen id, autoContent stays
											// empty and only the prefix is sent.
											if(SettingCache.items==null){
												 String accountId=String.valueOf(LoginState.accountManager.accountModel.getId());
						                         items=AppManagerSqlDao.getInstance(NotifyManager.context).queryList("select * from AutoReplyModel where accountid=?", new String[]{accountId}, AutoReplyModel.class);
						                        SettingCache.items=items; 
											}else {
												 items=SettingCache.items;
												
											}
					                        int id2=LoginState.accountManager.accountModel.getAutowhichone();
											for(int i=0;i<items.size();i++)
											{
												if(items.get(i).getId()==id2){
													autoContent=items.get(i).getBody();
													break;
												}
											}
											LoginState.accountManager.sendMessage(msgModel.getContactname(), "[自动回复]"+autoContent);
										}
										LoginState.userCache.put(msgModel.getContactname(), 1);
									}
								}else{
									LogUtlis.i("info", "num=====================>"+num);
									// Other contacts get up to three replies: num goes 0→1→2→3
									// over the first three messages, and the fourth finds num
									// equal to 3 and sends nothing. The counter advances even when
									// auto-reply is off.
									if(num<3)
									{
										if(LoginState.accountManager.accountModel.getAutoreply()&&LoginState.accountManager.accountModel.getAutowhichone()!=0)
										{
											String autoContent="";
											List<AutoReplyModel> items;
											if(SettingCache.items ==null){
												 String accountId=String.valueOf(LoginState.accountManager.accountModel.getId());
						                         items=AppManagerSqlDao.getInstance(NotifyManager.context).queryList("select * from AutoReplyModel where accountid=?", new String[]{accountId}, AutoReplyModel.class);
						                         SettingCache.items =items; 
											}else {
												 items=SettingCache.items;
											}
					                        int id2=LoginState.accountManager.accountModel.getAutowhichone();
											for(int i=0;i<items.size();i++)
											{
												if(items.get(i).getId()==id2){
													autoContent=items.get(i).getBody();
													break;
												}
											}
											
											LoginState.accountManager.sendMessage(msgModel.getContactname(), "[自动回复]"+autoContent);											
										}
										num++;
										LoginState.userCache.put(msgModel.getContactname(),num);
									}
								}
							}
						}else {
							LogUtlis.e("handleMessage====>","modelisnotnull");
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}
	
	private void handleContactListMsg(MessageRecord record)
	{
		if(accountManager!=null){
			// timestamp serves as a group id or as a negative marker, and text carries the contact
			// id.
			long id=record.timestamp;
			String contactId=record.text;
			LogUtlis.e("HandleContactListMsg==========>","=======>"+record.kind);
			switch (record.kind) {
			case 100:
				// An Integer extra is a login progress step: 0 and 1 update the login dialog text,
				// and other values only fall through. A ServiceBundle extra carries the server
				// contact data.
				if(record.extra instanceof Integer){
					int stepflag=(Integer)record.extra;
					switch (stepflag) {
					case 0:
						if(null!=LoginActivity.instance &&null!=LoginActivity.instance.progressDialog){
							LoginActivity.instance.progressDialog.setMessage(AppManager.context.getString(R.string.logining_three));
						}
						LogUtlis.e("loginSetup", "getGroup");
						break;
					case 1:
						if(null!=LoginActivity.instance &&null!=LoginActivity.instance.progressDialog){
							LoginActivity.instance.progressDialog.setMessage(AppManager.context.getString(R.string.logining_four));
						}
						LogUtlis.e("loginSetup", "getContact");
						break;
					default:
						break;
					}
					
				}
				if(record.extra instanceof ServiceBundle){
					LogUtlis.e("loginSetup", "ADDContacts");
					// Stored on LoginState.accountManager, which handleContactData then reads, so
					// that object and this instance's accountManager must be the same account.
					LoginState.accountManager.serviceBundle=(ServiceBundle) record.extra;
					if(LoginState.accountManager.accountModel!=null){
						// Contacts from the local database are attached to the service bundle
						// before handleContactData consumes it.
						String sql="select * from ContactModel where accountid="+LoginState.accountManager.accountModel.getId().intValue();
						String[] args=new String[]{};
						List<ContactModel> items=AppManagerSqlDao.getInstance().queryList(sql,args,ContactModel.class);
						LoginState.accountManager.serviceBundle.setItems(items);
					}
					accountManager.handleContactData();
	    		}
			break;
			case 101:
				// Markers: -11 is the blacklist, -111 is ignored, -1111 is a stranger; any other
				// timestamp is taken as the id of the group to add to.
				if(id==-11){//加黑
					accountManager.handleAddBlackForData(contactId);
				}else if(id==-111){//陌生人,群member

				}else if(id==-1111){//添加陌生人
					accountManager.handleAddStrangerForData(contactId);
				}else {//联系人
					accountManager.handleAddContactForData(id, contactId);
				}
			break;
			case 102:
				// Removal uses the same markers as adding; any other value is the group to remove
				// the contact from.
				if(id==-11){//解除黑名单
					accountManager.handleRemoveBlackForData(contactId);
				}else if(id==-111){//陌生人,群member

				}else if(id==-1111){//删除陌生人
					accountManager.handleRemoveStrangerForData(contactId,false);
				}else {
					accountManager.handleRemoveContactForData(id, contactId, false);
				}
			break;
			case 103:
				LogUtlis.e("HandleContactListMsg==========>","=======>103");
				// Search results are passed on through a static AccountManager method as the
				// untyped extra.
				AccountManager.handleSearchContact(record.extra);
			break;
			default:
				break;
			}
		}
	}
	
	private void handleTribeListMsg(TribeListMessage tribeListMessage)
	{
		// Type 100 carries the whole group list; type 103 carries one GroupBean with its result
		// code in text. Other types are logged and ignored.
		int	type=tribeListMessage.type;
		String text=tribeListMessage.text;
		LogUtlis.e("handleGroupSetting","HandleTribeListMsg"+tribeListMessage.type);
		LogUtlis.e("handleGroupSetting","HandleTribeListMsg"+text);
		switch (type) {
		case 100:
			List<GroupBean> groupList=(List<GroupBean>)tribeListMessage.payload;
			accountManager.handleTribeListData(groupList);
			break;
		case 103:
			LogUtlis.e("handleGroupSetting","type====>"+type);
			GroupBean groupbean=(GroupBean)tribeListMessage.payload;
			// text must be a decimal integer; otherwise parseInt throws and the caller's catch
			// logs it.
			int retcode=Integer.parseInt(text);
			LogUtlis.e("handleGroupSetting","retcode====>"+retcode);
			accountManager.handleGroupSetting(retcode, groupbean);
			break;
		}
	}

	/**
	 * The server passed this device's verification: the bind id is recorded in "binduserfile", so
	 * ALiLoginUtils.isBound is true at the next login.
	 */
	public static void reportError(String bindId){
		// Nothing is written when bindId is null or AppManager.context has not been set; the
		// stored value is the current time in milliseconds.
		if(bindId!=null&&AppManager.context!=null){
			Utils.setLocalSave(AppManager.context, "binduserfile", bindId, String.valueOf(System.currentTimeMillis()));
		}
	}

	public static void loginWithAccount(String contactName){
		// The progress text is updated only while the login screen and its dialog exist.
		if(LoginActivity.instance != null &&LoginActivity.instance.progressDialog != null){
			LoginActivity.instance.progressDialog.setMessage(AppManager.context.getString(R.string.logining_two));
		}
		// Every occurrence of the "cntaobao" prefix is removed before the lookup, so "cntaobaoabc"
		// is checked as "abc". contactName must not be null.
		AccountManager.hasAccount(contactName.replace("cntaobao", ""));
	}
	
	public final int getConnectionState(int s_type){
		// Returns the connection's getUnreadCount for s_type, or -1 when there is no connection or
		// the remote call fails.
		int unreadCount=-1;
		if(null!=connection){
			try {
				unreadCount=connection.getUnreadCount(s_type);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return unreadCount;
	}
	
	public final void setStatusText(int id,String statusText){
		if(null!=connection){
			try {
				// Forwards both arguments to getUnreadCountFor; a RemoteException is printed and
				// otherwise ignored.
				connection.getUnreadCountFor(id, statusText);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final int getConnectionStatus(int id){
		// -1 means there is no connection or the remote query failed; otherwise the value is the
		// connection's queryState result.
		int connectionState=-1;
		if(null!=connection){
			try {
				connectionState=connection.queryState(id);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return connectionState;
	}
	
	public final List getOnlineContacts(){
		// Returns null when there is no connection or when any Throwable is thrown by getContacts.
		List contacts=null;
		if(null!=connection){
			try {
				contacts=connection.getContacts();
			} catch (Throwable e) {				
				LogUtlis.e("ALiLoginUtilsError"+"reLogin()",e);
			}
		}
		return contacts;
	}
	
	public final void syncContacts(List contacts){
		// No remote call is made when either the connection or the list is null.
		if(null!=connection&&contacts!=null){
			try {
				connection.syncContacts(contacts);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**发送文本消息*/
	public final void sendTextMessage(String contactId,String contactName){
		if(null!=connection){
			try {
				String prexCharacterStyle = "\\C0\\S0xa.0xc8\\F宋体\\T";
				String newBody=prexCharacterStyle+contactName.replace("\\", "\\\\");
				String escapedStr=EmojiConverter.escape(newBody);
				LogUtlis.e("sendMessage", "sendMessage");
				connection.updateStatus(contactId, escapedStr);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final void sendMessage(String contactid,String body,int mobilePhone){
		if(null!=connection){
			// The contact is recorded as recent before the send is attempted, so it is kept even
			// if the remote call fails.
			RecentContactMgr.addRecentContact(contactid);
			try {
				String prexCharacterStyle = "\\C0\\S0xa.0xc8\\F宋体\\T";
				// Same order as sendTextMessage: double the body's backslashes, prepend the style
				// prefix, then emoji-escape the result; mobilePhone is passed through unchanged.
				body = body.replace("\\", "\\\\");
				String newBody=prexCharacterStyle+body;
				String escapedStr=EmojiConverter.escape(newBody);
				LogUtlis.e("sendMessage", "sendMessage"+mobilePhone);
				connection.sendMessage(contactid, escapedStr, mobilePhone);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final List getGroupContacts(long t){
		// Returns the connection's loadMessagesSince(t), or null when not connected or on any
		// Throwable.
		List TribeContact=null;
		if(null!=connection){
			try {
				TribeContact=connection.loadMessagesSince(t);
			} catch (Throwable e) {
				LogUtlis.e(errorPrefix+"getGroupContact()",e);
			}
		}
		return TribeContact;
	}
	
	/**
	 * 初始化listener
	 */
	public final void initConnection(){
		// The listener registry is initialised before the adapters are added, and the connection
		// is created only after registration. accountManager.initManagers runs last and needs a
		// non-null accountManager.
		ConnectionManager.initListener();
		ConnectionManager.addListener(chatSessionListener);
		ConnectionManager.addListener(contactListListener);
		ConnectionManager.addListener(tribeListListener);
		ConnectionManager.addListener(presenceListener);
		ConnectionManager.addListener(tribeSessionListener);
		ConnectionManager.addListener(connectionStateListener);
		ConnectionManager.addListener(systemListener);
		connection=new ConnectionAdapter();
		accountManager.initManagers();
		
	}
	
	/**
	 * Clears the shared buffer even without a connection. With one, accountManager is dropped so
	 * handleMessage ignores further events, and EmptyTask then runs on a separate thread with this
	 * instance.
	 */
	public final void resetPendingState(){
		pendingMessages.clear();
		try{
			if (null != connection) {
				accountManager=null;
				new Thread(new EmptyTask(this)).start();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void clearOfflineMessages(){
		// Drops the stored offline batch without delivering any of it.
		if(pendingChatMessages!=null){
			pendingChatMessages.clear();
			pendingChatMessages=null;
		}
	}
	
	public final void flushOfflineMessages(){
		LogUtlis.e("HandleCharSessionMsg==>","xxxxx");
		if(pendingChatMessages!=null){
			LogUtlis.e("HandleCharSessionMsg==>",pendingChatMessages.size());
			 
				for(int i=0;i<pendingChatMessages.size();i++){
					// Each entry is wrapped with a null list, so handleChatSessionMsg takes the
					// single-message path and cannot re-enter the batch branch and replace the
					// list during this loop.
					PendingChatMessage pendingChatMsg=new PendingChatMessage(this,(MessageModel)pendingChatMessages.get(i),null);
					try {
						LogUtlis.e("系统离线消息====>", "===>"+pendingChatMsg.message.getContactname());
						// The system account is excluded from the unknown-contact check; other
						// senders missing from contactCache trigger the same -1111 stranger
						// request used for live messages.
						if(pendingChatMsg.message.getContactname()!=null&&!pendingChatMsg.message.getContactname().equals("cntaobaosystem")){
						    //联系人身份检测
							if(LoginState.accountManager.contactCache.getContact(pendingChatMsg.message.getContactname()) == null){
								MessageSender.sendRequest(presenceListener,-1111L,pendingChatMsg.message.getContactname(),101,null);
							}
						}
						
						handleChatSessionMsg(pendingChatMsg);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				// Cleared and nulled once all entries have been processed, so the same batch
				// cannot be replayed twice.
				pendingChatMessages.clear();
				pendingChatMessages=null;
		}
		
	}		

	/**
	 * Despite its name this asks the server to add the contact: the connection's removeContact
	 * sends the add-contact request.
	 */
	public final void removeContact(String contactid)
	{
		if(null!=connection){
			try {
				// A null contactid is ignored without calling the connection.
				if(null!=contactid)
					connection.removeContact(contactid);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final void clearSystemSession(long mid){
		if(null!=connection){
			try {
				// Opens the session named systemSes and passes mid to onProgress on the returned
				// callback; nothing happens if no callback comes back.
				CompletionCallback cb=connection.openSession("systemSes");
				if(cb!=null){
					cb.onProgress(mid);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final void updateNickname(String participants,String message){
		if(null!=connection){
			try {
				// Nothing is sent for null participants; a null message is sent as an empty
				// string, and the middle argument is always empty.
				if(null!=participants){
					if(null==message){
						message="";
					}
					connection.updateProfile(participants, "", message);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
