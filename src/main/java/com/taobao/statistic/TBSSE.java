/*
 * Public facade for the statistics engine. The constructor builds a TBSEngine for the given
 * identifier, creates and enables its engine, and registers itself with the engine's uninit
 * registry. The other calls, except switchToDebugServer, check that an engine exists and then
 * forward to its recorder, options, app info or device. When there is no engine, because the
 * context was null or uninit ran, calls do nothing beyond an error log after uninit. The nested
 * Adv, Ext, CrashHandler and Network groups reach the owning instance's tbsEngine through a
 * back-reference.
 */
package com.taobao.statistic;

import android.content.Context;
import android.util.Log;

import com.taobao.statistic.core.Device;
import com.taobao.statistic.core.StatLog;

import org.usertrack.android.utils.StringUtils;

public class TBSSE implements Uninitializable {

    /**
     * Static, so shared by all instances: uninit sets it, while the constructor and an init that
     * starts the engine clear it. It only drives error logs.
     */
    private static boolean isUninit = false;
    /**
     * Saved only when construction succeeds; uninit uses it to release the identifier.
     */
    private String resourceIdentifyer = "";

    /**
     * Null when the context was null or after uninit; each forwarding method checks it before use.
     */
    TBSEngine tbsEngine = null;

    public Adv adv = new Adv(this);

    public Ext ext = new Ext(this);

    public CrashHandler crashHandler = new CrashHandler(this);

    public Network network = new Network(this);

    public TBSSE(Context context, String resourceIdentifyer) {

        if (context == null) {
            // With no context, nothing is created and the identifier is not recorded, so later
            // calls on this instance do nothing.
            if (StringUtils.isEmpty(resourceIdentifyer)) {
                Log.e("TBSSE", "TBSEngine:Context is invalid.");
            } else {
                Log.e("TBSSE", "TBSEngine(" + resourceIdentifyer
                        + "):Context is invalid.");
            }

            tbsEngine = null;
            // The flag is cleared here too, so creating any instance resets it for all instances.
            isUninit = false;
        } else {
            isUninit = false;
            // setEnvironment with a non-null context on a new TBSEngine always creates the engine,
            // so getEngine below is not null.
            tbsEngine = new TBSEngine(resourceIdentifyer);
            tbsEngine.setEnvironment(context);
            tbsEngine.getEngine().getConfig().setEnabled(true);
            tbsEngine.getEngine().getUninitRegistry().register(this);

            this.resourceIdentifyer = resourceIdentifyer;
        }
    }

    /**
     * Capitalizes the first letter for the message, so updateGPSInfo becomes UpdateGPSInfo, and
     * logs only when isUninit is set. It never stops the caller, which goes on to its own engine
     * check.
     */
    static void showBPMethodTip(String methodName) {

        if (!StringUtils.isEmpty(methodName)) {
            if (Character.isLowerCase(methodName.charAt(0))) {
                char[] chars = methodName.toCharArray();

                chars[0] = Character.toUpperCase(chars[0]);

                methodName = String.copyValueOf(chars);
            }

            if (isUninit) {

                Log.e(
                        "Call Method Error",
                        "TBSEngine:The " + methodName
                                + " method should not appear in the uninit after.");
            }
        }
    }

    /**
     * Same check and message as showBPMethodTip, used by the option and setting calls.
     */
    static void showSettingMethodTip(String methodName) {
        if (!StringUtils.isEmpty(methodName)) {
            if (Character.isLowerCase(methodName.charAt(0))) {
                char[] chars = methodName.toCharArray();

                chars[0] = Character.toUpperCase(chars[0]);

                methodName = String.copyValueOf(chars);
            }

            if (isUninit) {

                Log.e(
                        "Call Method Error",
                        "TBSEngine:The " + methodName
                                + " method should not appear in the uninit after.");
            }
        }
    }

    /**
     * Returns null when no engine exists.
     */
    public Device getDeviceInfo() {

        if (tbsEngine != null && tbsEngine.getEngine() != null) {
            return tbsEngine.getEngine().getDevice();
        }

        return null;
    }

    /**
     * A first call starts the engine through TBSEngine.init; a call while it is running only
     * restarts the recorder options. After uninit tbsEngine is null, so only the error log
     * happens.
     */
    public void init() {
        if (isUninit) {
            Log.e("Call Method Error", "TBSEngine:The init method does not appear in the uninit after.");
        }

        if (tbsEngine != null && tbsEngine.getEngine() != null
                && !tbsEngine.isRunning()) {
            isUninit = false;
            tbsEngine.init();
        } else if (tbsEngine != null && tbsEngine.getEngine() != null
                && tbsEngine.isRunning()) {
            tbsEngine.getEngine().getRecorder().getOptions().restart();

        }
    }

    /**
     * Applied to the recorder options whether or not init has run yet.
     */
    public void setChannel(String channel) {
        showSettingMethodTip("setChannel");

        if (tbsEngine != null && tbsEngine.getEngine() != null) {
            tbsEngine.getEngine().getRecorder().getOptions().setChannel(channel);
        }
    }

    public void setKey(String authcode, String appkey) {
        showSettingMethodTip("setKey");

        if (tbsEngine != null && tbsEngine.getEngine() != null) {
            tbsEngine.getEngine().getAppInfo().setAuthCode(authcode);
            tbsEngine.getEngine().getAppInfo().setAppKey(appkey);
        }
    }

    /**
     * 打开调试
     */
    public void turnDebug() {
        showSettingMethodTip("turnDebug");

        // Besides the usual engine check, this also returns early when the recorder is null.
        if (tbsEngine == null || tbsEngine.getEngine() == null
                || tbsEngine.getEngine().getRecorder() == null) {
            return;
        }

        tbsEngine.getEngine().getRecorder().getOptions().turnDebug();
    }

    @Override
    public void uninit() {
        // Only a running engine is stopped; an engine that was created but never started is
        // dropped without calling stop.
        if (tbsEngine != null && tbsEngine.getEngine() != null
                && tbsEngine.isRunning()) {
            tbsEngine.stop();
        }
        // tbsEngine is nulled even when stop was skipped, so every later call on this instance
        // returns early.
        tbsEngine = null;
        isUninit = true;

        // Uses the identifier saved at construction; it is not cleared, so a second uninit finds
        // nothing left to remove.
        TBSEngine.removeResourceIdentifier(resourceIdentifyer);
    }

    /**
     * Recorder calls such as this use showBPMethodTip, while option setters use
     * showSettingMethodTip; both log the same message.
     */
    public void updateGPSInfo(String provider, double latitude, double longitude) {
        showBPMethodTip("updateGPSInfo");

        if (tbsEngine == null || tbsEngine.getEngine() == null) {
            return;
        }

        tbsEngine.getEngine().getRecorder()
                .updateGPSInfo(provider, latitude, longitude);

    }

    public void updateUserAccount(String account) {
        showBPMethodTip("updateUserAccount");

        if (tbsEngine == null || tbsEngine.getEngine() == null) {
            return;
        }

        tbsEngine.getEngine().getRecorder().updateUserAccount(account);
    }

    public void userRegister(String accountId) {
        showBPMethodTip("userRegister");

        if (tbsEngine == null || tbsEngine.getEngine() == null) {
            return;
        }

        tbsEngine.getEngine().getRecorder().userRegister(accountId);

    }

    /**
     * Less common operations that act on the owning instance's engine.
     */
    public static class Adv {
        final TBSSE tbsse;

        public Adv(TBSSE tbsse) {
            this.tbsse = tbsse;
        }

        public void forceUpload() {
            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().forceUpload();
        }


        /**
         * Replaces the static upload and timestamp URLs in ServerConfig, which affects all
         * instances; it needs no engine and does no uninit check.
         */
        public void switchToDebugServer() {

            StatLog.logInfo(1, "DebugServer", "http://tracking-debug.example");

            ServerConfig.uploadUrl = "http://tracking-debug.example/Api/UploadRecords";

            ServerConfig.timestampUrl = "http://tracking-debug.example/Api/GetTimestamp?v=*&api=mtop.common.getTimestamp";
        }

        public void turnOffLogFriendly() {
            TBSSE.showSettingMethodTip("turnOffLogFriendly");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().getOptions().turnOffLogFriendly();
        }
    }

    /**
     * Event recording. Each overload forwards to the recorder's commitEvent with the same
     * arguments, from key and frequency alone up to three objects plus string values.
     */
    public static class Ext {
        final TBSSE tbsse;

        public Ext(TBSSE tbsse) {
            this.tbsse = tbsse;
        }

        /**
         * 事件统计
         */
        public void commitEvent(String key, int frequency) {
            TBSSE.showBPMethodTip("commitEvent");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            // frequency is passed through unchanged, with no range check here.
            tbsse.tbsEngine.getEngine().getRecorder().commitEvent(key, frequency);
        }

        public void commitEvent(String key, int frequency, Object label) {
            TBSSE.showBPMethodTip("commitEvent");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder()
                    .commitEvent(key, frequency, label);
        }

        public void commitEvent(String key, int frequency, Object label,
                Object extra1) {
            TBSSE.showBPMethodTip("commitEvent");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder()
                    .commitEvent(key, frequency, label, extra1);
        }

        public void commitEvent(String key, int frequency, Object label,
                Object extra1, Object extra2) {
            TBSSE.showBPMethodTip("commitEvent");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder()
                    .commitEvent(key, frequency, label, extra1, extra2);
        }

        /**
         * values may be empty, or null if passed explicitly, and is forwarded as given.
         */
        public void commitEvent(String key, int frequency, Object label,
                Object extra1, Object extra2, String... values) {
            TBSSE.showBPMethodTip("commitEvent");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder()
                    .commitEvent(key, frequency, label, extra1, extra2,
                            values);
        }
    }

    /**
     * Crash-capture settings forwarded to the recorder options; they take effect only if an engine
     * exists at call time.
     */
    public static class CrashHandler {
        final TBSSE tbsse;

        public CrashHandler(TBSSE tbsse) {
            this.tbsse = tbsse;
        }

        public void removeDaemonCrashCaughtListener(String name) {
            TBSSE.showSettingMethodTip("removeDaemonCrashCaughtListener");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().getOptions().removeDaemonCrashCaughtListener(
                    name);
        }

        public void setContinueWhenDaemonThreadUncaughException() {
            TBSSE.showSettingMethodTip("setContinueWhenDaemonThreadUncaughException");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().getOptions()
                    .setContinueWhenDaemonThreadUncaughException();
        }

        public void setOnCrashCaughtListener(
                TBS.CrashHandler.OnCrashCaughtListener l) {
            TBSSE.showSettingMethodTip("setOnCrashCaughtListener");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().getOptions().setOnCrashCaughtListener(l);
        }

        public void setOnDaemonCrashCaughtListener(String name,
                TBS.CrashHandler.OnDaemonThreadCrashCaughtListener l) {
            TBSSE.showSettingMethodTip("setOnDaemonCrashCaughtListener");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().getOptions()
                    .setOnDaemonCrashCaughtListener(name, l);
        }

        public void setOnDaemonCrashCaughtListener(
                TBS.CrashHandler.OnDaemonThreadCrashCaughtListener l) {
            TBSSE.showSettingMethodTip("setOnDaemonCrashCaughtListener");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().getOptions().setOnDaemonCrashCaughtListener(l);
        }

        /**
         * 打开Crash统计功能
         */
        public void turnOn() {
            TBSSE.showSettingMethodTip("turnOn");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().getOptions().turnOnCrashHandler();

        }
    }

    /**
     * Network and push tracking calls forwarded to the recorder. Each logs a tip after uninit and
     * then does nothing when there is no engine.
     */
    public static class Network {
        final TBSSE tbsse;

        public Network(TBSSE tbsse2) {
            this.tbsse = tbsse2;
        }

        /**
         * Takes sd and ed plus server_ip and user_access_way; the five-argument overload below
         * takes session and sequence ids instead.
         */
        public void download(String url, String state, long sd, long ed,
                String server_ip, String user_access_way, boolean response) {
            TBSSE.showBPMethodTip("download");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().download(url, state, sd,
                    ed, server_ip, user_access_way, response);
        }

        public void download(String urlStr, String state, long sessionId, long sequenceId, boolean response) {
            TBSSE.showBPMethodTip("download");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().download(urlStr, state, sessionId,
                    sequenceId, response);
        }

        /**
         * 推送达成统计
         */
        public void pushArrive(String pushId) {
            TBSSE.showBPMethodTip("pushArrive");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().pushArrive(pushId);
        }

        /**
         * 推送消息展示统计
         */
        public void pushDisplay(String pushId) {
            TBSSE.showBPMethodTip("pushDisplay");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().pushDisplay(pushId);
        }

        /**
         * 推送消息打开统计
         */
        public void pushView(String pushId) {
            TBSSE.showBPMethodTip("pushView");

            if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
                return;
            }

            tbsse.tbsEngine.getEngine().getRecorder().pushView(pushId);
        }
    }
}
