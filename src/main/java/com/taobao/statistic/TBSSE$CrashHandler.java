package com.taobao.statistic;

/**
 * Crash-reporting settings. Each call goes to the recorder options of the owning TBSSE and is
 * dropped while its engine is missing.
 */
public class TBSSE$CrashHandler {
    final TBSSE tbsse;

    public TBSSE$CrashHandler(TBSSE tbsse) {
        this.tbsse = tbsse;
    }

    public void removeDaemonCrashCaughtListener(String name) {
        // The tip is logged before the engine check, so it still appears when the call is dropped.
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
            TBS$CrashHandler$OnCrashCaughtListener l) {
        TBSSE.showSettingMethodTip("setOnCrashCaughtListener");

        if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
            return;
        }

        tbsse.tbsEngine.getEngine().getRecorder().getOptions().setOnCrashCaughtListener(l);
    }

    public void setOnDaemonCrashCaughtListener(String name,
            TBS$CrashHandler$OnDaemonThreadCrashCaughtListener l) {
        TBSSE.showSettingMethodTip("setOnDaemonCrashCaughtListener");

        if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
            return;
        }

        tbsse.tbsEngine.getEngine().getRecorder().getOptions()
                .setOnDaemonCrashCaughtListener(name, l);
    }

    /**
     * The overload without a name. It delegates to the matching options method.
     */
    public void setOnDaemonCrashCaughtListener(
            TBS$CrashHandler$OnDaemonThreadCrashCaughtListener l) {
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
        // Only flips the recorder option. Without an engine, crash reporting stays off.
        TBSSE.showSettingMethodTip("turnOn");

        if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
            return;
        }

        tbsse.tbsEngine.getEngine().getRecorder().getOptions().turnOnCrashHandler();

    }
}
