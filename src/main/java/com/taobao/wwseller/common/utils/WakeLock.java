/*
 * Keeps one shared WifiAdminUtil in a static field. acquireCpuWakeLock creates it on demand and
 * asks it for a Wi-Fi lock, and releaseCpuLock releases that lock and drops the instance.
 */
package com.taobao.wwseller.common.utils;

import android.content.Context;
import android.os.PowerManager;

public class WakeLock {

    private static PowerManager.WakeLock sCpuWakeLock;
    public static final String flag = "LORSATECAliWWWakeLock";
    public static String ownerContactId;
    public static WifiAdminUtil wifiAdminUtil = null;

    /**
     * 申请wifi锁
     * @param context
     */
    public static void acquireCpuWakeLock(Context context) {
        LogUtlis.e("sCpuWakeLock=>", "into==>");
        if (sCpuWakeLock == null) {
            LogUtlis.e("sCpuWakeLock=>", "cuploack==>");
            if (wifiAdminUtil == null) wifiAdminUtil = new WifiAdminUtil(context);
            wifiAdminUtil.AcquireWifiLock();
        }
    }

    /**
     * 释放
     */
    public static void releaseCpuLock() {
        // Clearing the field makes the next acquire build a fresh WifiAdminUtil.
        if (wifiAdminUtil != null) {
            wifiAdminUtil.ReleaseWifiLock();
            wifiAdminUtil = null;
        }
    }
}
