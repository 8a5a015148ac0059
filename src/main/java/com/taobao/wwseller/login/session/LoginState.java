package com.taobao.wwseller.login.session;

import android.net.ConnectivityManager;

import com.taobao.wwseller.login.model.AccountInfo2;
import com.taobao.wwseller.login.utils.AccountManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import net.lorsatec.taobao.wangwang.crypto.DesCipher;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;

public final class LoginState {
    public static String accountKey;
    public static AccountInfo2 accountInfo = null;
    public static AccountManager accountManager;
    public static int connectionCount = 0;
    public static ConnectivityManager connectivityManager;
    public static String contactIndexKey;
    public static List serverList = null;
    public static boolean isEUser = false;
    public static boolean isForcedOffline = false;
    public static boolean isHidden = false;
    public static boolean contactsChanged = false;
    public static boolean isLogin = false;
    public static String loginUserId;
    public static int groupStamp = 0;
    public static int contactStamp = 0;
    public static String bindId = "";
    public static String imei = "";
    public static String operatorName = "";
    public static String netType = "";
    public static String clientDeviceId = "";
    public static Boolean isRelogin = false;
    public static String mobileUrl = "";
    public static String sessionId = "";
    public static String desKey = PacketCipher.encode(DesCipher.keyBytes);

    // ===== Collections =====
    public static Hashtable sessionMap = new Hashtable();
    public static Hashtable tribeMap = new Hashtable();
    public static Hashtable groupMap = new Hashtable();
    public static HashMap userCache = new HashMap();
    public static int screenWidth = 320;
    public static int screenHeight = 480;

    public static boolean hasLoginFailed = false;
    public static boolean hasLoginDelayed = false;
    public static boolean hasForceOffline = false;
    public static boolean isVisualization = false;

    public static String pendingChatAccount = null;

    public static String fixedKey = "APP_KEY_PLACEHOLDER";
    public static boolean isScreenLocked = false;
    public static boolean isConnected = false;

    public static String pendingChatContact = null;
    public static String fileServerIp = null;
    public static String pendingKey = null;
    public static int initState = 0;
    public static int connectError = -1;
    public static int lastStatus = -1;

    /** The user name typed on the login screen (lower case), or the server's name for it. */
    public static String userName;
    /** The web login token (webmd5pw) from the login reply; signs the single-sign-on links. */
    public static String loginToken;
    /** Port of the file server whose address is fileServerIp. */
    public static int fileServerPort;
    /** Black list and reverse black list stamps of this login (the contact and group stamps are contactStamp and groupStamp). */
    public static int blackListStamp = 0;
    public static int revBlackListStamp = 0;
    /** Set when the saved group, black list and reverse black list stamps differ from the server's. */
    public static boolean groupsChanged = false;
    public static boolean blackListChanged = false;
    public static boolean revBlackListChanged = false;
    /** Groups (tribes) were opened on the login screen. */
    public static boolean isTribeOpen = false;
    /** True while the main screen is up and a lost connection is to be logged in again. */
    public static boolean canRelogin = false;
    /** Set by exitApplication: a launch after exit goes to the login screen. */
    public static boolean isClosed = false;
    public static boolean isEnabledFlag = false;
    /** The account's add-contact flag from the contact-flags reply. */
    public static int addContactFlag = 0;
    /** Appended to the own avatar's URL, so a new run fetches it once instead of using the cache. */
    public static String headTimestamp = String.valueOf(System.currentTimeMillis());

    public static void resetSession() {
        serverList = null;
        isEUser = false;
        connectionCount = 0;
        contactIndexKey = null;
        accountKey = null;
        groupStamp = 0;
        contactStamp = 0;
        bindId = "";
        contactsChanged = false;
        isLogin = false;
        hasLoginFailed = false;
        hasLoginDelayed = false;
        hasForceOffline = false;
        isVisualization = false;
        isRelogin = false;
        sessionId = "";
        desKey = PacketCipher.encode(DesCipher.keyBytes);
        isForcedOffline = false;
        isHidden = false;
        initState = 0;
        pendingChatAccount = null;
        isScreenLocked = false;
    }
}
