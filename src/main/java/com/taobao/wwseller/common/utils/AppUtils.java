/*
 * Static helpers that reach shared objects through the application context. Each call casts that
 * context to AliWwApplication and asks it for the executor or the image cache. They work only when
 * the app's Application class is AliWwApplication.
 */
package com.taobao.wwseller.common.utils;

import android.content.Context;

import com.taobao.wwseller.common.AliWwApplication;
import com.taobao.wwseller.common.ui.ImageCache;

import java.util.concurrent.ExecutorService;

/**
 * 封装一些程序中需要使用的方法
 */
public class AppUtils {

    /**
     * 得到ApplicationContext对象
     */
    public static AliWwApplication getAliWwApplication(Context context) {
        // Throws ClassCastException if the application object is not an AliWwApplication.
        return (AliWwApplication) context.getApplicationContext();
    }

    /**
     * 得到ExecutorService对象
     */
    public static ExecutorService getExecutor(Context context) {
        return getAliWwApplication(context).getExecutor();
    }
    
    /**
     * 得到ImageCache对象
     */
    public static ImageCache getImageCache(Context context) {
        return getAliWwApplication(context).getImageCache();
    }

}
