/*
 * Small shared helpers: string checks and formatting, GBK byte length, fixed-row-height ListView
 * sizing, and wrappers over private SharedPreferences files. The preference helpers take the file
 * name as Signature, write through an editor and commit. They log and swallow exceptions.
 * hasLocalSave builds on getLocalSave and StringisNotNull. formatUrl reads the signed-in account
 * from LoginState.
 */
package com.taobao.wwseller.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taobao.wwseller.login.session.LoginState;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class Utils {

    /**
     * 去空验证
     * @param str
     * @return
     */
    public static final Boolean StringisNotNull(String str) {
        // Only null and the empty string count as empty; whitespace such as " " counts as
        // non-empty.
        if (str == null || "".equals(str)) {
            return false;
        }
        return true;
    }

    /**
     * 将url中的:username替换为当前用户名
     * @param str
     */
    public static String formatUrl(String str) {
        LogUtlis.e("adBean", str);
        // Replaces every ":username" and needs LoginState.accountManager.accountModel to be
        // non-null. URLEncoder escapes '$' and '\', so the encoded name cannot trigger
        // replaceAll's group syntax. The one-argument encode uses the platform default charset.
        if (str != null && str.indexOf(":username") != -1) {
            String formatted = str.replaceAll(":username", URLEncoder.encode(LoginState.accountManager.accountModel.getContactname()));
            LogUtlis.e("adBean", str);
            str = formatted;
        }
        return str;
    }

    /**
     * 取得字符串长度
     * @param value
     * @return
     */
    public static int getLength(String value) {
        int valueLength = 0;
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        if (value != null) {
            try {
                // Counts bytes in GBK, so "ab中" gives 1 + 1 + 2 = 4; null or an encoding failure
                // gives 0.
                valueLength = value.getBytes("GBK").length;
            }
            catch (Exception e) {
            }
        }
        return valueLength;
    }

    /**
     * 本地数据的存取
     * 保存单个键值
     * @param key
     * @param Temp
     */
    public static void setLocalSave(Context context, final String Signature, final String key, final String Temp) {
        try {
            // A null value writes nothing and leaves any stored value in place. commit writes
            // synchronously, and its result is ignored.
            if (Temp != null) {
                SharedPreferences userInfo = context.getSharedPreferences(Signature, Context.MODE_PRIVATE);
                SharedPreferences.Editor user = userInfo.edit();
                user.putString(key, Temp);
                user.commit();
            }
        }
        catch (Exception e) {
            LogUtlis.e("saveLocalPrams", e.getMessage());
        }
    }

    /**
     * 本地数据的存取
     * 清除本地局部的内容
     * @param key
     */
    public static void removeLocalSave(Context context, final String Signature, final String key) {
        try {
            if (key != null) {
                SharedPreferences userInfo = context.getSharedPreferences(Signature, Context.MODE_PRIVATE);
                SharedPreferences.Editor user = userInfo.edit();
                user.remove(key);
                user.commit();
            }
        }
        catch (Exception e) {
            LogUtlis.e("saveLocalPrams", e.getMessage());
        }
    }

    /**
     * 本地数据的存取
     * 调出旧的的内容，
     * 如果没有，设置给空
     * @param key
     */
    public static String getLocalSave(Context context, final String Signature, final String key) {
        String Temp = null;
        try {
            SharedPreferences userInfo = context.getSharedPreferences(Signature, Context.MODE_PRIVATE);
            // An absent key yields the empty string, while an exception yields null, so callers
            // must handle both.
            Temp = userInfo.getString(key, "");
        }
        catch (Exception e) {
            LogUtlis.e("getSaveMap", e.getMessage());
        }
        return Temp;
    }

    /**
     * 本地数据的存取
     * 读取全部保存的内容
     * @param Signature
     */
    public static Map getLocalSaveMap(Context context, final String Signature) {
        Map Temp = null;
        try {
            SharedPreferences userInfo = context.getSharedPreferences(Signature, Context.MODE_PRIVATE);
            Temp = userInfo.getAll();
        }
        catch (Exception e) {
            LogUtlis.e("getSaveMap", e.getMessage());
        }
        return Temp;
    }

    /**
     * 本地数据的存取
     * 保存多个键值
     * @param Temp
     */
    public static void setLocalSaveMap(Context context, final String Signature, Map Temp) {

        try {
            // Every key and value is cast to String. A non-string entry throws before commit, so
            // none of the map's entries is saved.
            if (Temp != null) {
                SharedPreferences userInfo = context.getSharedPreferences(Signature, Context.MODE_PRIVATE);
                SharedPreferences.Editor user = userInfo.edit();
                for (Object key : Temp.keySet()) {
                    user.putString((String) key, (String) Temp.get(key));
                }
                user.commit();
            }
        }
        catch (Exception e) {
            LogUtlis.e("saveLocalPrams", e.getMessage());
        }
    }

    /**
    * 本地数据的存取
    * 清除本地局部的内容
    * @param key
    */
    public static void removeLocalSaveList(Context context, final String Signature, final List key) {
        try {
            if (key != null) {
                SharedPreferences userInfo = context.getSharedPreferences(Signature, Context.MODE_PRIVATE);
                SharedPreferences.Editor user = userInfo.edit();
                // Each element is cast to String while iterating. A non-string element throws
                // before commit, so no key is removed.
                for (String k : (List<String>) key) {
                    user.remove(k);
                }
                user.commit();
            }
        }
        catch (Exception e) {
            LogUtlis.e("saveLocalPrams", e.getMessage());
        }
    }

    /**
     * 清除本地局部的内容
     * @param signature
     */
    public static void clearLocalSave(Context context, final String signature) {
        try {
            SharedPreferences userInfo = context.getSharedPreferences(signature, Context.MODE_PRIVATE);
            SharedPreferences.Editor user = userInfo.edit();
            user.clear();
            user.commit();
        }
        catch (Exception e) {
            LogUtlis.e("saveLocalPrams", e.getMessage());
        }
    }

    /**
     * 是否存在本地保存的值
     * @param signature
     * @return
     */
    public static boolean hasLocalSave(Context context, final String signature, final String key) {
        // True only when the stored value is non-empty; a key saved as an empty string counts as
        // absent.
        return StringisNotNull(getLocalSave(context, signature, key));
    }

    /**
     * 按固定行高计算ListView的高度
     * @param listView
     * @param pixels
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int pixels) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // Height is pixels per row plus one divider between each pair of rows. For example, 3 rows
        // of 50 px with 2 px dividers give 150 + 2 * 2 = 154.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listAdapter.getView(i, null, listView);
            totalHeight = totalHeight + pixels;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public static String messageCountFormat(int count) {
        // 100 or more shows as "99+"; smaller values, including negatives, print as they are.
        return count > 99 ? "99+" : "" + count;
    }

    public static String clearString(String str) {
        if (StringisNotNull(str)) {
            // Removes every newline, carriage return and tab; null and empty strings are returned
            // as given.
            str = str.replaceAll("[\\n\\r\\t]", "");
        }
        return str;
    }

}
