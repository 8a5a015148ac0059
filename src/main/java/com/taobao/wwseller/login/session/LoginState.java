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
    public static List contacts = null;
    public static boolean isConnecting = false;
    public static boolean isInitialized = false;
    public static boolean isLocked = false;
    public static boolean isLoggedIn = false;
    public static boolean isLogin = false;
    public static String sessionKey;
    public static int reconnectCount = 0;
    public static int retryCount = 0;
    public static String lastError = "";
    public static String nickName = "";
    public static String avatarUrl = "";
    public static String signature = "";
    public static String mobile = "";
    public static Boolean isVisible = false;
    public static String mobileUrl = "";
    public static String remark = "";
    public static String desSign = PacketCipher.encode(DesCipher.keyBytes);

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

    public static String routeUrl = null;

    public static String fixedKey = "APP_KEY_PLACEHOLDER";
    public static boolean isScreenLocked = false;
    public static boolean isConnected = false;

    public static String pathUrl = null;
    public static String queryUrl = null;
    public static String pendingKey = null;
    public static int initState = 0;
    public static int connectError = -1;
    public static int lastStatus = -1;

    /** The user name typed on the login screen (lower case), or the server's name for it. */
    public static String groupId;
    /** The web login token (webmd5pw) from the login reply; signs the single-sign-on links. */
    public static String loginToken;
    /** Port of the file server whose address is queryUrl. */
    public static int queryPort;
    /** Black list and reverse black list stamps of this login (the contact and group stamps are retryCount and reconnectCount). */
    public static int pendingCount = 0;
    public static int sendCount = 0;
    /** Set when the saved group, black list and reverse black list stamps differ from the server's. */
    public static boolean isOnline = false;
    public static boolean isSyncing = false;
    public static boolean isReady = false;
    /** Groups (tribes) were opened on the login screen. */
    public static boolean isPaused = false;
    /** True while the main screen is up and a lost connection is to be logged in again. */
    public static boolean isUpdating = false;
    /** Set by exitApplication: a launch after exit goes to the login screen. */
    public static boolean isEnabled = false;
    public static boolean isEnabledFlag = false;
    /** The account's add-contact flag from the contact-flags reply. */
    public static int stateCode = 0;
    /** Appended to the own avatar's URL, so a new run fetches it once instead of using the cache. */
    public static String headTimestamp = String.valueOf(System.currentTimeMillis());

    public static void resetSession() {
        contacts = null;
        isConnecting = false;
        connectionCount = 0;
        contactIndexKey = null;
        accountKey = null;
        reconnectCount = 0;
        retryCount = 0;
        lastError = "";
        isLoggedIn = false;
        isLogin = false;
        hasLoginFailed = false;
        hasLoginDelayed = false;
        hasForceOffline = false;
        isVisualization = false;
        isVisible = false;
        remark = "";
        desSign = PacketCipher.encode(DesCipher.keyBytes);
        isInitialized = false;
        isLocked = false;
        initState = 0;
        routeUrl = null;
        isScreenLocked = false;
    }
}
