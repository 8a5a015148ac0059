package com.taobao.statistic;

import com.taobao.statistic.core.StatLog;

/**
 * Operations reached through TBSSE.adv. They act on the owning TBSSE's current engine.
 */
public class TBSSE$Adv {
    final TBSSE tbsse;

    public TBSSE$Adv(TBSSE tbsse) {
        this.tbsse = tbsse;
    }

    /**
     * No tip is logged here. The call is silently dropped when there is no engine.
     */
    public void forceUpload() {
        if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
            return;
        }

        tbsse.tbsEngine.getEngine().getRecorder().forceUpload();
    }


    /**
     * Rewrites the static ServerConfig URLs, so it affects every engine in the process. It needs
     * no engine.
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
