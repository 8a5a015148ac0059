package com.taobao.statistic;

import android.content.Context;
import android.util.Log;

import com.taobao.statistic.core.Device;

import org.usertrack.android.utils.StringUtils;

/**
 * Facade over one TBSEngine. Every call checks the engine first and does nothing while it is null,
 * which includes after uninit or a null context.
 */
public class TBSSE implements Uninitializable {

    /**
     * Static, so uninit on any instance makes the tip methods log for all instances.
     */
    private static boolean isUninit = false;
    private String resourceIdentifyer = "";

    TBSEngine tbsEngine = null;

    public TBSSE$Adv adv = new TBSSE$Adv(this);

    public TBSSE$Ext ext = new TBSSE$Ext(this);

    public TBSSE$CrashHandler crashHandler = new TBSSE$CrashHandler(this);

    public TBSSE$Network network = new TBSSE$Network(this);

    public TBSSE(Context context, String resourceIdentifyer) {

        // With a null context, tbsEngine stays null, every later call is a no-op, and the
        // identifier is not kept.
        if (context == null) {
            if (StringUtils.isEmpty(resourceIdentifyer)) {
                Log.e("TBSSE", "TBSEngine:Context is invalid.");
            } else {
                Log.e("TBSSE", "TBSEngine(" + resourceIdentifyer
                        + "):Context is invalid.");
            }

            tbsEngine = null;
            isUninit = false;
        } else {
            isUninit = false;
            // TBSEngine records the identifier. A duplicate identifier only logs and does not stop
            // construction.
            tbsEngine = new TBSEngine(resourceIdentifyer);
            tbsEngine.setEnvironment(context);
            tbsEngine.getEngine().getConfig().setEnabled(true);
            tbsEngine.getEngine().getUninitRegistry().register(this);

            this.resourceIdentifyer = resourceIdentifyer;
        }
    }

    /**
     * Capitalises the first letter for the log, e.g. "updateGPSInfo" becomes "UpdateGPSInfo". It
     * logs only after uninit, and empty names are ignored.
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
     * Same behaviour as showBPMethodTip. It is used by the setting methods.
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
     * Returns null when there is no engine, e.g. after uninit.
     */
    public Device getDeviceInfo() {

        if (tbsEngine != null && tbsEngine.getEngine() != null) {
            return tbsEngine.getEngine().getDevice();
        }

        return null;
    }

    /**
     * A second call while running restarts the recorder options instead of re-initialising. After
     * uninit, tbsEngine is null, so this only logs.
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

        // Unlike the other methods, this also guards against a null recorder.
        if (tbsEngine == null || tbsEngine.getEngine() == null
                || tbsEngine.getEngine().getRecorder() == null) {
            return;
        }

        tbsEngine.getEngine().getRecorder().getOptions().turnDebug();
    }

    @Override
    public void uninit() {
        if (tbsEngine != null && tbsEngine.getEngine() != null
                && tbsEngine.isRunning()) {
            tbsEngine.stop();
        }
        tbsEngine = null;
        isUninit = true;

        TBSEngine.removeResourceIdentifier(resourceIdentifyer);
    }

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

}
