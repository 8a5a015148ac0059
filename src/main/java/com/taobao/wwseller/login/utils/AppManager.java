package com.taobao.wwseller.login.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.service.CrashHandler;
import com.taobao.wwseller.goodfriend.config.Status;
import com.taobao.wwseller.talking.comparator.SmileManager;

/**
 * Holds app-wide state in static fields. The single instance exists only to run the loading done
 * in its constructor once.
 */
public class AppManager
{
    private static AppManager instance         = null;

    public static Context          context          = null;

    public static CrashHandler     imService        = null;

    private static NotificationManager notificationManager = null;

    public static int              onlineSmallIcon  = R.drawable.ww_online_small;

    public static int              systemMsgIcon    = R.drawable.ww_system_msg;

    public static int              logoIcon         = R.drawable.wwlogo_b;

    public static int              arrowIcon        = R.drawable.x_jt;

    public static int              infIcon          = R.drawable.inf;

    public static AccountManager   accountManager   = null;

    public static long             lastTime           = 0;

    /**
     * Friend statuses and smileys load on the calling thread. Only ResourceLoadTask runs in the
     * background, so it may still be running when getInstance returns.
     */
    private AppManager(Context context)
    {
        // Keeping the application context rather than the caller's context stops this static field
        // from holding on to an activity.
        AppManager.context = context.getApplicationContext();
        // 装载好友状态信息..
        Status.loadStatuses(AppManager.context.getResources());
        // 装载表情
        SmileManager.init(AppManager.context);
        // 开启一个线程去加载资源文件
        new Thread(new ResourceLoadTask(this)).start();
    }

    /**
     * Returns null until getInstance has run once.
     */
    public static Context getContext()
    {
        return context;
    }

    public static AppManager getInstance(Context context)
    {
        // Only the first call's context is used. Later calls return the same instance and ignore
        // their argument. TrustWebListMgr is set up once, after the constructor has finished.
        if (instance == null)
        {
            instance = new AppManager(context);
            TrustWebListMgr.getInstance(context);
        }
        return instance;
    }
}
