package com.taobao.wwseller.login.utils;

import android.content.ServiceConnection;

import java.util.ArrayList;

public class IMServiceMgr
{
    private static boolean                connected         = false;

    private static ArrayList listeners = new ArrayList();

    static ServiceConnection serviceConnection = new ServiceDisconnectListener();

    /**
     * Has only static members; the private constructor keeps it from being instantiated.
     */
    private IMServiceMgr()
    {
    }

    /**
     * Declares no methods; implementing it adds no behaviour of its own.
     */
    public interface IMServiceListener {
    }

    /**
     * 判断服务是否已连接
     */
    public static boolean isConnected()
    {
        return connected;
    }
}
