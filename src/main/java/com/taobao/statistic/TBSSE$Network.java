package com.taobao.statistic;

/**
 * Network and push statistics. Each call logs the uninit tip first, then is dropped while the
 * engine is missing.
 */
public class TBSSE$Network {
    final TBSSE tbsse;

    public TBSSE$Network(TBSSE tbsse2) {
        this.tbsse = tbsse2;
    }

    /**
     * sd and ed go to the recorder unchanged. Their order is not checked here.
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

    /**
     * The shorter overload, without server IP or access way.
     */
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
        // pushArrive, pushDisplay and pushView differ only in the recorder method they call.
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
