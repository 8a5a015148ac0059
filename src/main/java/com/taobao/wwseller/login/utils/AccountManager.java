/*
 * AccountManager holds the session of one logged-in account: its contact, group and tribe caches,
 * the queues of messages not yet sent, the listener slots of the screens, and the login status.
 * Network events come in through the handle methods, which update the caches and the
 * AppManagerSqlDao tables, show notifications, and then call refreshAllData to redraw the screens
 * either at once or through one delayed post. loginStatus goes from 0 to 1 when handleLoginStatus
 * gets code 0, to 2 in afterLogin once ContactDataLoadTask has loaded the contacts, and to 3 in
 * doOffline; cleanUp sets it back to 0 and detaches LoginState.accountManager. Static fields hold
 * the shared image thread and the periodic send-error check, which afterLogin starts and cleanUp
 * stops. Many methods reach the active manager through LoginState.accountManager instead of this,
 * so they depend on this instance being the one registered there.
 */
package com.taobao.wwseller.login.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.taobao.net.imservice.Contact;
import com.taobao.net.imservice.Group;
import com.taobao.net.imservice.Tribe;
import com.taobao.wwseller.R;
import com.taobao.wwseller.common.service.CrashHandler;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.SOrRImageThread;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.common.utils.WakeLock;
import com.taobao.wwseller.goodfriend.activity.AddFriendActivity;
import com.taobao.wwseller.goodfriend.activity.GoodFridList;
import com.taobao.wwseller.goodfriend.activity.MyInforActivity;
import com.taobao.wwseller.goodfriend.adapter.ContactListAdapter;
import com.taobao.wwseller.goodfriend.config.ProfileItem;
import com.taobao.wwseller.goodfriend.config.ProfileStore;
import com.taobao.wwseller.goodfriend.config.Settings;
import com.taobao.wwseller.goodfriend.config.Status;
import com.taobao.wwseller.goodfriend.listener.MessageListener2;
import com.taobao.wwseller.goodfriend.listener.StringCallback;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.Profile;
import com.taobao.wwseller.goodfriend.model.Region;
import com.taobao.wwseller.grouptalking.activity.GroupTalkingActivity;
import com.taobao.wwseller.grouptalking.listener.OnItemActionListener;
import com.taobao.wwseller.grouptalking.model.ContactInfo;
import com.taobao.wwseller.grouptalking.sort.SortableMap;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.listener.ContactInfoListener;
import com.taobao.wwseller.login.listener.DataRefreshListener;
import com.taobao.wwseller.login.listener.LoginStatusListener;
import com.taobao.wwseller.login.listener.MessageListener;
import com.taobao.wwseller.login.listener.OfflineListener;
import com.taobao.wwseller.login.listener.OnRevEvaInfoListenter;
import com.taobao.wwseller.login.listener.OnUpdateOrderDataRefreshListener;
import com.taobao.wwseller.login.listener.OpContactListener;
import com.taobao.wwseller.login.listener.PlugDataRefreshListener;
import com.taobao.wwseller.login.listener.StatusNotifyListener;
import com.taobao.wwseller.login.listener.TribeMessageListener;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.model.ChatMessage2;
import com.taobao.wwseller.login.model.ContactListManager;
import com.taobao.wwseller.login.model.ContactMap;
import com.taobao.wwseller.login.model.GroupChildData;
import com.taobao.wwseller.login.model.ItemCache;
import com.taobao.wwseller.login.model.LevelInfo;
import com.taobao.wwseller.login.model.ModelDispatcher;
import com.taobao.wwseller.login.model.ServiceHolder;
import com.taobao.wwseller.login.model.SessionModel;
import com.taobao.wwseller.login.model.SysHistoryMessageModel;
import com.taobao.wwseller.login.model.TribeModelMap;
import com.taobao.wwseller.goodfriend.session.Session;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.ProgressDialog2;
import com.taobao.wwseller.login.utils.resend.SendErrorChecker;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.image.ImageDownloadQueue;
import com.taobao.wwseller.talking.parser.MapXmlHandler;
import com.taobao.wwseller.talking.parser.ShopBean;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;
import net.lorsatec.taobao.db.model.ContactModel;
import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.config.SessionCache;
import net.lorsatec.taobao.wangwang.out.ConnectionManager;
import net.lorsatec.taobao.wangwang.out.imservice.Presence;
import net.lorsatec.taobao.wangwang.out.model.ChatConfig;
import net.lorsatec.taobao.wangwang.out.model.GroupBean;
import net.lorsatec.taobao.wangwang.out.model.ServiceBundle;
import net.lorsatec.taobao.wangwang.packet2.Contact2;
import net.lorsatec.taobao.wangwang.packet2.ContactListReply;
import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.filetransfer.FileTransferSession;
import net.lorsatec.taobao.wangwang.codec.DateUtil2;

import org.json.JSONObject;

public class AccountManager
{
  /**
   * Static so that a later instance's afterLogin or cleanUp can stop a check started by an earlier
   * one; cancelCheckSendInfo shuts it down and sets it to null.
   */
  static ScheduledExecutorService checkSendInfoExecutor;
  /**
   * Shared by all instances. The constructor replaces it, afterLogin starts it if it has not
   * started, closeImageDownload and hasPendingSendQueue read it, and cleanUp closes it and sets it
   * to null.
   */
  public static SOrRImageThread imageThread = null;
  /**
   * Handle of the fixed-rate SendErrorChecker run. cancel(true) in cancelCheckSendInfo may
   * interrupt a check that is running at that moment.
   */
  static ScheduledFuture checkSendInfoFuture = null;
  MessageListener messageListener;
  TribeMessageListener tribeMessageListener;
  private OnItemActionListener itemActionListener;
  private MessageListener2 contactMessageListener;
  public ServiceHolder serviceHolder;
  public TalkingContactMgr talkingContactMgr;
  public RecentContactMgr recentContactMgr;
  public AsyncTask contactDataTask;
  public SessionModel accountState = null;
  public AccountModel accountModel = null;
  /**
   * 0 before login and after cleanUp, 1 after handleLoginStatus gets code 0, 2 after afterLogin,
   * and 3 after doOffline. sendMessage sends directly only at 2, and handleTribeListData flushes
   * only at 2.
   */
  public int loginStatus = 0;
  /**
   * Set to 1 by handleTribeListData, even when the tribe list is empty, and reset to 0 by cleanUp.
   */
  public int tribeListLoaded = 0;
  /**
   * Set to 1 once AccountSaveTask has stored the loaded contacts; AliwwServiceUtil holds offline
   * messages until then. Reset to 0 in cleanUp.
   */
  public int contactListStatus = 0;
  /**
   * Reset to 0 by cleanUp; no other method here writes it.
   */
  public int sendErrorCount = 0;
  /** Why the account went offline; 3 marks a forced disconnect (set by ListTabActivity). */
  public int offlineType = 0;
  /**
   * Contacts keyed by contact id. getOrCreateContact and parseContactModel add entries on demand,
   * so most handlers can work on a contact the server has not listed yet.
   */
  public ContactMap contactCache = new ContactMap();
  /**
   * Groups (Region) keyed by group id. handleContactStatus adjusts a group's current count here
   * when one of its members changes status.
   */
  public ItemCache itemCache = new ItemCache();
  /**
   * Tribes keyed by tribe id, rebuilt by handleTribeListData. Each ContactInfo's rank is used as
   * that tribe's unread count by resetUnreadForTribe, resetAllTribeUnread and getUnreadTribeCount.
   */
  public TribeModelMap tribeCache = new TribeModelMap();
  public ServiceBundle serviceBundle = null;
  public GroupChildData groupChild = null;
  public UserStatusUtils userStatus = null;
  public OnRevEvaInfoListenter revEvaInfoListener = null;
  public OnLoadOrdersListener loadOrdersListener = null;
  public OnLoadSetCallBackListener loadSetCallBackListener = null;
  public OnUpdateOrderDataRefreshListener updateOrderDataRefreshListener = null;
  private ProgressDialog2 progressDialog = null;
  LoginStatusListener loginStatusListener = null;
  StatusNotifyListener statusNotifyListener = null;
  OfflineListener offlineListener = null;
  OpContactListener opContactListener = null;
  /**
   * Five screen slots. refreshAllData(true) calls each non-null slot with 0, refreshMainListData
   * calls only slot 0, and the system-message handlers call slot 2 with 3. A failed login clears
   * all five.
   */
  DataRefreshListener[] dataRefreshListeners = new DataRefreshListener[5];
  /**
   * Two plugin slots, filled by setPlugDataRefreshListener and called by refreshAllPlugsData.
   */
  PlugDataRefreshListener[] plugDataRefreshListeners = new PlugDataRefreshListener[2];
  /**
   * Bound to the main looper, so the delayed refresh posted by refreshAllData(false) runs on the
   * UI thread whatever thread the event came from.
   */
  public Handler handler = new Handler(Looper.getMainLooper());
  /**
   * refreshAllData(false) posts only while this is false, and sets it to true before posting. Any
   * further non-forced requests are then dropped, so a burst of events gives one delayed refresh
   * instead of many.
   */
  public boolean refreshPending = false;
  /**
   * Sound and vibration throttle shared by contact and tribe messages: they alert only when more
   * than 2000 ms have passed since this time, and then store the new time. With messages at 0,
   * 1500 and 2500 ms only the first and the third alert. handleSystemMessageNotify reads it but
   * never updates it.
   */
  public long lastMessageNotifyTime = 0L;
  /**
   * Separate 2000 ms throttle for the came-online toast and sound in handleContactStatus, so
   * status bursts do not also silence message alerts.
   */
  public long lastOnlineNotifyTime = 0L;
  /**
   * Keyed by contact id; each value is a LinkedList of queued messages. removePendingMessages
   * discards the entries in both maps for a contact, and sendUnsendMessages sends from
   * unreadMessages.
   */
  public HashMap pendingMessages = new HashMap();
  /**
   * Same layout as pendingMessages, and locked on the map itself. sendUnsendMessages takes a
   * contact's whole list out in one step, and each ChatMessage id in it becomes the send id.
   */
  public HashMap unreadMessages = new HashMap();
  public ContactInfoListener contactInfoListener = null;
  public StringCallback stringCallback = null;
  /**
   * Owns the contact groups and their unread counts (incrementGroupCount, subtractGroupCount,
   * getTotalUnread); cleanUp clears its data and sets it to null.
   */
  public ContactListManager groupManager;
  /**
   * Holds the tribe message list and per-tribe unread counts. handleTribeListData locks on it
   * while clearing messageList.
   */
  public ModelDispatcher tribeManager;
  public AliwwServiceUtil aliwwService;
  public Settings settings;
  public SignatureUpdateUtil signatureUpdateUtil;

  /**
   * Each helper receives this instance. One catch covers every step, so a throw stops there: if,
   * say, Settings throws, signatureUpdateUtil and userStatus stay null and imageThread is not
   * replaced.
   */
  public AccountManager()
  {
    try
    {
      this.groupManager = new ContactListManager(this);
      this.tribeManager = new ModelDispatcher(this);
      this.aliwwService = new AliwwServiceUtil(this);
      this.settings = new Settings(AppManager.context);
      this.signatureUpdateUtil = new SignatureUpdateUtil(this);
      this.userStatus = new UserStatusUtils();
      // An existing shared thread is closed and replaced by a new one, which afterLogin starts
      // (a closed thread never runs again, and its wake-up item would stay queued).
      if (imageThread != null) {
        imageThread.close();
      }
      imageThread = new SOrRImageThread("SOrRImageThread");
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=AccountManager()", localThrowable);
    }
  }

  /**
   * Maps the fixed ids -11 (black list) and -1111 (strangers) to localized names; any other group
   * keeps the name the server gave. It returns null instead of throwing, for example when group is
   * null.
   */
  static Region parseGroupModel(Group group)
  {
    Region localGroupModel;
    try
    {
      long groupId = group.groupId;
      String name = groupId == -11L ? AppManager.context.getString(R.string.GroupNameForBlack)
          : groupId == -1111L ? AppManager.context.getString(R.string.GroupNameForStranger)
          : group.getName();
      localGroupModel = new Region(group.groupId, name);
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=ParseGroupModel()Thread", localThrowable.getLocalizedMessage());
      localGroupModel = null;
    }
    return localGroupModel;
  }

  /**
   * The tribe id and name go into the ContactInfo and the description goes into alias. On a throw
   * it returns null, and handleTribeListData passes that null on to addTribeEntry and addTribe.
   */
  private static ContactInfo toTribeModel(Tribe paramTribe)
  {
    ContactInfo localTribeModel = null;
    try {
      String str1 = paramTribe.tribeId;
      String str2 = paramTribe.tribeName;
      String str3 = paramTribe.description;
      localTribeModel = new ContactInfo(str1, str2);
      localTribeModel.alias = str3;
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=ParseTribeModel()Thread", localThrowable.getLocalizedMessage());
    }
    return localTribeModel;
  }

  /**
   * Called by ContactDataLoadTask once the groups and contacts are loaded: the login is complete.
   */
  static void onContactDataLoaded(AccountManager accountManager)
  {
    accountManager.afterLogin();
  }

  /**
   * Runs once the contact data is loaded and turns the connection into a working session. One
   * catch covers every step, so a throw, such as a null accountModel, skips every later step,
   * including scheduling the send-error check and filling CrashHandler.
   */
  void afterLogin()
  {
    LogUtlis.d("AccountManager", "afterLogin");
    try
    {
      // Setting 2 first means sendMessage starts sending directly, and a later handleTribeListData
      // flushes, even if a later step here throws.
      this.loginStatus = 2;
      LogUtlis.d("AccountManager", "afterLogin1");
      // Starts the signature updater; cleanUp stops it and sets it to null.
      this.signatureUpdateUtil.start();
      LogUtlis.d("AccountManager", "afterLogin2");
      this.aliwwService.flushPendingMessages();
      LogUtlis.d("AccountManager", "afterLogin3");
      // The image download queue is keyed by the account id as a string.
      ImageDownloadQueue.start(String.valueOf(this.accountModel.getId()));
      if (imageThread != null) {
        if (!imageThread.isStart) {
          imageThread.start();
        }
      } else {
        (imageThread = new SOrRImageThread("SOrRImageThread")).start();
      }
      LogUtlis.d("AccountManager", "afterLogin4");
      LogUtlis.e("senderrorid", "startCheckSendInFo");
      // Any earlier schedule is cancelled first, so a second login never leaves two checkers
      // running.
      cancelCheckSendInfo();
      checkSendInfoExecutor = Executors.newScheduledThreadPool(1);
      SendErrorChecker checkTask = new SendErrorChecker();
      // Fixed rate with an initial delay: the first check runs 2 s after login and then every 120
      // s, at 2, 122, 242 s and so on.
      checkSendInfoFuture = checkSendInfoExecutor.scheduleAtFixedRate(checkTask, 2L, 120L, TimeUnit.SECONDS);
      LogUtlis.d("AccountManager", "afterLogin5");
      LogUtlis.e("16842896", "AgetFtbAddress");
      CommandSender.requestFtbAddress();
      LogUtlis.d("AccountManager", "afterLogin6");
      ALiAccountManagerUtils.isSetAppExpired().booleanValue();
      // Reads the account through LoginState.accountManager instead of this; the two name the same
      // object only while this instance is the registered one.
      CommandSender.setAppStatus(LoginState.accountManager.accountModel.getContact(), false);
      LogUtlis.e("16842896", "setAppStatesok");
      LogUtlis.d("AccountManager", "afterLogin7");
      LogUtlis.e("AccountManager", "startDownLoadImageQue");
      ImageDownloadQueue.start(String.valueOf(this.accountModel.getId()));
      LogUtlis.e("AccountManager", "startDownLoadImageQue" + this.accountModel.getId());
      if (imageThread != null) {
        LogUtlis.e("AccountManager", "startDownLoadImageQuexxx");
        if (!imageThread.isStart) {
          imageThread.start();
        }
      } else {
        LogUtlis.e("AccountManager", "startDownLoadImageQueooo");
        (imageThread = new SOrRImageThread("SOrRImageThread")).start();
      }
      LogUtlis.e("AccountManager", "startDownLoadImageQue1");
      LogUtlis.d("AccountManager", "afterLogin8");
      LogUtlis.e("16842896", "startCheckSendInFook");
      // Copies the account id and the configured password into the shared CrashHandler
      // instance.
      CrashHandler.getInstance().accountId = this.accountModel.getId();
      CrashHandler.getInstance().password = (String) SessionCache.sessionMap.get("password");
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("afterLogin()Thread", localThrowable);
    }
  }

  /**
   * Pulls the Result and Msg elements out of the reply body by index. The result slice keeps the
   * opening tag, because no offset is added, while the message slice skips the 5 characters of
   * "<Msg>". For the body "<Result>785</Result><Msg>no</Msg>" the result is "<Result>785" and the
   * message is "no". A result containing 785 logs the refusal text and any other result logs the
   * acceptance text. Both element pairs must be present, or substring throws to the caller.
   */
  public static void logAddFriendReply(MessageModel model)
  {
    String contactname = model.getContactname();
    String body = model.getBody();
    String result = body.substring(body.indexOf("<Result>"), body.indexOf("</Result>"));
    String msg = body.substring(body.indexOf("<Msg>") + 5, body.indexOf("</Msg>"));
    if (result.indexOf("785") >= 0) {
      LogUtlis.i("info", contactname + "\n/n对方拒绝添加您为好友\n/n" + msg);
    } else {
      LogUtlis.i("info", contactname + "同意添加您为好友");
    }
  }

  /**
   * Sends one message to a contact who may be unknown. An unknown recipient is first added as a
   * stranger, which also saves it and subscribes to its presence. Then the message is sent, the
   * text is kept in remark as the latest message (as handleRecvContactMsg does), the contact moves
   * to the top of the recent list, and a local ChatMessage stamped with the current time goes to
   * the chat screen. It returns true even when the catch ran, so sendMessage cannot tell that the
   * send failed.
   */
  private boolean sendMessageToContact(String contactname, String body, int id)
  {
    LogUtlis.e("sendMessage", "send3'");
    try
    {
      Date date = new Date();
      ChatMessage cm = new ChatMessage(contactname, 0L, body, date.getTime(), 0);
      Friend localContactModel = this.contactCache.getContact(contactname);

      if (localContactModel == null) {
        handleAddStrangerForData(contactname);
        localContactModel = this.contactCache.getContact(contactname);
      }

      this.aliwwService.sendMessage(contactname, body, id);
      localContactModel.remark = body;
      LoginState.accountManager.recentContactMgr.moveToTop(contactname);
      refreshAllData(true);

      if (this.messageListener != null)
        this.messageListener.onSendRealTimeMessage(cm);
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=sendMessageAfterLogin()", localThrowable);
    }

    return true;
  }

  /**
   * Keeps, in their order, only the contacts whose phonenumer column is the string "1".
   * resetAllContactUnread writes "0" there for every contact, which empties this result until the
   * column is set again. An empty input gives an empty list.
   */
  public static List filterHuihuaContacts(List paramList)
  {
    List localList = new ArrayList();
    for (Iterator localIterator = paramList.iterator(); localIterator.hasNext();) {
      ContactModel localContactModel = (ContactModel) localIterator.next();
      if ((localContactModel.getPhonenumer() != null) && (localContactModel.getPhonenumer().equals("1"))) {
        localList.add(localContactModel);
      }
    }
    LogUtlis.e("2012-8-24测试", "getHuihuaList====>" + localList.size());
    return localList;
  }

  // 系统消息通知
  private void handleSystemMessageNotify(SysHistoryMessageModel msgSysModel)
  {
    try
    {
      Settings.isSupported();
      NotifyManager.showSysMessageNotify(msgSysModel);
      if (System.currentTimeMillis() - this.lastMessageNotifyTime > 2000L)
      {
        if (LoginState.accountManager.accountModel.getSystemmessagesoundstate())
          VolumeHelper.playSoundEffect(1);
        if (LoginState.accountManager.accountModel.getIsviberate())
          UIHelper.vibrate();
      }
      refreshAllData(false);
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=SystemMessageNotify()", localThrowable);
    }
  }

  // 搜索好友
  public static void handleSearchContact(Object obj)
  {
    try
    {
      LogUtlis.d("AccountManager", "handleSearchContact");
      ContactListReply localsys = (ContactListReply) obj;
      List mContactlist = new ArrayList();

      if (localsys.getContacts().size() == 0) {
        AddFriendActivity.searchListView.setVisibility(View.GONE);
      }
      else {
        AddFriendActivity.searchListView.setVisibility(View.VISIBLE);
      }
      for (int i = 0; i < localsys.getContacts().size(); i++) {
        if (((Contact2) localsys.getContacts().get(i)).getContactId().contains("cntaobao")) {
          mContactlist.add((Contact2) localsys.getContacts().get(i));
          break;
        }
      }

      List mContactsList = new ArrayList();
      if (mContactlist.size() > 0) {
        Profile contact = new Profile();
        contact.setAge(((Contact2) mContactlist.get(0)).getAge());
        contact.setBasicStats(((Contact2) mContactlist.get(0)).getBasicStats());
        contact.setCity(((Contact2) mContactlist.get(0)).getCity());
        contact.setContactId(((Contact2) mContactlist.get(0)).getContactId());
        contact.setGender(((Contact2) mContactlist.get(0)).getGender());
        contact.setNickName(((Contact2) mContactlist.get(0)).getNickName());
        mContactsList.add(contact);
      }
      AddFriendActivity.searchResults = mContactsList;
      AddFriendActivity.searchAdapter.notifyDataSetChanged();
      AddFriendActivity.progressDialog.dismiss();
      LogUtlis.e("handleSearchContact===>", "==>" + localsys);
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handleSearchContact()", localThrowable);
    }
  }

  // 刷新联系人头像
  private void refreshContactPortraits(Presence[] paramArrayOfPresence)
  {
    LogUtlis.e("刷新好友头像", "====>刷新好友头像");
    for (int i = 0; i < paramArrayOfPresence.length; i++) {
      String name = paramArrayOfPresence[i].account;
      try {
        Friend localContactModel = this.contactCache.getContact(name);
        if (localContactModel != null) {
          new Thread(new PortraitRefreshTask(this, localContactModel)).start();
        }
      } catch (Throwable localThrowable) {
        LogUtlis.e("AccountManagerError=refreshContactPortrait()", localThrowable.getLocalizedMessage());
      }
    }
    refreshAllData(false);
  }

  // 同步联系人签名
  private void syncChangeSignature(Presence[] paramArrayOfPresence)
  {
    Friend localContactModel = null;
    for (int i = 0; i < paramArrayOfPresence.length; i++) {
      LogUtlis.e("SyncChangeSignature====>", "mCurrentAccount===>" + this.accountState);
      localContactModel = this.contactCache.getContact(paramArrayOfPresence[i].account);
      if (localContactModel != null) {
        String oldSignature = localContactModel.tagText;
        localContactModel.tagText = UIHelper.parseSignature(paramArrayOfPresence[i].statusText);
        int accountid = LoginState.accountManager.accountModel.getId();
        Object[] arrayOfObject = { localContactModel.tagText, accountid, localContactModel.rawId };
        AppManagerSqlDao.getInstance()
            .executeUpdate("update ContactModel set accountremark=? where accountid=? and contact=?", arrayOfObject);
        LogUtlis.e("SyncChangeSignature====>", "mStatusNotifyListener===>" + this.statusNotifyListener);
        if (this.statusNotifyListener != null)
          this.statusNotifyListener.onStatusChanged(0);
      }
    }
    if (localContactModel != null) {
      int notifyFlag = paramArrayOfPresence[0].priority;
    }
    refreshAllData(false);
  }

  // 是否具有账号
  public static boolean hasAccount(String paramString)
  {
    // Side effect: LoginState.accountManager.accountModel is replaced by the query result, which is
    // null when no row matches contactname.
    boolean flag = false;
    try {
      String sql = "select * from AccountModel where contactname=?";
      String[] sqlarr = new String[] { paramString };
      AccountModel accountModel = (AccountModel) AppManagerSqlDao.getInstance().queryObject(sql, sqlarr, AccountModel.class);
      if (accountModel != null)
        flag = true;
      LoginState.accountManager.accountModel = accountModel;
      LogUtlis.e("hasAccount", Boolean.valueOf(flag));
    } catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=hasAccount()Thread", localThrowable.getLocalizedMessage());
    }
    return flag;
  }

  // 保存消息ID
  private static void saveMessageId(MessageModel msgModel, SysHistoryMessageModel msgSysModel)
  {
    try {
      String sql = "select * from MessageModel  where accountid=" + msgModel.getAccountid()
          + "  and contactname=? and date=" + msgModel.getDate();
      String[] sqlarr = new String[] { msgModel.getContactname() };
      msgSysModel.id = ((MessageModel) AppManagerSqlDao.getInstance().queryObject(sql, sqlarr, MessageModel.class)).getId();
      LogUtlis.e("msgModel.msgId===>", "===>" + msgSysModel.id);
    } catch (Throwable ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Removes both queues for the contact and discards their messages. Returns true if either
   * queue held at least one message; a null contactId returns false and changes nothing.
   */
  private boolean removePendingMessages(String contactId)
  {
    if (contactId == null)
    {
      return false;
    }
    boolean flag = false;

    synchronized (this.pendingMessages)
    {
      LinkedList list = (LinkedList) this.pendingMessages.remove(contactId);
      if (list != null && list.size() > 0)
        flag = true;
    }
    // This runs even when the first queue already set flag, so both queues are always removed and
    // neither one keeps messages for a contact that was refused.
    synchronized (this.unreadMessages)
    {
      LinkedList list = (LinkedList) this.unreadMessages.remove(contactId);
      if (list != null && list.size() > 0)
        flag = true;
    }
    return flag;
  }

  /**
   * Sends everything queued in unreadMessages for the contact; pendingMessages is left as it is.
   * The list is taken out under the lock and sent outside it, so new messages queued meanwhile
   * start a new list. The contact is created if needed and added to the recent list before
   * sending. Each long id becomes an int through its text, for example 42L becomes "42" and then
   * 42. A throw partway stops the loop, and the remaining messages are not put back, because the
   * list has already been removed.
   */
  private void sendUnsendMessages(String contactId)
  {
    if (contactId == null)
    {
      return;
    }
    try
    {
      LinkedList localLinkedList;
      synchronized (this.unreadMessages)
      {
        localLinkedList = (LinkedList) this.unreadMessages.remove(contactId);
      }
      if ((localLinkedList != null) && (localLinkedList.size() > 0))
      {
        Friend localContactModel = getOrCreateContact(contactId);
        this.recentContactMgr.add(localContactModel);

        for (Object localChatMessage : localLinkedList)
        {
          this.aliwwService.sendMessage(contactId, ((ChatMessage) localChatMessage).body,
              Integer.valueOf(String.valueOf(((ChatMessage) localChatMessage).id)).intValue());
        }

        if (this.messageListener != null)
          this.messageListener.onOnline();
      }
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=sendUnsendMessage()", localThrowable);
    }
  }

  // 是否有打开的群组消息
  public static boolean hasGroupSettingOpen()
  {
    // True if any tribe setting saved under the account contact + "groupsettingsave" equals "1".
    // An empty or missing store gives false.
    Map localSaveMap = Utils.getLocalSaveMap(AppManager.context, LoginState.accountManager.accountModel.getContact() + "groupsettingsave");
    if (localSaveMap != null && localSaveMap.size() > 0) {
      Iterator localIterator = localSaveMap.entrySet().iterator();
      while (localIterator.hasNext()) {
        Map.Entry localEntry = (Map.Entry) localIterator.next();
        if (((String) localEntry.getValue()).equals("1"))
          return true;
      }
    }
    return false;
  }

  /**
   * Acts only on a thread that exists and has been started.
   */
  public static void closeImageDownload()
  {
    if ((imageThread != null) && (imageThread.isStart))
    {
      imageThread.closeNowDownLoad();
    }
  }

  /**
   * True when a file transfer is not idle or imageThread still has items in sendQueue. With no
   * imageThread it returns false whatever the transfer state is. The check runs under a lock on
   * FileTransferSession.idle.
   */
  public static boolean hasPendingSendQueue()
  {
    boolean flag = false;
    if (imageThread != null) {
      synchronized (FileTransferSession.idle) {
        if ((!FileTransferSession.idle) || (imageThread.sendQueue.size() != 0))
          flag = true;
      }
    }
    return flag;
  }

  /**
   * Drops the queued, not yet sent messages with this text for the contact (the chat screen's
   * delete).
   */
  public final void removeMessage(String contactId, String body)
  {
    HashMap[] queues = { this.pendingMessages, this.unreadMessages };
    // Both maps are searched, and every queued message whose body equals the text is removed, so
    // two identical texts both go. An emptied list stays in its map, and removePendingMessages
    // later returns false for it, because it only counts non-empty lists.
    for (int q = 0; q < queues.length; q++) {
      synchronized (queues[q]) {
        LinkedList queued = (LinkedList) queues[q].get(contactId);
        if (queued == null)
          continue;
        for (Iterator it = queued.iterator(); it.hasNext();) {
          if (((ChatMessage) it.next()).body.equals(body))
            it.remove();
        }
      }
    }
  }

  /**
   * Ends this account's connection (doOffline) but keeps the manager, e.g. after a network error.
   */
  public final void closeSession()
  {
    doOffline();
  }

  /**
   * Sets loginStatus to 3, then resets and drops aliwwService. When this is the registered
   * manager, refreshAllData(true) and refreshAllPlugsData then do nothing, because they require a
   * service, until reloadAliwwService creates a new one. The account status returns to the
   * default, and all notifications are replaced by one offline notification.
   */
  private void doOffline()
  {
    LogUtlis.d("AccountManager", "DoOffline");

    try
    {
      this.loginStatus = 3;
      if (this.aliwwService != null) {
        this.aliwwService.resetPendingState();
        this.aliwwService = null;
      }

      if (this.accountState != null) {
        this.accountState.status = Status.defaultStatus;
      }

      NotifyManager.cancelAllNotifications();
      NotifyManager.showNotification(R.drawable.avatar_s_offline,
          AppManager.context.getString(R.string.strAliwwTitle),
          AppManager.context.getString(R.string.strNotifyInAliwwInfo));
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=DoOffline()", localThrowable);
    }
  }

  /**
   * Safe to call with nothing scheduled. The future is cancelled before the executor is shut down,
   * and both are set to null so that a second call does nothing.
   */
  static void cancelCheckSendInfo()
  {
    if (checkSendInfoFuture != null) {
      checkSendInfoFuture.cancel(true);
      checkSendInfoFuture = null;
    }
    if (checkSendInfoExecutor != null) {
      checkSendInfoExecutor.shutdown();
      checkSendInfoExecutor = null;
    }
  }

  /**
   * Builds one AliHashMap entry per cached contact, under the key "user", while holding the
   * contactCache lock, so the cache cannot change during the copy. The list is filled after the
   * adapter has been built, and entries follow the iteration order of the cache map.
   */
  public final ContactListAdapter createContactListAdapter(Context paramContext, ExpandableListView paramExpandableListView, View paramView)
  {
    ArrayList localArrayList = new ArrayList();
    ContactListAdapter localContactListAdapter = new ContactListAdapter(paramContext, localArrayList, paramExpandableListView, paramView);

    synchronized (this.contactCache) {
      Iterator localIterator = this.contactCache.getContacts().entrySet().iterator();
      while (localIterator.hasNext()) {
        Map.Entry localEntry = (Map.Entry) localIterator.next();
        Map localObjectMap = new AliHashMap();
        Friend localContactModel = (Friend) localEntry.getValue();
        localContactModel.getDisplayPinyin();
        localContactModel.getNickPinyin();
        localObjectMap.put("user", localContactModel);
        localArrayList.add(localObjectMap);
      }
      return localContactListAdapter;
    }
  }

  /**
   * Reuses the cached Friend for the id, or creates and caches one, then overwrites group, remark,
   * old group, unread count, status and tagText from the server Contact on every call. It returns
   * null only when the first lookup throws.
   */
  public final Friend parseContactModel(Contact paramContact)
  {
    Friend localContactModel = null;
    try
    {
      localContactModel = this.contactCache.getContact(paramContact.getContactId());

      if (localContactModel == null) {
        localContactModel = new Friend(paramContact.getContactId(), paramContact.getDisplayName());
        this.contactCache.addContact(localContactModel);
      }

      localContactModel.groupId = paramContact.getGroupId();
      localContactModel.remark = paramContact.getExtra();
      localContactModel.oldGroupId = paramContact.getOldGroupId();
      localContactModel.count = paramContact.getUnreadCount();
      localContactModel.status = Status.findById(paramContact.getStatus());
      localContactModel.tagText = paramContact.remark;
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=ParseContactModel()Thread", localThrowable.getLocalizedMessage());
    }
    return localContactModel;
  }

  public final void clearLoadSetCallBackListener()
  {
    this.loadSetCallBackListener = null;
  }

  /**
   * Values outside 0..2 become 0: 5 and -1 both store 0, and 2 stores 2. The value is written to
   * accountState and settings; accountState must not be null, because nothing here catches.
   */
  public final void setVerifyType(int verifyType)
  {
    this.accountState.verifyType = verifyType < 0 || verifyType >= 3 ? 0 : verifyType;
    this.settings.setVerifyType(this.accountState.verifyType);
  }

  /**
   * Does nothing when the type has not changed. When showCode is 1, a toast names the new type,
   * using its entry in verify_type_strings; the index is checked against the array, so an unknown
   * type gives no toast.
   */
  public final void handleChangeVerifyStatus(int showCode, int verifyType)
  {
    try {
      LogUtlis.d("AccountManager", "handleChangeVerifyStatus");
      if (this.accountState.verifyType != verifyType)
      {
        this.accountState.verifyType = verifyType;

        if (this.statusNotifyListener != null)
          this.statusNotifyListener.onStatusChanged(verifyType);

        this.settings.setVerifyType(verifyType);

        if (showCode == 1) {
          String[] str = AppManager.context.getResources().getStringArray(R.array.verify_type_strings);
          if ((str != null) && (verifyType < str.length) && (verifyType >= 0)) {
            NotifyManager.showToast(String.format(AppManager.context.getString(R.string.My_Info_Sign_Change_Error_Text), str[verifyType]));
          }
        }
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handleChangeVerifyStatus()", localThrowable.getLocalizedMessage());
    }
  }

  // 处理登录状态
  public final void handleLoginStatus(int errorCode, String errorMessage)
  {
    LogUtlis.d("AccountManager", "handleLoginStatus");
    try
    {
      if (errorCode == 0)
      {
        LogUtlis.d("loginSetup ", "code" + errorCode);
        this.loginStatus = 1;
        LogUtlis.e("loginSetup", "mLoginedStatus" + this.loginStatus);
        LoginState.isForcedOffline = false;
        WakeLock.acquireCpuWakeLock(AppManager.context);
      }
      else if (errorCode == 13)
      {
        LoginState.isForcedOffline = false;
      }
      else if (errorCode == 15)
      {
        LoginState.isForcedOffline = false;

        if (this.loginStatusListener != null)
        {
          this.loginStatusListener.onLoginFailed("亲，网络连接出现异常!", -1);
        }
      }
      else
      {
        LogUtlis.d("handleLoginStatus", errorMessage);

        doOffline();

        if (this.loginStatusListener != null)
        {
          this.loginStatusListener.onLoginFailed(errorMessage, errorCode);
        }

        this.loginStatusListener = null;
        this.offlineListener = null;
        this.dataRefreshListeners[0] = null;
        this.dataRefreshListeners[1] = null;
        this.dataRefreshListeners[2] = null;
        this.dataRefreshListeners[3] = null;
        this.dataRefreshListeners[4] = null;
        this.messageListener = null;
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handleLoginStatus()", localThrowable.getLocalizedMessage());
    }
  }

  // 设置群组消息
  public final void handleGroupSetting(int errorCode, GroupBean bean)
  {
    LogUtlis.e("handleGroupSetting", "state" + errorCode);
    LogUtlis.e("handleGroupSetting", "bean.getEnable()" + (bean != null ? bean.getEnable() : null));
    if ((bean != null) && (errorCode == 0))
    {
      List li = bean.getTribeIds();

      LogUtlis.e("handleGroupSetting", "li.size()" + li.size());
      for (int i = 0; i < li.size(); i++)
      {
        LogUtlis.e("handleGroupSetting", "liid=>" + (String) li.get(i));
        Utils.setLocalSave(AppManager.context, this.accountModel.getContact() + "groupsettingsave",
            (String) li.get(i), String.valueOf(bean.getEnable()));
        this.tribeManager.setTribeOnOff((String) li.get(i), bean.getEnable());
      }

      // Account id read through LoginState.accountManager, with 0 when it has no accountModel.
      int accountId = LoginState.accountManager.accountModel != null
          ? LoginState.accountManager.accountModel.getId().intValue() : 0;
      int saveState;
      if (hasGroupSettingOpen())
      {
        LoginState.isTribeOpen = true;
        LoginState.accountManager.accountModel.setIsgroupopen(true);
        saveState = 1;
      }
      else
      {
        LoginState.isTribeOpen = false;
        LoginState.accountManager.accountModel.setIsgroupopen(false);
        saveState = 0;
      }

      AppManagerSqlDao.getInstance().executeUpdate(
          "update AccountModel set isgroupopen = ? where id = ? ",
          new Object[] { Integer.valueOf(saveState), Integer.valueOf(accountId) });
    }

    if (this.itemActionListener != null) {
      this.itemActionListener.onItemAction(errorCode, bean);
    }
    refreshAllData(false);
  }

  /**
   * Gets or creates the contact, puts it into groupid both in the group manager and in the
   * database, and refreshes at once. A null name does nothing.
   */
  public final void handleAddContactForData(long groupid, String contactname)
  {
    try {
      LogUtlis.d("AccountManager", "handleAddContactForData");

      if (contactname != null) {
        Friend localContactModel = getOrCreateContact(contactname);

        localContactModel.groupId = groupid;
        LogUtlis.i("info", "contactModelgroupId*************" + localContactModel.groupId);

        this.groupManager.addContact(localContactModel, true);

        ContactListManager.addContactToDb(localContactModel);

        refreshAllData(true);
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handleAddContactForData()", localThrowable);
    }
  }

  /**
   * keepContact true keeps the Friend in contactCache (and is passed on to deleteContactFromDb),
   * so handleAddBlackForData can move the same object into the black list. With false the contact
   * is also dropped from the cache.
   */
  public final void handleRemoveContactForData(long groupId, String contactname, boolean keepContact)
  {
    LogUtlis.d("AccountManager", "handleRemoveContactForData");
    if (contactname != null) {
      try {
        this.groupManager.removeContactFromGroup(groupId, contactname, true);
        ContactListManager.deleteContactFromDb(contactname, keepContact);
        if (!keepContact && this.contactCache.getContact(contactname) != null) {
          this.contactCache.removeContact(contactname);
        }
        refreshAllData(true);
      }
      catch (Throwable localThrowable) {
        LogUtlis.e("AccountManagerError=handleRemoveContactForData()", localThrowable);
      }
    }
  }

  public final void setContactMessageListener(MessageListener2 paramMessageListener2) {
    this.contactMessageListener = paramMessageListener2;
  }

  public final void setStringCallback(StringCallback paramStringCallback) {
    this.stringCallback = paramStringCallback;
  }

  public final void setItemActionListener(OnItemActionListener paramOnItemActionListener) {
    this.itemActionListener = paramOnItemActionListener;
  }

  public final void setContactInfoListener(ContactInfoListener paramContactInfoListener) {
    this.contactInfoListener = paramContactInfoListener;
  }

  /**
   * Indexes outside 0..4 are ignored, and passing null empties a slot.
   */
  public final void setDataRefreshListener(DataRefreshListener paramDataRefreshListener, int paramInt)
  {
    if ((paramInt >= 0) && (paramInt < 5))
      this.dataRefreshListeners[paramInt] = paramDataRefreshListener;
  }

  /**
   * Logs the listener's class name, or that it was cleared, before storing it.
   */
  public final void setLoginStatusListener(LoginStatusListener paramLoginStatusListener)
  {
    if (paramLoginStatusListener == null)
    {
      LogUtlis.d("AccountManager", "set LoginStatusListener null");
    }
    else
    {
      LogUtlis.d("AccountManager", "set LoginStatusListener" + paramLoginStatusListener.getClass().getName());
    }
    this.loginStatusListener = paramLoginStatusListener;
  }

  public final void setMessageListener(MessageListener paramMessageListener) {
    this.messageListener = paramMessageListener;
  }

  public final void setOfflineListener(OfflineListener paramOfflineListener) {
    if (paramOfflineListener == null)
    {
      LogUtlis.d("AccountManager", "Set mOfflineListener = null");
    }
    else
    {
      LogUtlis.d("AccountManager", "Set mOfflineListener = " + paramOfflineListener.getClass().getName());
    }
    this.offlineListener = paramOfflineListener;
  }

  public final void setRevEvaInfoListener(OnRevEvaInfoListenter paramOnRevEvaInfoListenter) {
    this.revEvaInfoListener = paramOnRevEvaInfoListenter;
  }

  public final void setUpdateOrderDataRefreshListener(OnUpdateOrderDataRefreshListener paramOnUpdateOrderDataRefreshListener)
  {
    this.updateOrderDataRefreshListener = paramOnUpdateOrderDataRefreshListener;
  }

  /**
   * Indexes outside 0..1 are ignored.
   */
  public final void setPlugDataRefreshListener(PlugDataRefreshListener paramPlugDataRefreshListener, int paramInt)
  {
    if ((paramInt >= 0) && (paramInt < 2))
      this.plugDataRefreshListeners[paramInt] = paramPlugDataRefreshListener;
  }

  public final void setStatusNotifyListener(StatusNotifyListener paramStatusNotifyListener)
  {
    this.statusNotifyListener = paramStatusNotifyListener;
  }

  public final void setTribeMessageListener(TribeMessageListener paramTribeMessageListener)
  {
    this.tribeMessageListener = paramTribeMessageListener;
  }

  // 添加联系人需要验证
  public final void handleAddContactVerify(SysHistoryMessageModel msgSysModel)
  {
    LogUtlis.d("AccountManager", "handleAddContactVerify");

    if (this.opContactListener != null) {
      this.opContactListener.onAddContactVerify();
    }

    if (NotifyManager.context != null) {
      refreshAllData(false);
      msgSysModel.showDialog(NotifyManager.context);
    } else {
      handleSystemMessageNotify(msgSysModel);
    }
  }

  /**
   * cm2.content carries the tribe id. A tribe with no saved setting, or with "0" saved, is ignored
   * entirely: no unread count, no listener, no sound. The unread count goes up unless the group
   * chat screen is active on this tribe. The live listener gets the message whenever that screen
   * instance shows this tribe, active or not. Sound follows the group sound setting, vibration
   * follows the vibrate setting, and both share the 2000 ms throttle with contact messages.
   */
  public final void handleRecvTribeMsg(ChatMessage2 cm2)
  {
    LogUtlis.d("AccountManager", "handleRecvTribeMsg");
    if (cm2 != null) {
      try
      {
        String localGroupSetting = Utils.getLocalSave(AppManager.context,
            LoginState.accountManager.accountModel.getContact() + "groupsettingsave", cm2.content);
        if ((localGroupSetting != null) && (!localGroupSetting.equals("0"))) {

          LogUtlis.e("GroupTalkingActivity.historyGroupTalkingActivity==>", "====>" + GroupTalkingActivity.m_instance);

          if ((GroupTalkingActivity.m_instance == null)
              || (!GroupTalkingActivity.m_instance.isActive)
              || (!GroupTalkingActivity.m_instance.tribeId.equals(cm2.content))) {
            this.tribeManager.incrementUnread(cm2.content);
          }

          if ((this.tribeMessageListener != null) && (GroupTalkingActivity.m_instance != null)
              && (GroupTalkingActivity.m_instance.tribeId.equals(cm2.content))) {
            this.tribeMessageListener.onRealTimeMessage(cm2);
          }
          long t = System.currentTimeMillis();
          if (t - this.lastMessageNotifyTime > 2000L) {
            this.lastMessageNotifyTime = t;
            if (LoginState.accountManager.accountModel.getGroupmessagesoundstate()) {
              VolumeHelper.playSoundEffect(4);
            }
            if (LoginState.accountManager.accountModel.getIsviberate()) {
              UIHelper.vibrate();
            }
          }
          refreshAllData(false);
        }
      }
      catch (Throwable localThrowable) {
        LogUtlis.e("AccountManagerError=handleRecvTribeMsg()", localThrowable);
      }
    }
  }

  public final void setLoadOrdersListener(OnLoadOrdersListener paramOnLoadOrdersListener)
  {
    this.loadOrdersListener = paramOnLoadOrdersListener;
  }

  /**
   * Goes offline in both branches; the listener, when set, is told only after doOffline has run.
   */
  public final void handleForcedisconnect(Object value)
  {
    try
    {
      LogUtlis.d("AccountManager", "handleForcedisconnect");
      if (this.offlineListener != null) {
        doOffline();
        this.offlineListener.onForceDisconnect(value);
      } else {
        LogUtlis.e("AccountManager", "handleForcedisconnect no OfflineListener");
        doOffline();
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handleForcedisconnect()", localThrowable.getLocalizedMessage());
    }
  }

  /**
   * Acts only on a cached, black-listed contact. It clears blacklisted first, then restores the
   * contact to oldGroupId (its original group) through handleAddContactForData.
   */
  public final void handleRemoveBlackForData(String contactname)
  {
    try
    {
      LogUtlis.d("AccountManager", "handleRemoveBlackForData");
      Friend localContactModel = this.contactCache.getContact(contactname);
      if (localContactModel != null && localContactModel.blacklisted) {
        localContactModel.blacklisted = false;
        // The contact is taken out of the black-list front section, and its row is deleted with
        // keepContact true, before handleAddContactForData writes it back under oldGroupId.
        this.groupManager.removeFrontContact(contactname);
        ContactListManager.deleteContactFromDb(contactname, true);
        LogUtlis.i("info", localContactModel.oldGroupId + "=======回到原地方==========>" + localContactModel.rawId);
        handleAddContactForData(localContactModel.oldGroupId, localContactModel.rawId);
        this.contactCache.addContact(localContactModel);
        refreshAllData(true);
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handleRemoveBlackForData()", localThrowable.getLocalizedMessage());
    }
  }

  /**
   * The status listener receives showCode, and the toast text comes from
   * NotifyManager.getBlackText.
   */
  public final void handleAddBlackStatus(String userId, int showCode)
  {
    try {
      LogUtlis.d("AccountManager", "handleAddBlackStatus");
      if (this.statusNotifyListener != null) {
        this.statusNotifyListener.onStatusChanged(showCode);
      }

      NotifyManager.showToast(NotifyManager.getBlackText(userId, showCode));
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handleAddBlackStatus()", localThrowable);
    }
  }

  /**
   * Return code 0 means success: the listener's success callback runs and the messages queued in
   * unreadMessages are sent. Code 1 calls the failure callback. Every non-zero code, 1 or any
   * other, discards both queues, but codes other than 0 and 1 reach no listener. The toast is
   * shown in every case.
   */
  public final void handleAddContactStatus(String userId, int returnCode, int errorCode, String errorString)
  {
    try {
      LogUtlis.d("AccountManager", "handleAddContactStatus");
      if (this.opContactListener != null)
      {
        if (returnCode == 0)
          this.opContactListener.onAddContactSuccess();
        else if (returnCode == 1) {
          LoginErrorParse.getErrorText(errorCode);
          this.opContactListener.onAddContactFailed();
        }
      }

      NotifyManager.showToast(NotifyManager.getAddContactText(userId, returnCode, errorCode, errorString));

      if (returnCode == 0)
        sendUnsendMessages(userId);
      else
        removePendingMessages(userId);
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handleAddContactStatus()", localThrowable);
    }
  }

  /**
   * The status listener receives showCode, and the toast text comes from
   * NotifyManager.getMoveGroupText.
   */
  public final void handleMoveGroupStatus(String userId, int showCode, long groupId)
  {
    LogUtlis.d("AccountManager", "handleMoveGroupStatus");
    try {
      if (this.statusNotifyListener != null) {
        this.statusNotifyListener.onStatusChanged(showCode);
      }

      NotifyManager.showToast(NotifyManager.getMoveGroupText(userId, showCode, groupId));
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handleMoveGroupStatus()", localThrowable);
    }
  }

  /**
   * Messages from a contact in the black group (-11) are dropped after the contact has been looked
   * up or created. When the chat screen is not open and resumed for this contact, the group count
   * and the contact's count go up (for example 2 to 3), the recent list gets the new count, and a
   * notification appears. The contact moves to the top only while being chatted with and not
   * black-listed. The live listener gets the message whenever the chat screen instance shows this
   * contact, even when paused.
   */
  public final void handleRecvContactMsg(String contactId, ChatMessage chatMessage)
  {
    try {
      LogUtlis.e("handleMessage====>", "contctId===>" + contactId);
      if ((contactId != null) && (chatMessage != null)) {
        Friend localContactModel = getOrCreateContact(contactId);
        if (localContactModel.groupId == -11L) {
          LogUtlis.e("handleMessage====>", "contactModel.groupId == GroupModel.BLACK_GROUP_ID");
        } else {
          LogUtlis.e("handleMessage====>", "contctId1===>" + contactId);
          localContactModel.remark = chatMessage.body;

          LogUtlis.e("handleMessage====>", "contctId2===>" + contactId);

          // 当前正在与该联系人聊天
          boolean isTalking = true;
          if ((FriendTalkingActivity.instance == null)
              || (!FriendTalkingActivity.instance.contactId.equals(contactId))
              || (!FriendTalkingActivity.instance.resumed))
          {
            this.groupManager.incrementGroupCount(localContactModel.groupId);
            localContactModel.count++;
            LogUtlis.e("未回复数====>", "未回复数====>加" + localContactModel.count);
            LoginState.accountManager.recentContactMgr.updateUnread(localContactModel.rawId, localContactModel.count);
            Settings.isSupported();
            NotifyManager.showMessageNotify(localContactModel, chatMessage);
            isTalking = false;
          }

          if ((!localContactModel.blacklisted) && (isTalking)) {
            LoginState.accountManager.recentContactMgr.moveToTop(contactId);
          }

          if ((FriendTalkingActivity.instance != null) && (this.messageListener != null)
              && (FriendTalkingActivity.instance.contactId.equals(contactId))) {
            this.messageListener.onRecvRealTimeMessage(chatMessage);
          }
          long t = System.currentTimeMillis();
          if (t - this.lastMessageNotifyTime > 2000L) {
            this.lastMessageNotifyTime = t;

            // The sound needs both the message sound setting and getIsmute to be true, while
            // vibration depends only on the vibrate setting.
            if (LoginState.accountManager.accountModel.getMessagesoundstate()
                && LoginState.accountManager.accountModel.getIsmute()) {
              VolumeHelper.playSoundEffect(2);
            }
            if (LoginState.accountManager.accountModel.getIsviberate()) {
              UIHelper.vibrate();
            }
          }
          refreshAllData(false);
        }
      } else {
        LogUtlis.e("handleMessage====>", "contctId == null || msgModel == null");
      }
    } catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handleRecvContactMsg()", localThrowable);
    }
  }

  /**
   * The server send happens before the local echo. The echo uses msgType 1, sendTime 0 and the
   * current time as serverTime.
   */
  public final void sendTribeMessage(String tribeId, String body)
  {
    this.aliwwService.sendTextMessage(tribeId, body);
    Date localDate = new Date();
    ChatMessage2 message2 = new ChatMessage2();
    message2.content = tribeId;
    message2.readState = 0;
    message2.sendTime = 0L;
    message2.contentType = 0;
    message2.sender = LoginState.accountManager.accountModel.getContact();
    message2.msgType = 1;
    message2.title = body;
    message2.serverTime = localDate.getTime();
    if (this.tribeMessageListener != null)
      this.tribeMessageListener.onSentMessage(message2);
  }

  // 处理联系人信息
  public final void handleContactInfo(String user, Map map, int showCode)
  {
    try
    {
      List profiles = ProfileStore.getInstance().buildProfileItems(map, user);

      for (int i = 0; i < profiles.size(); ++i) {
        ProfileItem item = (ProfileItem) profiles.get(i);
        LogUtlis.e("GetUserUDBProfileRspBean", "key=>" + item.getKey() + "valuse=>" + item.getValue());
      }

      String type = showCode == 0 ? user : "error";
      if (this.contactInfoListener != null)
        this.contactInfoListener.onContactInfoChanged(type);
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handleContactInfo()", localThrowable);
    }
  }

  /**
   * The contact leaves the stranger group (-1111) and its row goes through deleteContactFromDb
   * with keepContact, but the Friend stays cached with groupId -11111. That is neither the black
   * id nor the stranger id, so isContactValid returns true for it afterwards.
   */
  public final void handleRemoveStrangerForData(String contactname, boolean keepContact)
  {
    LogUtlis.d("AccountManager", "handleRemoveStrangerForData");
    if (contactname != null) {
      try {
        this.groupManager.removeContactFromGroup(-1111L, contactname, true);
        ContactListManager.deleteContactFromDb(contactname, keepContact);
        Friend localContactModel = this.contactCache.getContact(contactname);
        if (localContactModel != null) {
          localContactModel.groupId = -11111L;
        }
        refreshAllData(true);
      }
      catch (Throwable localThrowable) {
        LogUtlis.e("AccountManagerError=handleRemoveStrangerForData()", localThrowable);
      }
    }
  }

  /**
   * Does nothing when LoginState.accountManager or listData is null. Otherwise it rebuilds from
   * scratch: messageList is cleared under the tribeManager lock, then tribeCache is cleared,
   * before new entries are added. An empty list still clears both and marks the list as loaded.
   */
  public final void handleTribeListData(List listData)
  {
    try {
      if ((LoginState.accountManager != null) && (listData != null)) {
        ModelDispatcher localTribeManager = this.tribeManager;
        synchronized (localTribeManager) {
          localTribeManager.messageList.clear();
        }

        this.tribeCache.clear();

        LogUtlis.e("handleTribeListData===>", "tribes===>" + listData.size());

        if (listData.size() > 0)
        {
          for (Tribe tribeModel : (List<Tribe>) listData) {
            ContactInfo localContactInfo = toTribeModel(tribeModel);
            this.tribeManager.addTribeEntry(localContactInfo);
            this.tribeCache.addTribe(localContactInfo);
          }
        }

        this.tribeListLoaded = 1;

        // Flushes only once afterLogin has run; a tribe list that arrives earlier relies on the
        // flush inside afterLogin.
        if (this.loginStatus == 2) {
          this.aliwwService.flushPendingMessages();
        }

        refreshAllData(false);
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handleTribeListData()", localThrowable);
    }
  }

  /**
   * Works only when the account accepts system messages. The message is stored as a systemmsg row
   * with the system body, and its id is then read back by saveMessageId, which needs the row to
   * exist first. The notification follows, and slot 2 is refreshed with 3.
   */
  public final void handlerSubscribeMsg(MessageModel msgModel, SysHistoryMessageModel msgSysModel)
  {
    LogUtlis.d("AccountManager", "handlerSubscribeMsg");
    try
    {
      if ((LoginState.accountManager != null) && LoginState.accountManager.accountModel.getAcceptsysmsg())
      {
        msgModel.setAccountid(LoginState.accountManager.accountModel.getId());
        msgModel.setContactname("systemmsg");
        msgModel.setBody(msgSysModel.body);
        AppManagerSqlDao.getInstance().replaceInfo("MessageModel", msgModel, Integer.valueOf(-1));

        saveMessageId(msgModel, msgSysModel);

        handleSystemMessageNotify(msgSysModel);

        if (this.dataRefreshListeners[2] != null)
          this.dataRefreshListeners[2].onDataRefresh(3);
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handlerSubscribeMsg()", localThrowable);
    }
  }

  /**
   * With flag true, the five slots are called with 0 at once, on the caller's thread, but only
   * while LoginState.accountManager has a service; after doOffline that path does nothing. With
   * flag false, one AccountRefreshRunnable is posted to the main thread 1000 ms later unless one
   * is already pending, so three quick calls give a single post.
   */
  public final void refreshAllData(boolean flag)
  {
    try {
      if (flag) {
        if ((LoginState.accountManager != null) && (LoginState.accountManager.aliwwService != null)) {
          if (this.dataRefreshListeners[0] != null) {
            this.dataRefreshListeners[0].onDataRefresh(0);
          }
          if (this.dataRefreshListeners[1] != null) {
            this.dataRefreshListeners[1].onDataRefresh(0);
          }
          if (this.dataRefreshListeners[2] != null) {
            this.dataRefreshListeners[2].onDataRefresh(0);
          }
          if (this.dataRefreshListeners[3] != null) {
            this.dataRefreshListeners[3].onDataRefresh(0);
          }
          if (this.dataRefreshListeners[4] != null)
            this.dataRefreshListeners[4].onDataRefresh(0);
        }
      }
      else if (!this.refreshPending) {
        this.refreshPending = true;
        this.handler.postDelayed(new AccountRefreshRunnable(this), 1000L);
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=refreshAllData()", localThrowable);
    }
  }

  // 处理联系人状态、签名、头像的同步
  public final void handleContactStatus(Presence[] paramArrayOfPresence)
  {
    Status newStatus = null;
    LogUtlis.d("AccountManager", "hanldleContactStatus");
    try {
      if ((paramArrayOfPresence != null) && (paramArrayOfPresence.length > 0)) {
        byte type = paramArrayOfPresence[0].clientType;

        if (type == 0) {
          try {
            Friend onlineContact = null;
            for (int j = 0; j < paramArrayOfPresence.length; j++) {
              Friend localContactModel = this.contactCache.getContact(paramArrayOfPresence[j].account);
              if (localContactModel != null) {
                Status localStatus = Status.findById(paramArrayOfPresence[j].state);

                if ((localContactModel.status.group != localStatus.group)
                    && (localStatus.group == 1)) {
                  onlineContact = localContactModel;
                  newStatus = localStatus;
                }

                Status oldStatus = localContactModel.status;
                Region localGroupModel = this.itemCache.getById(localContactModel.groupId);
                // The difference given by Status.compareGroup is added to the group's current
                // count, which keeps the per-group count in step with the move.
                int k = Status.compareGroup(oldStatus, localStatus);
                if (localGroupModel != null) {
                  localGroupModel.current = k + localGroupModel.current;
                }
                this.groupManager.moveContact(localContactModel, localStatus);
                if (this.statusNotifyListener != null) {
                  this.statusNotifyListener.onStatusChanged(paramArrayOfPresence[j].state);
                }
              } else {
                LogUtlis.d("SyncChangeStatus", "User Not Found");
              }
            }

            // The online alert needs the contact online-offline setting, a contact that came
            // online, priority 1 on the first presence, and 2000 ms since the last such alert. The
            // sound follows settings, and the toast is skipped for black-listed contacts.
            if (LoginState.accountManager.accountModel.getContactonlineoffline() && (onlineContact != null)
                && (paramArrayOfPresence[0].priority == 1)) {
              long t = System.currentTimeMillis();
              // 两秒内只提示一次上线
              if (t - this.lastOnlineNotifyTime > 2000L) {
                this.lastOnlineNotifyTime = t;

                if (this.settings.isSoundNoticeEnabled()) {
                  VolumeHelper.playSoundEffect(3);
                }

                if (!onlineContact.blacklisted) {
                  LogUtlis.i("info", "name1============>" + onlineContact.getDisplayName());
                  LogUtlis.i("info", "name2============>" + newStatus.label);
                  String str = newStatus.label;
                  // A label equal to 在线 gives the name followed by 上线了; any other label is
                  // appended to the name as it is.
                  if ((str != null) && (str.equals("在线")))
                    NotifyManager.showToast(onlineContact.getDisplayName() + "上线了");
                  else {
                    NotifyManager.showToast(onlineContact.getDisplayName() + str);
                  }
                }
              }
            }
            refreshAllData(false);
            return;
          } catch (Throwable localThrowable) {
            LogUtlis.e("AccountManagerError=SyncChangeStatus()", localThrowable);
          }
        }
        else if (type == 1)
          syncChangeSignature(paramArrayOfPresence);
        else if (type == 2)
          refreshContactPortraits(paramArrayOfPresence);
      }
    } catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=hanldleContactStatus()Thread", localThrowable.getLocalizedMessage());
    }
  }

  // 黑名单中的联系人仍在发消息
  public final boolean handleBlackContactMsg(Friend paramContactModel)
  {
    if (removePendingMessages(paramContactModel.rawId))
    {
      NotifyManager.showSendErrorNotify(paramContactModel, R.string.TErrorForTalkWithBlack);
    }
    return false;
  }

  /**
   * Needs aliwwService, with its connection, to be non-null; nothing catches here, so it must run
   * after the constructor or reloadAliwwService and before doOffline.
   */
  public final void initManagers()
  {
    this.serviceHolder = new ServiceHolder(this.aliwwService.connection);
    this.talkingContactMgr = new TalkingContactMgr(this.aliwwService.connection, this);
    this.recentContactMgr = new RecentContactMgr(this.aliwwService.connection, this);
  }

  /**
   * Writes straight into accountState, which must be set.
   */
  public final void setUnreadCount(int count)
  {
    this.accountState.unreadCount = count;
  }

  /**
   * Passes the version error's text and code to the login listener's onLoginChanged.
   */
  public final void handleErrorVersion(int showCode, String msg)
  {
    LogUtlis.d("AccountManager", "handleErrorVersion");
    try
    {
      if (this.loginStatusListener != null) {
        this.loginStatusListener.onLoginChanged(msg, showCode);
      }
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handleErrorVersion()", localThrowable.getLocalizedMessage());
    }
  }

  /**
   * A contact that is already black-listed is left unchanged. Order matters here: unread is
   * cleared while groupId still names the original group, the contact is removed from that group
   * with keepContact true, and the group is saved in oldGroupId before groupId becomes -11, so
   * handleRemoveBlackForData can restore it.
   */
  public final void handleAddBlackForData(String contactname)
  {
    try
    {
      LogUtlis.d("AccountManager", "handleAddBlackForData");
      Friend localContactModel = this.contactCache.getContact(contactname);
      if (localContactModel != null) {
        if (localContactModel.blacklisted) {
          return;
        }
      } else {
        localContactModel = new Friend(contactname);
        this.contactCache.addContact(localContactModel);
      }
      localContactModel.blacklisted = true;
      resetUnreadForContact(contactname);
      LogUtlis.i("info", localContactModel.groupId + "=====原来的======" + contactname);
      handleRemoveContactForData(localContactModel.groupId, contactname, true);
      localContactModel.oldGroupId = localContactModel.groupId;
      localContactModel.groupId = -11L;
      this.groupManager.addContactToFront(localContactModel, true);
      LogUtlis.e("handleAddBlackForData====>增加到黑名单", "contactModel===>" + localContactModel.lastActive);
      ContactListManager.addContactToDb(localContactModel);
      this.contactCache.addContact(localContactModel);
      refreshAllData(true);
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handleAddBlackForData()", localThrowable.getLocalizedMessage());
    }
  }

  /**
   * The status listener receives showCode, and the toast text comes from
   * NotifyManager.getRemoveBlackText.
   */
  public final void handleRemoveBlackStatus(String userId, int showCode)
  {
    LogUtlis.d("AccountManager", "handleRemoveBlackStatus");
    try
    {
      if (this.statusNotifyListener != null) {
        this.statusNotifyListener.onStatusChanged(showCode);
      }

      NotifyManager.showToast(NotifyManager.getRemoveBlackText(userId, showCode));
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handleRemoveBlackStatus()", localThrowable);
    }
  }

  public final void handleSendMessageResult(MessageModel messageModel)
  {
    if (this.contactMessageListener != null)
      this.contactMessageListener.onMessageSent(messageModel);
  }

  // 别人请求添加我为好友
  public final void handleBeAddedContactVerify(MessageModel messageModel, SysHistoryMessageModel msgSysModel)
  {
    LogUtlis.d("AccountManager", "handleBeAddedContactVerify");

    messageModel.setAccountid(LoginState.accountManager.accountModel.getId());
    messageModel.setRemark(messageModel.getContactname());
    messageModel.setContactname("systemmsg");
    messageModel.setBody(msgSysModel.body);
    messageModel.setTitle("好友验证");
    messageModel.setDate(new Date().getTime());

    AppManagerSqlDao.getInstance().replaceInfo("MessageModel", messageModel, Integer.valueOf(-1));

    handleSystemMessageNotify(msgSysModel);

    if (this.dataRefreshListeners[2] != null)
      this.dataRefreshListeners[2].onDataRefresh(3);
  }

  /**
   * Prefers the offline listener and falls back to the ListTabActivity instance; with neither one
   * present nothing happens.
   */
  public final void handleRelogin(boolean flag)
  {
    LogUtlis.d("AccountManager", "handleRelogin");
    try
    {
      if (this.offlineListener != null)
        this.offlineListener.onRelogin(flag);
      else if (ListTabActivity.instance != null)
        ListTabActivity.instance.onRelogin(flag);
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handleRelogin()", localThrowable);
    }
  }

  /**
   * Returns false only for a null argument. The message row is written first, and its row id,
   * passed through Integer.valueOf, becomes the send id. While not logged in the row is only
   * stored, with unread 2, so that it is later marked failed and can be sent again.
   */
  public final boolean sendMessage(String contName, String message)
  {
    boolean flag = false;
    if ((contName == null) || (message == null))
      return flag;

    LogUtlis.e("sendMessage", "send2'");

    MessageModel msg = new MessageModel(message);
    msg.setContactname(contName);
    msg.setAccountid(LoginState.accountManager.accountModel.getId());
    msg.setDate(new Date().getTime());
    msg.setType(0);
    msg.setUnread(2);
    Long messageID = AppManagerSqlDao.getInstance().replaceRowId("MessageModel", msg, Integer.valueOf(-1));
    LogUtlis.e("save==db", "2xx" + messageID);
    if (this.loginStatus == 2) {
      flag = sendMessageToContact(contName, message, Integer.valueOf("" + messageID).intValue());
    }
    else {
      flag = true;
    }
    return flag;
  }

  /**
   * Uses the same guard as refreshAllData(true): both plugin slots are called only while the
   * registered manager has a service.
   */
  public final void refreshAllPlugsData()
  {
    try {
      if ((LoginState.accountManager != null) && (LoginState.accountManager.aliwwService != null))
      {
        if (this.plugDataRefreshListeners[0] != null) {
          this.plugDataRefreshListeners[0].onPlugDataRefresh();
        }
        if (this.plugDataRefreshListeners[1] != null) {
          this.plugDataRefreshListeners[1].onPlugDataRefresh();
        }
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=refreshAllPlugsData()", localThrowable.getLocalizedMessage());
    }
  }

  /**
   * When msg is not null it must contain "<Sig>" and then "<Loop>". Without "<Sig>" the method
   * returns with no state change and no listener call, and without "<Loop>" substring throws into
   * the catch. For "<Sig>hi</Sig><Loop>x" the first slice is "<Sig>hi</Sig>", which is then
   * replaced by the text between index 5 and "</Sig>" at 7, so ownSignature becomes "hi". A null
   * msg skips this block and goes straight to the parse.
   */
  public final void handleChangeSignature(int showCode, String msg)
  {
    try {
      if (msg != null)
      {
        LogUtlis.e("getSignature===>", "==>" + msg);
        int start = msg.indexOf("<Sig>");
        if (start == -1) {
          return;
        }
        Session.ownSignature = msg.substring(start, msg.indexOf("<Loop>"));

        int end = msg.indexOf("</Sig>");
        start += 5;
        String signature = msg.substring(start, end);
        Session.ownSignature = signature;
        // The list's view must exist; a null one throws into the catch. The profile screen's view
        // is cleared when that screen is destroyed.
        if (MyInforActivity.signatureView != null)
          MyInforActivity.signatureView.setText(signature);
        GoodFridList.statusText.setText(signature);
      }

      String str = UIHelper.parseSignature(msg);
      // Only showCode 0 stores the parsed signature in accountState and refreshes; the listener
      // gets showCode either way.
      if (showCode == 0) {
        this.accountState.tagText = str;
        refreshAllData(false);
      }

      if (this.statusNotifyListener != null)
        this.statusNotifyListener.onStatusChanged(showCode);
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handleChangeSignature()", localThrowable);
    }
  }

  /**
   * The status listener receives showCode, and NotifyManager.getRemoveContactText supplies the
   * toast text, which is also logged.
   */
  public final void handleRemoveContactStatus(String userId, int showCode)
  {
    LogUtlis.d("AccountManager", "handleRemoveContactStatus");
    try
    {
      if (this.statusNotifyListener != null) {
        this.statusNotifyListener.onStatusChanged(showCode);
      }
      LogUtlis.i("info", "显示内容=========》" + NotifyManager.getRemoveContactText(userId, showCode));
      NotifyManager.showToast(NotifyManager.getRemoveContactText(userId, showCode));
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handleRemoveContactStatus()", localThrowable);
    }
  }

  // 处理联系人等级信息
  public final void handleGroupInfo(String user, String body)
  {
    if ((user != null) && (body != null))
    {
      int level = Integer.parseInt(body.split(",")[0]);

      Friend localContactModel = getOrCreateContact(user);

      LevelInfo localLevelInfo = LevelInfo.getByTitle(user);
      if (localLevelInfo == null) {
        localLevelInfo = new LevelInfo(localContactModel.rawId, level, localContactModel.nickName);
      }

      if (localLevelInfo.iconUrl == null)
        localLevelInfo.iconUrl = localContactModel.nickName;

      localLevelInfo.level = level;
      LevelInfo.CACHE.put(user, localLevelInfo);

      if (this.contactInfoListener != null)
      {
        this.contactInfoListener.onInfoUpdated();
      }
    }
  }

  /**
   * Passes the message to the contact message listener's onMessageReceived.
   */
  public final void handleContactNameChanged(MessageModel messageModel)
  {
    if (this.contactMessageListener != null)
      this.contactMessageListener.onMessageReceived(messageModel);
  }

  // 别人添加我为好友的消息
  public final void handleAddedAsContact(MessageModel messageModel, SysHistoryMessageModel msgSysModel)
  {
    messageModel.setAccountid(LoginState.accountManager.accountModel.getId());
    messageModel.setRemark(messageModel.getContactname());
    messageModel.setContactname("systemmsg");
    messageModel.setBody(msgSysModel.body);
    messageModel.setTitle("添加你为好友");
    messageModel.setDate(new Date().getTime());

    AppManagerSqlDao.getInstance().replaceInfo("MessageModel", messageModel, Integer.valueOf(-1));

    saveMessageId(messageModel, msgSysModel);

    handleSystemMessageNotify(msgSysModel);

    if (this.dataRefreshListeners[2] != null)
      this.dataRefreshListeners[2].onDataRefresh(3);
  }

  /**
   * Returns the cached Friend or a new one with a null display name, which is cached at once so
   * later lookups find the same object. It returns null only if the lookup throws.
   */
  public final Friend getOrCreateContact(String paramString)
  {
    Friend localContactModel = null;
    try {
      LogUtlis.i("info", "contactModel**********" + null);
      localContactModel = this.contactCache.getContact(paramString);
      if (localContactModel == null) {
        localContactModel = new Friend(paramString, null);
        this.contactCache.addContact(localContactModel);
      }

      LogUtlis.i("info", "contactModel**********" + localContactModel);
    } catch (Throwable ex) {
      LogUtlis.e("AccountManagerError=ParseContactModel()Thread", ex.getLocalizedMessage());
      ex.printStackTrace();
    }
    return localContactModel;
  }

  /**
   * Calls only slot 0 with 0 at once, without the service check of refreshAllData(true).
   */
  public final void refreshMainListData()
  {
    try {
      if (this.dataRefreshListeners[0] != null)
        this.dataRefreshListeners[0].onDataRefresh(0);
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=refreshMainListData()", localThrowable);
    }
  }

  // 请求验证码
  public final void handleNeedCheckCode(int err, String errdes)
  {
    // For err 0, it requests a verify code and notifies the listener only when not bound; when
    // bound, nothing further happens. For err 2, it reports LoginState.bindId first. Every
    // non-zero err reaches the listener.
    LogUtlis.e("hanldNeedCheckCode", "err= " + err);
    LogUtlis.e("hanldNeedCheckCode", "err=" + errdes);
    String username = null;
    if (this.accountModel != null)
      username = this.accountModel.getContactname();
    else
      username = LoginState.userName;

    boolean flag = ALiLoginUtils.isBound();
    if (err == 0) {
      if (!flag) {
        CommandSender.requestVerifyCode();
        LogUtlis.e("15==>", "nobind");
        if (this.loginStatusListener != null)
          this.loginStatusListener.onCheckResult(err, errdes);
      }
      else {
        LogUtlis.e("15==>", "bind");
      }
    }
    else {
      if (err == 2) {
        AliwwServiceUtil.reportError(LoginState.bindId);
      }

      if (this.loginStatusListener != null)
        this.loginStatusListener.onCheckResult(err, errdes);
    }
  }

  /**
   * A contact whose groupId passes Region.isValidCode gets its queued messages sent whatever the
   * verify type is. Otherwise type 0 marks the contact verified in the recent list and sends. Type
   * 1 removes the contact through the service, but only when NotifyManager has no screen context.
   * Types 2 and 3 tell the chat screen and discard the queues. Any other type does nothing.
   */
  public final void handlerContactVerifyType(String contactname, int verifyType)
  {
    LogUtlis.d("AccountManager", "handlerContactVerifyType");
    try
    {
      if (Region.isValidCode(getOrCreateContact(contactname).groupId)) {
        sendUnsendMessages(contactname);
      } else if (verifyType == 0) {
        this.recentContactMgr.setVerified(contactname, Boolean.valueOf(true));
        sendUnsendMessages(contactname);
      } else if (verifyType == 1) {
        if (NotifyManager.context == null) {
          this.aliwwService.removeContact(contactname);
        }
      } else if (verifyType == 2) {
        if (this.messageListener != null) {
          this.messageListener.onOnline();
        }
        removePendingMessages(contactname);
      } else if (verifyType == 3) {
        if (this.messageListener != null) {
          this.messageListener.onOnline();
        }
        removePendingMessages(contactname);
      }
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=handlerContactVerifyType()", localThrowable);
    }
  }

  /**
   * Parses the XML in content into a map with MapXmlHandler. A non-empty map is stored in
   * LoginState.sessionMap under aliww, saved as JSON under aliww_config when aliww is the current
   * account, and passed to the listener. An empty map stores nothing and reaches no listener. The
   * bytes come from getBytes with the platform's default charset, and a parse failure is only
   * logged.
   */
  public final void refreshEvaInfo(String aliww, String content)
  {
    try {
      LogUtlis.i("info", "=====================刷新方法");
      SAXParserFactory spf = SAXParserFactory.newInstance();
      try {
        // Turning off external entities stops the parser from loading or expanding outside
        // resources named in the content; a parser that does not support these features parses
        // with its defaults.
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (Exception ignored) {
        // 解析器不支持这些特性时按默认方式解析
      }
      SAXParser parser = spf.newSAXParser();
      MapXmlHandler mapHandler = new MapXmlHandler();
      parser.parse(new ByteArrayInputStream(content.getBytes()), mapHandler);
      Map map = mapHandler.values;
      LogUtlis.i("info", "map=====================" + map);
      LogUtlis.i("info", "size=====================" + map.size());
      if (map != null && map.size() > 0) {
        LoginState.sessionMap.put(aliww, map);

        LogUtlis.i("info", "onRevEvaInfoListenter=====================" + this.revEvaInfoListener);
        // 当前用户的数据保存到本地
        String currUser = this.accountModel.getContact();
        if (Utils.StringisNotNull(currUser) && currUser.equals(aliww)) {
          String aliww_ = new JSONObject(map).toString();
          LogUtlis.e("info", currUser);
          LogUtlis.e("info", aliww);
          LogUtlis.e("info", aliww_);
          Utils.setLocalSave(AppManager.context, "aliww_config", currUser, aliww_);
        }
        if (this.revEvaInfoListener != null)
          this.revEvaInfoListener.onEvaInfo(aliww, map);
      }
    } catch (Throwable localThrowable) {
      LogUtlis.e("hanldEvaInfoExError", localThrowable);
    }
  }

  /**
   * Acts only on a model for the current account. With unread 0, the body "logout" stores -999 and
   * "online" stores an expiry one day ahead (now plus 86400000 ms, so 1,000,000 becomes
   * 87,400,000); any other body stores nothing. The callback receives the model for the current
   * account and null for any other contact name.
   */
  public final void handleSetAppStatus(MessageModel model)
  {
    String contactname = model.getContactname();
    LogUtlis.e("setAppsts", contactname);
    if (Utils.StringisNotNull(contactname) && contactname.equals(LoginState.accountManager.accountModel.getContact())) {
      int unread = model.getUnread();
      String body = model.getBody();
      LogUtlis.e("setAppsts", Integer.valueOf(unread));
      LogUtlis.e("setAppsts", body);
      Long expireTime = new Date().getTime() + 86400000L;
      LogUtlis.e("setAppsts", DateUtil2.formatDate(new Date(expireTime.longValue())));
      if (unread == 0) {
        if (body.equals("logout")) {
          Utils.setLocalSave(AppManager.context, "SET_APP_", contactname, String.valueOf("-999"));
        } else if (body.equals("online")) {
          Utils.setLocalSave(AppManager.context, "SET_APP_", contactname, String.valueOf(expireTime));
        }
      }
      if (this.loadSetCallBackListener != null) {
        this.loadSetCallBackListener.onAppStateChanged(model);
      }
    } else if (this.loadSetCallBackListener != null) {
      this.loadSetCallBackListener.onAppStateChanged(null);
    }
  }

  // 系统消息的处理
  public final void handleSystemMessage(MessageModel messageModel, SysHistoryMessageModel msgSysModel)
  {
    LogUtlis.d("AccountManager", "handleSystemMessage");

    if (LoginState.accountManager != null) {
      LogUtlis.e("消息提醒设置==>", "handleSystemMessage==>" + LoginState.accountManager.accountModel.getAcceptsysmsg());
      if (LoginState.accountManager.accountModel.getAcceptsysmsg()) {
        messageModel.setAccountid(LoginState.accountManager.accountModel.getId());
        messageModel.setContactname("systemmsg");
        AppManagerSqlDao.getInstance().replaceInfo("MessageModel", messageModel, Integer.valueOf(-1));

        saveMessageId(messageModel, msgSysModel);

        handleSystemMessageNotify(msgSysModel);

        if (this.dataRefreshListeners[2] != null)
          this.dataRefreshListeners[2].onDataRefresh(3);
      }
    }
  }

  /**
   * Toggles the hang-up state only after setAccountHangUp has enabled it; false becomes true and
   * the next call makes it false again.
   */
  public final void handlerHangUp()
  {
    LogUtlis.d("AccountManager", "handlerHangUp");

    try {
      if (this.accountState.hangUpEnabled) {
        boolean hangUp = !this.accountState.isHangUp;
        this.accountState.isHangUp = hangUp;

        if (this.statusNotifyListener != null)
          this.statusNotifyListener.onStatusChanged(0);

        NotifyManager.showToast(NotifyManager.getHangupText(hangUp));
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handlerHangUp()", localThrowable);
    }
  }

  /**
   * The contact joins the stranger group (-1111) with the current time as lastActive, is saved,
   * and is subscribed through SendQueue.queue so that its presence events reach
   * handleContactStatus. sendMessageToContact relies on this for unknown recipients.
   */
  public final void handleAddStrangerForData(String contactname)
  {
    LogUtlis.d("AccountManager", "handleAddStrangerForData");

    if (contactname != null) {
      try {
        Friend localContactModel = getOrCreateContact(contactname);
        localContactModel.groupId = -1111L;
        localContactModel.lastActive = System.currentTimeMillis();
        this.groupManager.addContact(localContactModel, true);

        ContactListManager.addContactToDb(localContactModel);
        CommandSender.subscribeUsers(new String[] { contactname }, SendQueue.queue);

        refreshAllData(true);
      }
      catch (Throwable localThrowable) {
        LogUtlis.e("AccountManagerError=handleAddStrangerForData()", localThrowable);
      }
    }
  }

  /**
   * Only the offline listener is told, with 0; no state changes here.
   */
  public final void handleNetworkError()
  {
    LogUtlis.d("AccountManager", "handleNetworkError");
    if (this.offlineListener != null) {
      LogUtlis.d("AccountManager", "mOfflineListenerisnotnull");
      this.offlineListener.onNetworkError(0);
    }
  }

  /**
   * Unlike handleRemoveStrangerForData, this drops the contact fully: the row is deleted without
   * keeping the contact and the Friend leaves the cache. Toast needs a Looper thread, and there is
   * no catch here.
   */
  public final void handleRemoveStrangerContact(String contactname)
  {
    LogUtlis.d("AccountManager", "handleRemoveContactForData");
    if (contactname != null) {
      this.groupManager.removeContactFromGroup(-1111L, contactname, true);
      ContactListManager.deleteContactFromDb(contactname, false);
      if (this.contactCache.getContact(contactname) != null) {
        this.contactCache.removeContact(contactname);
      }
      Toast.makeText(AppManager.context, "删除陌生人成功！", Toast.LENGTH_LONG).show();
      refreshAllData(true);
    }
  }

  // 加载联系人数据
  public final void handleContactData()
  {
    LogUtlis.d("AccountManager", "handleContactData");
    try {
      if (this.contactDataTask != null && this.contactDataTask.getStatus() == AsyncTask.Status.RUNNING) {
        this.contactDataTask.cancel(true);
        this.contactDataTask = null;
      }

      this.contactDataTask = new ContactDataLoadTask(this);
      this.contactDataTask.execute(new Void[0]);
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=handleContactData()", localThrowable);
    }
  }

  /**
   * The contact listener hears of the rejection, and every message queued for the contact is
   * discarded.
   */
  public final void handleAddCntNtfNoStatus(String value)
  {
    LogUtlis.d("AccountManager", "handleAddCntNtfNoStatus");

    if (this.opContactListener != null) {
      this.opContactListener.onAddContactRejected();
    }

    removePendingMessages(value);
  }

  /**
   * A cached contact gives its display name. Otherwise an id of 8 characters or fewer gives null,
   * and a longer id loses its first 8 characters and gets a site suffix chosen by whether it
   * contains "cntaobao": "cntaobaoabc" becomes "abc(淘宝网)".
   */
  public final String getContactDisplayName(String paramString)
  {
    Friend localContactModel = this.contactCache.getContact(paramString);
    String str = null;
    if (localContactModel != null) {
      str = localContactModel.getDisplayName();
    }
    else {
      if (paramString.length() <= 8) {
        return null;
      }
      if (paramString.contains("cntaobao"))
        str = paramString.substring(8) + "(淘宝网)";
      else {
        str = paramString.substring(8) + "(阿里巴巴)";
      }
    }

    return str;
  }

  /**
   * Runs AccountSaveTask on its own thread; that task stores the loaded contacts and then sets
   * contactListStatus to 1.
   */
  public final void startNewThread()
  {
    new Thread(new AccountSaveTask(this)).start();
  }

  public final void refreshAllDataNow()
  {
    refreshAllData(true);
  }

  /**
   * For a cached contact, its count is taken off its group (for example 4 off group 7), and also
   * off the black group when black-listed. The count is then zeroed in memory and in the unreadcnt
   * column, and the contact's notification is cancelled. A contact not in the cache leaves the
   * database untouched.
   */
  public final void resetUnreadForContact(String contactName)
  {
    if (contactName != null)
    {
      try {
        Friend localContactModel = this.contactCache.getContact(contactName);
        LogUtlis.e("AccountManager=====>resetUnreadForContact===>", "contactModel====>" + localContactModel);
        if (localContactModel != null) {
          this.groupManager.subtractGroupCount(localContactModel.groupId, localContactModel.count);
          if (localContactModel.blacklisted) {
            this.groupManager.subtractGroupCount(-11L, localContactModel.count);
          }
          localContactModel.count = 0;
          int accountID = LoginState.accountManager.accountModel.getId();
          Object[] paramsArg = { 0, accountID, contactName };
          AppManagerSqlDao.getInstance()
              .executeUpdate("update ContactModel set unreadcnt=? where accountid=? and contact=?", paramsArg);
          NotifyManager.cancelContactNotify(contactName);
          refreshAllData(true);
        }
      }
      catch (Throwable localThrowable)
      {
        LogUtlis.e("AccountManagerError=resetUnreadForContact()", localThrowable);
      }
    }
  }

  public final void forceRefreshAllData()
  {
    refreshAllData(true);
  }

  /**
   * rank serves as the tribe's unread count: it is taken off tribeManager first and then zeroed,
   * followed by a forced refresh. An unknown tribe id does nothing.
   */
  public final void resetUnreadForTribe(String tribeId)
  {
    if (tribeId != null) {
      ContactInfo localTribeModel = this.tribeCache.getTribe(tribeId);
      if (localTribeModel != null) {
        this.tribeManager.decrementUnread(tribeId, localTribeModel.rank);
        localTribeModel.rank = 0;
        refreshAllData(true);
      }
    }
  }

  // 清理资源
  public final void cleanUp()
  {
    // Ends the session for this instance: LoginState.accountManager becomes null and the caches are
    // emptied. All steps share one catch, so a throw skips the rest, including closing imageThread
    // and cancelling the send-info schedule.
    LogUtlis.d("AccountManager", "CleanUp");

    try
    {
      if (this.contactDataTask != null)
      {
        this.contactDataTask.cancel(true);
        this.contactDataTask = null;
      }
      LoginState.resetSession();
      ConnectionManager.onDisconnect("logout");
      AlarmManagerUtils.getInstance(AppManager.context).stopPolling();

      StatisticsUtils.stopMessageStatistics();
      StatisticsUtils.stopLoginStatistics();
      StatisticsUtils.stopOnlineStatistics();
      StatisticsUtils.stopAllStatistics();

      this.contactCache.clearContacts();

      if (this.signatureUpdateUtil != null)
      {
        this.signatureUpdateUtil.stop();
        this.signatureUpdateUtil = null;
      }

      if (this.aliwwService != null)
      {
        this.aliwwService.resetPendingState();
        this.aliwwService.clearOfflineMessages();
        this.aliwwService = null;
      }

      if (this.groupManager != null)
      {
        this.groupManager.childData.clear();
        this.groupManager.groupData.clear();
        this.groupManager = null;
      }

      if (ShopBean.registry != null && ShopBean.registry.size() > 0)
        ShopBean.registry.clear();

      if (ProfileStore.resultCache != null && ProfileStore.resultCache.size() > 0)
        ProfileStore.resultCache.clear();

      if (LoginState.sessionMap != null && LoginState.sessionMap.size() > 0)
        LoginState.sessionMap.clear();

      if (LoginState.tribeMap != null && LoginState.tribeMap.size() > 0)
        LoginState.tribeMap.clear();

      if (LoginState.userCache != null && LoginState.userCache.size() > 0)
        LoginState.userCache.clear();

      // Counters go back to their starting values, so isolated calls on this instance after
      // cleanUp see a logged-out state.
      this.accountState = null;
      this.loginStatus = 0;
      this.sendErrorCount = 0;
      this.tribeListLoaded = 0;
      this.contactListStatus = 0;

      // From here on, methods that read LoginState.accountManager either skip their work or throw
      // into their own catch.
      LoginState.accountManager = null;

      AppManager.lastTime = 0L;
      NotifyManager.cancelAllNotifications();
      this.userStatus.stop();
      if (imageThread != null) {
        imageThread.close();
        imageThread = null;
      }
      cancelCheckSendInfo();
    }
    catch (Throwable localThrowable)
    {
      LogUtlis.e("AccountManagerError=CleanUp()", localThrowable);
    }
  }

  public final void handleContactCallback(String value)
  {
    if (this.contactInfoListener != null)
      this.contactInfoListener.onUserSignReceived(value);
  }

  public final SessionModel getAccountState()
  {
    return this.accountState;
  }

  public final void handleStringCallback(String value)
  {
    if (this.stringCallback != null)
      this.stringCallback.onResult(value);
  }

  /**
   * Zeroes the in-memory counts and group totals of contacts whose stored unreadcnt is not 0. One
   * UPDATE then sets unreadcnt 0 and phonenumer "0" on every row of the account, so
   * filterHuihuaContacts returns nothing afterwards. The UPDATE runs even when the query finds no
   * rows.
   */
  public final void resetAllContactUnread()
  {
    try
    {
      int accountid = LoginState.accountManager.accountModel.getId();
      String sql = "select id,contact from ContactModel where accountid=" + accountid + " and unreadcnt <> 0";
      String[] complexs = new String[] {};
      List localList = AppManagerSqlDao.getInstance().queryList(sql, complexs, ContactModel.class);
      if ((localList != null) && (localList.size() > 0)) {
        for (int i = 0; i < localList.size(); ++i) {
          ContactModel cm = (ContactModel) localList.get(i);
          Friend localContactModel = this.contactCache.getContact(cm.getContact());

          LogUtlis.e("AccountManager=====>resetUnreadForContact===>", "contactModel====>" + localContactModel);
          if (localContactModel != null) {
            this.groupManager.subtractGroupCount(localContactModel.groupId, localContactModel.count);

            if (localContactModel.blacklisted) {
              this.groupManager.subtractGroupCount(-11L, localContactModel.count);
            }
            localContactModel.count = 0;
          }
        }
      }
      AppManagerSqlDao.getInstance().executeUpdate("update  ContactModel set unreadcnt =? ,phonenumer=?  where accountid=?",
          new Object[] { Integer.valueOf(0), "0", Integer.valueOf(accountid) });
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=resetAllContactUnread()", localThrowable);
    }
  }

  /**
   * True only for a cached contact outside the black group (-11) and the stranger group (-1111);
   * other negative ids such as -11111 count as valid.
   */
  public final boolean isContactValid(String contactname)
  {
    Friend localContactModel = this.contactCache.getContact(contactname);
    return localContactModel != null && localContactModel.groupId != -11L && localContactModel.groupId != -1111L;
  }

  /**
   * Same in-memory reset as resetAllContactUnread, but the UPDATE clears lastlogintime and
   * unreadcnt and leaves phonenumer as it is.
   */
  public final void resetAllContactUnreadAndLogin()
  {
    try
    {
      int accountid = LoginState.accountManager.accountModel.getId();
      String sql = "select id,contact from ContactModel where accountid=" + accountid + " and unreadcnt <> 0";
      String[] complexs = new String[] {};
      List localList = AppManagerSqlDao.getInstance().queryList(sql, complexs, ContactModel.class);
      if ((localList != null) && (localList.size() > 0)) {
        for (int i = 0; i < localList.size(); ++i) {
          ContactModel cm = (ContactModel) localList.get(i);
          Friend localContactModel = this.contactCache.getContact(cm.getContact());

          LogUtlis.e("AccountManager=====>resetUnreadForContact===>", "contactModel====>" + localContactModel);
          if (localContactModel != null) {
            this.groupManager.subtractGroupCount(localContactModel.groupId, localContactModel.count);

            if (localContactModel.blacklisted) {
              this.groupManager.subtractGroupCount(-11L, localContactModel.count);
            }
            localContactModel.count = 0;
          }
        }
      }
      AppManagerSqlDao.getInstance().executeUpdate("update  ContactModel set lastlogintime = null, unreadcnt = 0 where accountid=?",
          new Object[] { Integer.valueOf(accountid) });
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=resetAllContactUnread()", localThrowable);
    }
  }

  /**
   * Takes each cached tribe's rank off tribeManager and zeroes it. Unlike resetUnreadForTribe it
   * does not refresh the screens.
   */
  public final void resetAllTribeUnread()
  {
    try
    {
      if ((this.tribeCache != null) && (this.tribeCache.getTribes().size() > 0)) {
        for (Iterator localIterator = this.tribeCache.getTribes().entrySet().iterator(); localIterator.hasNext(); ) {
          Map.Entry localEntry = (Map.Entry) localIterator.next();
          String str = (String) localEntry.getKey();

          ContactInfo localContactInfo = this.tribeCache.getTribe(str);

          if (localContactInfo != null) {
            this.tribeManager.decrementUnread(str, localContactInfo.rank);
            localContactInfo.rank = 0;
          }
        }
      }
    }
    catch (Throwable localThrowable) {
      LogUtlis.e("AccountManagerError=resetAllTribeUnread()", localThrowable);
    }
  }

  /**
   * Lets handlerHangUp toggle from now on; nothing here turns it off again.
   */
  public final void setAccountHangUp()
  {
    this.accountState.hangUpEnabled = true;
  }

  /**
   * Counts systemmsg rows of the account whose unread column is 0, then adds the unread total of
   * the contact groups.
   */
  public final int getUnreadContactMessageCount()
  {
    String sql = "select count(*) from MessageModel where accountid=" + LoginState.accountManager.accountModel.getId()
        + " and contactname= \"systemmsg\" and unread=0   ";
    int count = AppManagerSqlDao.getInstance().queryInt(sql);
    LogUtlis.e("getUnreadContactMessageCount", Integer.valueOf(count));
    return count + this.groupManager.getTotalUnread();
  }

  /**
   * Sums rank over the USER entries of tribeManager.messageList; an empty list gives 0.
   */
  public final int getUnreadTribeCount()
  {
    int i = 0;
    for (SortableMap localObjectMap : (List<SortableMap>) this.tribeManager.messageList) {
      i = ((ContactInfo) localObjectMap.get("USER")).rank + i;
    }
    return i;
  }

  /**
   * Creates a service only when none exists, for example after doOffline or cleanUp, and calls
   * initConnection in both cases.
   */
  public final void reloadAliwwService()
  {
    if (this.aliwwService == null) {
      this.aliwwService = new AliwwServiceUtil(this);
    }
    this.aliwwService.initConnection();
  }

  /**
   * Cancels only a running task and, unlike handleContactData, keeps the reference.
   */
  public final void cancelContactDataTask()
  {
    if (this.contactDataTask != null && this.contactDataTask.getStatus() == AsyncTask.Status.RUNNING) {
      this.contactDataTask.cancel(true);
    }
  }

  /**
   * Kept in loadOrdersListener by setLoadOrdersListener; this class stores it and never calls it.
   */
  public abstract interface OnLoadOrdersListener
  {
    public abstract void onLoad(ChatConfig paramChatConfig);
  }

  /**
   * handleSetAppStatus calls it with the model for the current account and with null for any other
   * contact name.
   */
  public abstract interface OnLoadSetCallBackListener
  {
    public abstract void onAppStateChanged(Object paramObject);
  }
}
