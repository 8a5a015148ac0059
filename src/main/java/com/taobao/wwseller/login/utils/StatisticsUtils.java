package com.taobao.wwseller.login.utils;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * The app's own usage counters: how often each protocol command was sent or received and how many
 * bytes it carried, how often each screen or function (model) was used, and the recent send
 * speeds. They are kept in SharedPreferences "aliww_config" under "cmds", "cmdsize", "model" and
 * "speeds", and sent with the next HTTP request (JsonUtil.clientStatusToJson), after which the
 * callers clear them.
 */
public final class StatisticsUtils {
    private static final String CONFIG = "aliww_config";
    /** At most this many speeds are kept; the oldest one is dropped first. */
    private static final int MAX_SPEEDS = 10;

    private static JSONObject cmds;
    private static JSONObject cmdSizes;
    private static JSONObject models;
    private static LinkedList speeds;

    private static JSONObject load(String key) {
        String saved = AppManager.context == null ? null : Utils.getLocalSave(AppManager.context, CONFIG, key);
        try {
            if (saved != null && saved.length() > 0)
                return new JSONObject(saved);
        } catch (Exception e) {
            LogUtlis.e("StatisticsUtils", e);
        }
        return new JSONObject();
    }

    private static void save(String key, String value) {
        if (AppManager.context != null)
            Utils.setLocalSave(AppManager.context, CONFIG, key, value);
    }

    private static void add(JSONObject counters, String key, int value) {
        try {
            counters.put(key, counters.optInt(key, 0) + value);
        } catch (Exception e) {
            LogUtlis.e("StatisticsUtils", e);
        }
    }

    private static synchronized void ensureLoaded() {
        if (cmds == null) {
            cmds = load("cmds");
            cmdSizes = load("cmdsize");
            models = load("model");
            speeds = new LinkedList();
            String saved = AppManager.context == null ? null : Utils.getLocalSave(AppManager.context, CONFIG, "speeds");
            if (saved != null && saved.length() > 0) {
                for (String s : saved.split(","))
                    speeds.add(s);
            }
        }
    }

    /** Counts one use of a screen or function. */
    public static synchronized void recordModelCount(int model) {
        ensureLoaded();
        add(models, String.valueOf(model), 1);
        save("model", models.toString());
    }

    /** Counts one packet of the command. */
    public static synchronized void recordCommand(String cmd) {
        ensureLoaded();
        add(cmds, cmd, 1);
        save("cmds", cmds.toString());
    }

    /** Adds the packet's size to the command's byte count. */
    public static synchronized void recordBytes(String cmd, int size) {
        ensureLoaded();
        add(cmdSizes, cmd, size);
        save("cmdsize", cmdSizes.toString());
    }

    /** Keeps one send speed (KB/s, as text). */
    public static synchronized void addSpeed(String speed) {
        ensureLoaded();
        speeds.add(speed);
        while (speeds.size() > MAX_SPEEDS)
            speeds.removeFirst();
        save("speeds", getRecentSpeeds());
    }

    public static synchronized String getCmdsJson() {
        ensureLoaded();
        return cmds.toString();
    }

    public static synchronized String getCmdSizesJson() {
        ensureLoaded();
        return cmdSizes.toString();
    }

    public static synchronized String getModelsJson() {
        ensureLoaded();
        return models.toString();
    }

    /** The kept speeds, oldest first, separated by commas. */
    public static synchronized String getRecentSpeeds() {
        ensureLoaded();
        StringBuilder sb = new StringBuilder();
        for (Iterator it = speeds.iterator(); it.hasNext();) {
            sb.append(it.next());
            if (it.hasNext())
                sb.append(',');
        }
        return sb.toString();
    }

    public static synchronized void clearCmds() {
        ensureLoaded();
        cmds = new JSONObject();
        save("cmds", "");
    }

    public static synchronized void clearCmdSizes() {
        ensureLoaded();
        cmdSizes = new JSONObject();
        save("cmdsize", "");
    }

    public static synchronized void clearModels() {
        ensureLoaded();
        models = new JSONObject();
        save("model", "");
    }

    public static synchronized void clearSpeeds() {
        ensureLoaded();
        speeds.clear();
        save("speeds", "");
    }

    /** Writes all counters to "aliww_config" (they are written on each change too). */
    public static synchronized void stopAllStatistics() {
        ensureLoaded();
        save("cmds", cmds.toString());
        save("cmdsize", cmdSizes.toString());
        save("model", models.toString());
        save("speeds", getRecentSpeeds());
    }

    public static void stopMessageStatistics() {
        stopAllStatistics();
    }

    public static void stopLoginStatistics() {
        stopAllStatistics();
    }

    public static void stopOnlineStatistics() {
        stopAllStatistics();
    }

    /** The device id (IMEI) that TelInfoUtils keeps in LoginState.imei. */
    public static String getDeviceId() {
        return LoginState.imei;
    }

    public static String getClientVersion() {
        try {
            PackageInfo info = AppManager.context.getPackageManager().getPackageInfo(AppManager.context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
