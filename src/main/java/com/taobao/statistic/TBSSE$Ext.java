package com.taobao.statistic;

/**
 * Event overloads reached through TBSSE.ext. Each passes its arguments unchanged to the recorder,
 * or is dropped when there is no engine.
 */
public class TBSSE$Ext {
    final TBSSE tbsse;

    public TBSSE$Ext(TBSSE tbsse) {
        this.tbsse = tbsse;
    }

    /**
     * 事件统计
     */
    public void commitEvent(String key, int frequency) {
        // The tip runs before the engine check, so the uninit message appears even though the
        // event is dropped.
        TBSSE.showBPMethodTip("commitEvent");

        if (tbsse.tbsEngine == null || tbsse.tbsEngine.getEngine() == null) {
            return;
        }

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
     * values may be an empty array and is passed on as given.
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
