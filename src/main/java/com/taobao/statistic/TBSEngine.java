/*
 * Owns one statistics engine per resource identifier and drives its lifecycle. setEnvironment
 * stores the first non-null context and creates the engine, init prepares services and runs an
 * init task, and stop tears everything down and records an app status. A static list shared by all
 * instances tracks identifiers in use, so a reused one is logged. Calls must go constructor,
 * setEnvironment, then init; after stop the instance holds no context, engine or identifier.
 */
package com.taobao.statistic;

import android.content.Context;
import android.util.Log;

import com.taobao.statistic.core.EngineCore;
import com.taobao.statistic.core.StatLog;
import com.taobao.statistic.core.storage.StatusPreferences;
import com.taobao.statistic.core.task.init.InitTask;
import com.taobao.statistic.core.task.stop.StopTask;

import java.util.ArrayList;

class TBSEngine {
    /**
     * An identifier stays listed from construction until stop or removeResourceIdentifier removes
     * it.
     */
    private static ArrayList resourceIdentifiers = new ArrayList();

    private boolean running = false;

    EngineCore engine = null;

    private Context context = null;

    private String resourceIdentifier = "";

    TBSEngine(String resourceIdentifier) {

        // A duplicate identifier is only logged: this instance still uses it and the list keeps a
        // single entry, so the first removal releases it for both instances.
        if (resourceIdentifiers.contains(resourceIdentifier)) {

            Log.e(
                    "ResourceIdentifier already exists",
                    "Check that there is no normal exit Usertrack (uninit) or multiple calls SetEnvironment methods(resourceIdentifier not changed).");

            this.resourceIdentifier = resourceIdentifier;
        } else {
            this.resourceIdentifier = resourceIdentifier;

            resourceIdentifiers.add(resourceIdentifier);
        }
    }

    private void createEngine(Context context) {
        engine = new EngineCore(context, resourceIdentifier);
        engine.create();
    }

    static void removeResourceIdentifier(String resourceIdentifier) {
        if (resourceIdentifiers.contains(resourceIdentifier)) {
            resourceIdentifiers.remove(resourceIdentifier);
        }
    }

    boolean init() {
        // Returns false when already running, or when setEnvironment never got a context, in which
        // case engine is also null.
        if (running || context == null) {
         return false;
        }

        engine.preInit();
        engine.prepareServices();

        // If the config disables init, no task runs, a code of -1 is logged and false is returned
        // while the engine stays created.
        if (engine.getConfig().isInitEnabled()) {
            InitTask initTask = new InitTask(engine, new TBS.OnInitFinishListener() {

                @Override
                public void onFinish(int resultCode) {

                    // A non-zero code is stored as the init-failure status with the code appended;
                    // for example, resultCode 3 gives that status name followed by "(3)".
                    if (engine != null
                            && resultCode != 0) {
                        StatusPreferences adp = engine.getStorage().getStatusPreferences();

                        if (adp != null) {
                            adp.putString(
                                    "APP_STATUS",
                                    String.format("%s(%d)",
                                            APPSTATUS.INIT_USERTRACK_SDK_FAIL
                                                    .toString(), resultCode));
                            adp.commit();
                        }
                    }

                    if (engine == null || engine.getAppInfo() == null) {
                        return;
                    }

                    if (resultCode == 0) {
                        StatLog.logInfo(1, "TBSEngine(init)", "ResultCode:"
                                + resultCode);

                    } else {
                        StatLog.logError(1, "TBSEngine(init)", "ResultCode:"
                                + resultCode);

                    }
                }

            });

            // engine.init and the RUNNING status follow only a successful task. On failure the
            // engine is destroyed and the context cleared, so setEnvironment must run again before
            // another init.
            if (initTask.execute()) {
                engine.init();
                running = true;

                StatusPreferences adp = engine.getStorage().getStatusPreferences();

                if (adp != null) {
                    adp.putString("APP_STATUS", APPSTATUS.RUNNING.toString());
                    adp.commit();
                }

                return true;
            } else {

                engine.destroy();

                engine = null;
                running = false;
                context = null;

                return false;
            }

        } else {
            StatLog.logInfo(1, "TBSEngine(init)", "ResultCode(init):-1");
        }

        return false;
    }

    EngineCore getEngine() {
        return engine;
    }

    boolean isRunning() {
        return running;
    }

    /**
     * Only the first non-null context is taken: later calls are ignored while one is held, and a
     * null context only logs.
     */
    void setEnvironment(Context context) {

        if (this.context == null) {
            if (context == null) {
                Log.e("SetEnvironment",
                        "TBSEngine:Fail(context is null).");
            } else {
                this.context = context;

                createEngine(context);
            }
        }
    }

    void stop() {
        // Services stop and the stop task runs only when the engine is running; the field cleanup
        // below happens in every case.
        if (isRunning()) {
            engine.getConfig().onStop();

            engine.stopServices();

            new StopTask(engine).execute();

            String status = "";

            StatusPreferences adp = engine.getStorage().getStatusPreferences();

            if (adp != null) {
                status = adp.getString("APP_STATUS");
            }

            // CRASHED and init-failure statuses are kept rather than replaced by STOPPED, so they
            // remain readable after shutdown.
            if (!(status.equals(APPSTATUS.CRASHED.toString()) || status
                    .equals(APPSTATUS.INIT_USERTRACK_SDK_FAIL.toString()))) {

                if (adp != null) {
                    adp.putString("APP_STATUS", APPSTATUS.STOPPED.toString());
                    adp.commit();
                }

            }

            engine.uninit();

            engine.destroy();
        }

        if (resourceIdentifiers.contains(resourceIdentifier)) {
            resourceIdentifiers.remove(resourceIdentifier);
        }

        context = null;
        engine = null;
        running = false;

        TBSEngine.removeResourceIdentifier(resourceIdentifier);
        resourceIdentifier = null;
    }

}
