/*
 * Gathers device and network details: it runs shell commands and filters their output, checks
 * installed packages, and reads telephony and connectivity state. inItTelInfo copies the device
 * id, operator name and network type into static LoginState fields for other code to read later.
 * getTelephonyInfo builds a readable report. Through getTelephoneySit it resolves the cell
 * location by calling GetCIDName twice over HTTP, first for a server host and then for the lookup
 * itself. The network methods block, so they belong off the UI thread.
 */
package com.taobao.wwseller.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.taobao.wwseller.login.session.LoginState;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TelInfoUtils {

    public static final String	TAG	= "TelInfoUtils";

    /**
     * Runs cmdStr as a process and reads its standard output line by line until a line contains
     * filter, then returns that line. If no line matches, readLine has returned null when the loop
     * ends, so the result is null. If the command or the reading throws, including on a null
     * filter, the result stays empty. The reader is closed and the process destroyed in every
     * case.
     */
    public static String callCmd(String cmdStr, String filter) {
        String result = "";
        String s = "";
        Process process = null;
        BufferedReader input = null;
        try {
            process = Runtime.getRuntime().exec(cmdStr);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            input = new BufferedReader(ir);
            while ((s = input.readLine()) != null) {
                if (s.contains(filter)) {
                    break;
                }
                LogUtlis.e("test", "line: " + s);
            }
            result = s;
            LogUtlis.e("test", "result: " + result);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            FileUtils.closeQuietly(input);
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * 判断已安装应用的packagename 是否包含packageNameA
     * @param context
     * @param packageNameA
     * @return
     */
    public static boolean fetchInstalledApps(Context context, String packageNameA) {
        // Returns true at the first installed package whose name equals packageNameA exactly;
        // false means no installed package has that name. A null packageNameA throws
        // NullPointerException.
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        List<Map<String, String>> infos = new ArrayList<Map<String, String>>(packages.size());

        // 每个应用程式来读取它的信息
        for (ApplicationInfo pkg : packages) {
            Map<String, String> map = new HashMap<String, String>();
            final String packageName = pkg.packageName;
            // 检测是不是要找的应用程式
            if (packageNameA.equals(packageName)) return true;
            String sLabel = "";
            // A failed label lookup is ignored and the package is recorded with an empty name.
            try {
                //来读取应用程式名称
                sLabel = context.getPackageManager().getApplicationLabel(pkg).toString();

            } catch (Exception e) {
            }
            map.put("name", sLabel);
            map.put("desc", packageName);
            infos.add(map);
        }
        return false;
    }

    public static String getMacAddress() {
        // callCmd gives the first ifconfig line containing HWaddr, null if no line has it, or an
        // empty string if the command fails.
        String mac = callCmd("busybox ifconfig", "HWaddr");
        // Null, meaning no line had a hardware address, is replaced by a readable error text; an
        // empty string is returned unchanged.
        if (mac == null) {
            mac = "网络出错，请检查网络";
        } else {
            if (mac.length() > 0 && mac.contains("HWaddr")) {
                // Takes the text after HWaddr minus its final character, then drops spaces and
                // colons. For a line ending in "HWaddr 00:11:22:33:44:55 " this gives "
                // 00:11:22:33:44:55", then "001122334455".
                String hwAddr = mac.substring(mac.indexOf("HWaddr") + 6, mac.length() - 1);
                LogUtlis.e("test", "Mac:" + hwAddr + " Mac.length: " + hwAddr.length());
                // 地址过短时保留整行内容
                if (hwAddr.length() > 1) {
                    hwAddr = hwAddr.replaceAll(" ", "");
                    mac = "";
                    String[] tempArray = hwAddr.split(":");
                    for (int i = 0; i < tempArray.length; i++) {
                        mac += tempArray[i];
                    }
                }
                LogUtlis.e("test", mac + " result.length: " + mac.length());
            }
        }
        return mac;
    }

    /**
     * 读取设备ID、运营商名称和网络类型
     */
    public static void inItTelInfo(Context context) {
        // Each LoginState field is overwritten only when a non-empty value is found, so an earlier
        // value survives a failed read. Any exception, such as a missing phone-state permission,
        // is logged and keeps the fields set so far.
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyMgr != null) {
                //唯一的设备ID：
                //GSM手机的 IMEI 和 CDMA手机的 MEID.
                //Return null if device ID is not available.
                String Imeis = mTelephonyMgr.getDeviceId();
                if (Utils.StringisNotNull(Imeis)) {
                    LoginState.imei = Imeis;
                }
                //返回移动网络运营商的名字(例：中国联通、中国移动、中国电信等)
                String mOperatorName = mTelephonyMgr.getNetworkOperatorName();
                if (Utils.StringisNotNull(mOperatorName)) {
                    LoginState.operatorName = mOperatorName;
                }
                ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        // netType becomes "3" for Wi-Fi and "2" for mobile; other network types
                        // leave it unchanged.
                        if (info.getType() == ConnectivityManager.TYPE_WIFI)
                            LoginState.netType = "3";//wifi
                        else if (info.getType() == ConnectivityManager.TYPE_MOBILE) LoginState.netType = "2";//移动网络
                    }
                }
                // Built from whatever LoginState.imei holds after the steps above, which may be a
                // value from an earlier call.
                LoginState.clientDeviceId = "android" + LoginState.imei;
            }
        } catch (Exception e) {
            LogUtlis.e("inItTelInfoError", "Error", e);
        }
    }

    /**
     * 读取指定地址返回的内容
     */
    public String GetCIDName(String strUrl) {
        // Stays the result when the URL is malformed or an IOException occurs before decoding.
        // Being under ten characters, it also skips the trimming below.
        String strResult = new String("无效结果");
        URL url = null;
        try {
            url = new URL(strUrl);
        }
        catch (MalformedURLException e) {
            LogUtlis.e("StringUtils", "==><==", e);
            return strResult;
        }
        HttpURLConnection conn = null;
        // 4096-byte read buffer; its length also sets the minimum size of the array that gets
        // decoded.
        byte[] buffer = new byte[1024 * 4];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 0;
        }
        // Total bytes read so far; stays -1 when the body is empty or the first read fails.
        int len = -1;
        try {
            conn = (HttpURLConnection)url.openConnection();
            conn.setDoInput(true);
            // Bounds only the connection attempt, at 2000 ms.
            conn.setConnectTimeout(2000);
            conn.connect();

            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int n;
            while ((n = is.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
                len = bos.size();
            }
            // The data is zero-padded to at least the buffer size before decoding, so bytes past
            // len become NUL characters. The substring and trim below strip them.
            strResult = new String(Arrays.copyOf(bos.toByteArray(), Math.max(len, buffer.length)), "GBK");
        }
        catch (IOException e) {
            LogUtlis.e(TAG, "==><==", e);
        }
        finally {
            if (conn != null) {
                conn.disconnect();
                conn = null;
            }
        }
        // Example: a body of two GBK Chinese characters is 4 bytes, so len is 4 and the decoded
        // text is those 2 characters plus 4092 NULs. substring(0, 4) keeps the 2 characters and 2
        // NULs, and trim removes the NULs.
        if (len != -1 && strResult.length() >= 10) {
            // 多字节字符解码后字符串可能短于读取的字节数
            strResult = strResult.substring(0, Math.min(len, strResult.length()));
            strResult = strResult.trim();
        }
        return strResult;
    }

    // 通过基站信息来获取方位
    public String getTelephoneySit(String str, TelephonyManager tm) {

        // Expects str shaped like [lac,cid]. The first and last characters are dropped and the
        // rest is split on commas. The first two parts must parse as integers, or a
        // NumberFormatException reaches the caller.
        str = str.substring(1, str.length() - 1);
        String[] temp = str.split(",");

        int wybmLac = Integer.valueOf(temp[0]);
        int wybmCid = Integer.valueOf(temp[1]);
        // The first three digits of the network operator code are taken as the MCC and the next
        // two as the MNC. An operator code shorter than five characters throws.
        String wybmMcc = tm.getNetworkOperator().substring(0, 3);
        int wybmMcc2 = Integer.valueOf(wybmMcc);
        String wybmMnc = tm.getNetworkOperator().substring(3, 5);
        int wybmMnc2 = Integer.valueOf(wybmMnc);
        String serverUrlHttp = "http://";
        // The first request returns the lookup server's host, which is then queried on port 8081
        // with the MCC, MNC, LAC and CID.
        serverUrlHttp = serverUrlHttp + GetCIDName("http://geo.yccode.com/getserver.php");// 获取服务器
        String serverUrl2 = serverUrlHttp + ":8081/service.asp?m=" + "13" + "&mcc=" + wybmMcc2 + "&mnc=" + wybmMnc2
                            + "&lac=" + wybmLac + "&cid=" + wybmCid;
        String result = GetCIDName(serverUrl2);
        // Keeps the text after the first "@@" separator. A reply without one throws
        // ArrayIndexOutOfBoundsException, which getTelephonyInfo catches.
        result = result.split("@@")[1];
        return result.toString();
    }

    public String getTelephonyInfo(TelephonyManager tm) {
        String infoStr = "";
        // Every failure, including one from the location lookup, is caught and the lines built so
        // far are returned, so the report can stop partway.
        try {
            // A call state other than the three checked adds no line.
            if (tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                infoStr = infoStr + "电话状态：无活动\n";
            } else if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
                infoStr = infoStr + "电话状态：响铃\n";
            } else if (tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
                infoStr = infoStr + "电话状态：摘机s\n";
            }
            Object cellLocation = tm.getCellLocation();
            String celLcstr = cellLocation == null ? null : cellLocation.toString();
            if (celLcstr == null) {
                celLcstr = "[38181,20493]";// 默认数据
            }
            infoStr = infoStr + "电话方位：" + getTelephoneySit(celLcstr, tm);

            infoStr = infoStr + "唯一的设备ID：" + tm.getDeviceId() + "\n";
            infoStr = infoStr + "设备的软件版本号：" + tm.getDeviceSoftwareVersion() + "\n";
            infoStr = infoStr + "手机号：" + tm.getLine1Number() + "\n";
            infoStr = infoStr + "附近的电话的信息:" + tm.getNeighboringCellInfo() + "\n";
            infoStr = infoStr + "获取ISO标准的国家码，即国际长途区号：" + tm.getNetworkCountryIso() + "\n";
            infoStr = infoStr + "MCC+MNC：" + tm.getNetworkOperator() + "\n";
            infoStr = infoStr + "当前已注册的用户的名字：" + tm.getNetworkOperatorName() + "\n";
            infoStr = infoStr + "当前使用的网络类型： " + tm.getNetworkType() + "\n";
            infoStr = infoStr + "手机信号类型：" + tm.getPhoneType() + "\n";
            infoStr = infoStr + "获取ISO国家码：" + tm.getSimCountryIso() + "\n";
            infoStr = infoStr + "获取SIM卡提供的移动国家码和移动网络码:" + tm.getSimOperator() + "\n";
            infoStr = infoStr + "服务商名称：" + tm.getSimOperatorName() + "\n";
            infoStr = infoStr + "SIM卡的序列号：   " + tm.getSimSerialNumber() + "\n";
            // The final else labels every SIM state not checked above as ready.
            if (tm.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
                infoStr = infoStr + "SIM的状态信息：  未知状态 \n";
            } else if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                infoStr = infoStr + "SIM的状态信息：  没插卡\n";
            }
            else if (tm.getSimState() == TelephonyManager.SIM_STATE_PIN_REQUIRED) {
                infoStr = infoStr + "SIM的状态信息：  锁定状态，需要用户的PIN码解锁\n";
            } else if (tm.getSimState() == TelephonyManager.SIM_STATE_PUK_REQUIRED) {
                infoStr = infoStr + "SIM的状态信息： 锁定状态，需要用户的PUK码解锁 \n";
            } else if (tm.getSimState() == TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
                infoStr = infoStr + "SIM的状态信息：  锁定状态，需要网络的PIN码解锁\n";
            } else {
                infoStr = infoStr + "SIM的状态信息：  就绪状态 \n";
            }

            infoStr = infoStr + "唯一的用户ID： " + tm.getSubscriberId() + "\n";
            infoStr = infoStr + "取得和语音邮件相关的标签，即为识别符  ： " + tm.getVoiceMailAlphaTag() + "\n";
            infoStr = infoStr + "获取语音邮件号码：" + tm.getVoiceMailNumber() + "\n";
            if (tm.isNetworkRoaming()) {
                infoStr = infoStr + "是否漫游：是\n";
            } else {
                infoStr = infoStr + "是否漫游：否\n";
            }
        } catch (Throwable th) {
            LogUtlis.e("getTelephonyInfo", th);
        }
        return infoStr;
    }

}
