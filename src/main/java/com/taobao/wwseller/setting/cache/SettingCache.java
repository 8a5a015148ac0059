/*
 * Holds one shared static list, which stays null until other code assigns it.
 */
package com.taobao.wwseller.setting.cache;

import java.util.List;

public final class SettingCache
{
    public static List items;

    static 
    {
        items = null;
    }
}
