package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.common.utils.Base64;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.model.AccountInfo;
import com.taobao.wwseller.login.model.AccountInfo2;
import com.taobao.wwseller.login.model.ClientInfo;
import com.taobao.wwseller.login.model.ContactInfo;
import com.taobao.wwseller.login.model.GroupChildData;
import com.taobao.wwseller.login.model.LabelValuePair;
import com.taobao.wwseller.login.model.NamePair;
import com.taobao.wwseller.login.model.ProfileInfo;
import com.taobao.wwseller.login.model.SuggestRequest;
import com.taobao.wwseller.login.model.ValueHolder;
import net.lorsatec.taobao.wangwang.crypto.EncryptedRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理返回的 Json 数据
 * 
 */
public class JsonUtil
{

    /**
     * 将请求对象转成Json数据
     * 
     * @param bean
     * @return
     */
    public static String requestBeanToJson(ClientInfo bean)
    {
        // Returns null when JSONObject rejects a value. A null getServerPort makes
        // URLEncoder.encode throw NullPointerException, which this method does not catch.
        JSONObject jsonObject = null;
        String jsonStr = null;

        String clientid = bean.getImei();
        String requestFlag = bean.getPlatform();
        String sesssionid = bean.getSession();
        bean.getModel();
        String bussinessData = bean.getUid();
        String appId = bean.getSystemVersion();
        String referer = bean.getChannel();
        String extd = bean.getNetType();
        String imi = bean.getServerHost();
        String op = bean.getServerPort();
        String nt = bean.getServerPath();
        String sesprivate = bean.getSubChannel();
        String width = bean.getHttpPort();
        String height = bean.getHttpsPort();
        bean.getClientVersion();
        String notify = bean.getTicket();
        String sdkv= bean.getLocale();
        String appid = bean.getAppId();
        String phonemodel = bean.getDeviceName();
        String platform = bean.getOsName();
        String mplatform = bean.getOsVersion();
        String usercode  = bean.getPushToken();
        String channel = bean.getExtra();
        String cra = bean.getCountry();
		String ad = bean.getRetryCount();
        bean.getServerUrl();
        String sti = bean.getSecret();
        String na = bean.getTmpToken();

        try
        {
            // Nulls become "" (ad becomes "0"), so these keys are always written. width, height,
            // referer, imi, nt and cra are not defaulted. JSONObject.put with a null value drops
            // the key, so those keys may be absent.
            clientid = ((clientid != null) ? clientid : "");
            requestFlag = ((requestFlag != null) ? requestFlag : "");
            bussinessData = ((bussinessData != null) ? bussinessData : "");
            appId = ((appId != null) ? appId : "");
            sesprivate = ((sesprivate != null) ? sesprivate : "");
            sdkv = ((sdkv != null) ? sdkv : "");
            appid = ((appid != null) ? appid : "");
            phonemodel = ((phonemodel != null) ? phonemodel : "");
            platform = ((platform != null) ? platform : "");
            mplatform = ((mplatform != null) ? mplatform : "");
            usercode = ((usercode != null) ? usercode : "");
            channel = ((channel != null) ? channel : "");
            extd = ((extd != null) ? extd : "");
            notify = ((notify != null) ? notify : "");
            ad = ((ad != null)?ad:"0");
            sti = ((sti != null) ? sti : "");
            na = ((na != null) ? na : "");
            
            jsonObject = new JSONObject();
            // Keys do not match the local names. "sessionid" carries getImei(), "clientid" carries
            // getSystemVersion(), "width" and "height" carry the HTTP and HTTPS ports, and "us"
            // carries getTmpToken().
            jsonObject.put("sessionid", clientid);
            jsonObject.put("requestFlag", requestFlag);
            // Only this field goes through Base64.encode; the others are sent as plain strings.
            jsonObject.put("bussinessData", Base64.encode(bussinessData));
            jsonObject.put("dateType", "json");
            jsonObject.put("clientid", appId);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            jsonObject.put("referer", referer);
            jsonObject.put("sesprivate", sesprivate);
            jsonObject.put("sdkv", sdkv);
            jsonObject.put("appid", appid);
            jsonObject.put("phonemodel", phonemodel);
            jsonObject.put("platform", platform);
            jsonObject.put("mplatform", mplatform);
            jsonObject.put("usercode", usercode );
            jsonObject.put("channel", channel);
            jsonObject.put("extd", extd);
            jsonObject.put("imi", imi);
            // Only op is URL-encoded before it goes into the JSON.
            jsonObject.put("op", URLEncoder.encode(op));
            jsonObject.put("nt", nt);
            // version and upv are fixed values and do not come from the bean.
            jsonObject.put("version", "1.00.10");
            jsonObject.put("upv", "10");
            jsonObject.put("notify", notify);
            jsonObject.put("cra", cra);
            jsonObject.put("ad", ad);
            jsonObject.put("sti", sti);
            jsonObject.put("us", na);

            jsonStr = jsonObject.toString();

        }
        catch (JSONException e)
        {
            LogUtlis.e("JSONException-->RequsetBeanToJson", e.getMessage());
        }
        return jsonStr;
    }

    /**
     * 将sid请求转成Json数据
     * 
     * @param bean
     * @return
     */
    public static String sidRequestToJson(NamePair bean)
    {
        // getName goes to "sid" and getAlias goes to "requestdata". A null value leaves its key
        // out. Returns null if serialising fails.
        String jsonStr = null;

        String name = bean.getName();
        String alias = bean.getAlias();

        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("sid", name);
            jsonObject.put("requestdata", alias);
            jsonStr = jsonObject.toString();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return jsonStr;
    }

    /**
     * 解析版本信息
     * 
     * @param jsonStr
     * @return
     */
    public static AccountInfo parseVersionInfo(String jsonStr)
    {
        // Null or empty input returns null. Malformed JSON is caught after info was created, so
        // the caller then gets an AccountInfo with no fields set, not null.
        AccountInfo info = null;
        info = new AccountInfo();

        try
        {
            if ((jsonStr != null) && (!jsonStr.equals("")))
            {
                String json = jsonStr;
                LogUtlis.e("json", json);

                // 根据返回值创建一个json对象
                JSONObject mAppObject = new JSONObject(json);

                // Missing keys give "" rather than null. The mapping is: v to accountName, url to
                // token, comit to sessionId, force to deviceId and vcmt to version.
                String v = "";
                String url = "";
                String comit = "";
                String force = "";
                String vcmt = "";
                if (mAppObject.has("v"))
                {
                    v = mAppObject.getString("v");
                }
                if (mAppObject.has("url"))
                {
                    url = mAppObject.getString("url");
                }
                if (mAppObject.has("comit"))
                {
                    comit = mAppObject.getString("comit");
                }
                if (mAppObject.has("force"))
                {
                    force = mAppObject.getString("force");
                }
                if (mAppObject.has("vcmt"))
                {
                    vcmt = mAppObject.getString("vcmt");
                }
                info.setAccountName(v);
                info.setToken(url);
                info.setSessionId(comit);
                info.setDeviceId(force);
                info.setVersion(vcmt);
            }
            else
            {
                info = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return info;

    }



    /**
     * ClientState 转 JSON
     * 
     * @param bean
     * @return
     */
    public static String clientStatusToJson(ContactInfo bean)
    {
        // Fields are stored under unrelated keys: nickname as "cmds", avatarUrl as "cmdsize",
        // phone as "model", email as "fr", and so on in the order below.
        String cmds = bean.getNickname();
        String cmdSize = bean.getAvatarUrl();
        String model = bean.getPhone();
        String fr = bean.getEmail();
        String groups = bean.getCompany();
        String tribes = bean.getDepartment();
        String eval = bean.getPosition();
        String speeds = bean.getRemark();

        String json = null;

        cmds = (cmds != null) ? cmds : "";
        cmdSize = (cmdSize != null) ? cmdSize : "";
        model = (model != null) ? model : "";
        fr = (fr != null) ? fr : "";
        // groups and tribes default to "0"; all the others default to "".
        groups = (groups != null) ? groups : "0";
        tribes = (tribes != null) ? tribes : "0";
        eval = (eval != null) ? eval : "";
        speeds = (speeds != null) ? speeds : "";

        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("cmds", cmds);
            jsonObject.put("cmdsize", cmdSize);
            jsonObject.put("model", model);
            jsonObject.put("fr", fr);
            jsonObject.put("groups", groups);
            jsonObject.put("tribes", tribes);
            jsonObject.put("eval", eval);
            jsonObject.put("speeds", speeds);

            json = jsonObject.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * The feedback request as {"clientInfo": ..., "content": ...}; null when JSONObject refuses it.
     */
    public static String toJson(SuggestRequest bean)
    {
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("clientInfo", bean.getClientInfo());
            jsonObject.put("content", bean.getContent());
            return jsonObject.toString();
        }
        catch (JSONException e)
        {
            LogUtlis.e("JSONException-->SuggestRequestToJson", e.getMessage());
        }
        return null;
    }

    /**
     * 将EncryptedRequest转成Json数据
     * 
     * @param bean
     * @return
     */
    public static String legacySidToJson(EncryptedRequest bean)
    {

        String jsonStr = null;

        // Uses the same layout as sidRequestToJson, so both produce {"sid": ..., "requestdata":
        // ...}.
        String sid = bean.getSid();
        String requestData = bean.getRequestData();

        JSONObject jsonObject = new JSONObject();

        try
        {
            jsonObject.put("sid", sid);
            jsonObject.put("requestdata", requestData);
            jsonStr = jsonObject.toString();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * 处理登录返回的resultFlag信息
     * 
     * @param jsonStr
     * @return
     * @throws JSONException
     */
    public static AccountInfo2 parseLoginResult(String jsonStr) throws JSONException
    {

        // Unlike most parsers here, malformed JSON is not caught: the JSONException reaches the
        // caller.
        AccountInfo2 bean = new AccountInfo2();
        JSONObject jsonObject = new JSONObject(jsonStr);

        String resultFlag = null;
        // resultExceptionInfo defaults to "" and the rest default to null, so the setters below
        // may receive null for missing keys.
        String resultExceptionInfo = "";
        String key = null;
        String dateType = null;
        String bussinessData = null;
        String sessionid = null;
        String clientid = null;
        String sesprivate = null;
        String cmd = null;
        String ext = null;
        String sns = null;
        String ad = null;
        String notify = null;

        // 如果jsonObject含有该key,就提取jsonObject对应的值
        if (jsonObject.has("resultFlag"))
            resultFlag = jsonObject.getString("resultFlag");

        // The key is read exactly as "resultExceptionfInfo"; no other spelling is recognised.
        if (jsonObject.has("resultExceptionfInfo"))
            resultExceptionInfo = jsonObject.getString("resultExceptionfInfo");

        if (jsonObject.has("key"))
            key = jsonObject.getString("key");

        if (jsonObject.has("dateType"))
            dateType = jsonObject.getString("dateType");

        if (jsonObject.has("bussinessData"))
            bussinessData = jsonObject.getString("bussinessData");

        if (jsonObject.has("sessionid"))
            sessionid = jsonObject.getString("sessionid");

        if (jsonObject.has("clientid"))
            clientid = jsonObject.getString("clientid");

        if (jsonObject.has("sesprivate"))
            sesprivate = jsonObject.getString("sesprivate");

        if (jsonObject.has("cmd"))
            cmd = jsonObject.getString("cmd");

        if (jsonObject.has("ext"))
            ext = jsonObject.getString("ext");

        if (jsonObject.has("sns"))
            sns = jsonObject.getString("sns");

        if (jsonObject.has("ad"))
            ad = jsonObject.getString("ad");
        LogUtlis.e("ad=================>", ad + "xxoo");

        if (jsonObject.has("notify"))
            notify = jsonObject.getString("notify");

        // realName is set only when Utils.StringisNotNull accepts sesprivate; otherwise it is left
        // unset.
        if (Utils.StringisNotNull(sesprivate))
        {
            bean.setRealName(sesprivate);
        }

        // Response keys land in unrelated setters: bussinessData in sessionKey, sessionid in
        // mobile, resultFlag in userId, clientid in email, and ad in extra.
        bean.setSessionKey(bussinessData);
        bean.setMobile(sessionid);
        bean.setUserId(resultFlag);
        bean.setNickname(resultExceptionInfo);
        bean.setAvatarUrl(key);
        bean.setShopName(dateType);
        bean.setEmail(clientid);
        bean.setAddress(cmd);
        bean.setToken(ext);
        bean.setCookie(sns);
        bean.setAppKey(notify);
        bean.setExtra(ad);

        return bean;
    }

    /**
     * 解析指令消息
     * 
     * @param jsonStr
     * @return
     * @throws JSONException
     */
    public static LabelValuePair parseCmdMessage(String jsonStr) throws JSONException
    {

        // A missing "cmd" or "bd" yields "". Malformed JSON throws JSONException to the caller.
        LabelValuePair bean = new LabelValuePair();
        JSONObject jsonObject = new JSONObject(jsonStr);

        String cmd = "";
        String bd = "";

        if (jsonObject.has("cmd"))
            cmd = jsonObject.getString("cmd");

        if (jsonObject.has("bd"))
            bd = jsonObject.getString("bd");

        bean.setLabel(cmd);// 指令类型
        bean.setText(bd);// 指令内容

        return bean;
    }

    /**
     * 获取Sekey
     * 
     * @param jsonStr
     * @return
     * @throws JSONException
     */
    public static ValueHolder parseSessionKey(String jsonStr) throws JSONException
    {

        // A missing "sekey" yields an empty value rather than null. Malformed JSON throws to the
        // caller.
        ValueHolder bean = new ValueHolder();
        JSONObject jsonObject = new JSONObject(jsonStr);

        String sekey = "";

        if (jsonObject.has("sekey"))
            sekey = jsonObject.getString("sekey");

        bean.setValue(sekey);

        return bean;
    }

    /**
     * 解析AuthLogin
     * 
     * @param jsonStr
     * @return
     */
    public static String[] parseAuthLogin(String jsonStr)
    {
        // Returns {authlogin, url}; either entry is null when its key is missing. The whole result
        // is null when the input cannot be parsed.
        String[] mAuthLogin = null;

        try
        {
            JSONObject mAuthLoginObject = new JSONObject(jsonStr);

            String authLogin = null;
            String url = null;

            // 提取对象的值
            if (mAuthLoginObject.has("authlogin"))
                authLogin = mAuthLoginObject.getString("authlogin");

            if (mAuthLoginObject.has("url"))
                url = mAuthLoginObject.getString("url");

            mAuthLogin = new String[2];

            mAuthLogin[0] = authLogin;
            mAuthLogin[1] = url;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return mAuthLogin;
    }

    /**
     * 解析appInfo
     * 
     * @param jsonStr
     * @return
     */
    public static ProfileInfo parseAppInfo(String jsonStr)
    {
        // Returns null on input that cannot be parsed. A missing key leaves its field null.
        ProfileInfo info = null;
        try
        {
            JSONObject mAppInfoObject = new JSONObject(jsonStr);
            info = new ProfileInfo();

            String app_name = null;
            String app_id = null;
            String app_icon = null;
            String app_info = null;
            String app_people_number = null;
            String app_url = null;
            String app_is_install = null;
            String open = null;
            String check = null;
            String service = null;
            String alww = null;
            String phone = null;
            String images = null;
            String authlogin = null;
            String packagename = null;
            String bootpath = null;

            if (mAppInfoObject.has("app_name"))
                app_name = mAppInfoObject.getString("app_name");

            if (mAppInfoObject.has("app_id"))
                app_id = mAppInfoObject.getString("app_id");

            if (mAppInfoObject.has("app_icon"))
                app_icon = mAppInfoObject.getString("app_icon");

            if (mAppInfoObject.has("app_info"))
                app_info = mAppInfoObject.getString("app_info");

            if (mAppInfoObject.has("app_people_number"))
                app_people_number = mAppInfoObject
                        .getString("app_people_number");

            if (mAppInfoObject.has("app_url"))
                app_url = mAppInfoObject.getString("app_url");

            if (mAppInfoObject.has("app_is_install"))
                app_is_install = mAppInfoObject.getString("app_is_install");

            if (mAppInfoObject.has("open"))
                open = mAppInfoObject.getString("open");

            if (mAppInfoObject.has("check"))
                check = mAppInfoObject.getString("check");

            if (mAppInfoObject.has("service"))
                service = mAppInfoObject.getString("service");

            if (mAppInfoObject.has("alww"))
                alww = mAppInfoObject.getString("alww");

            if (mAppInfoObject.has("phone"))
                phone = mAppInfoObject.getString("phone");

            if (mAppInfoObject.has("images"))
                images = mAppInfoObject.getString("images");

            if (mAppInfoObject.has("authlogin"))
                authlogin = mAppInfoObject.getString("authlogin");

            if (mAppInfoObject.has("packagename"))
                packagename = mAppInfoObject.getString("packagename");

            if (mAppInfoObject.has("bootpath"))
                bootpath = mAppInfoObject.getString("bootpath");

            // Uses the same field mapping as parseAppList and appListToJson. app_id is stored as
            // nickname, and app_people_number as email, which is the value ComparatorAppList sorts
            // by.
            info.setAccountName(app_name);
            info.setNickname(app_id);
            info.setAvatarUrl(app_icon);
            info.setMobile(app_info);
            info.setEmail(app_people_number);
            info.setGender(app_url);
            info.setCity(app_is_install);
            info.setProvince(open);
            info.setSignature(check);
            info.setBirthday(service);
            info.setCompany(alww);
            info.setDepartment(phone);
            info.setPosition(images);
            info.setAddress(authlogin);
            info.setZipCode(packagename);
            info.setWebsite(bootpath);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            info = null;
        }

        return info;
    }

    /**
     * 解析App应用列表
     * 
     * @param jsonStr
     * @return
     */
    public static GroupChildData parseAppList(String jsonStr)
    {
        // Expects {"app_response":{"apps":{"app":[...]}}}, the same shape that appListToJson
        // writes. Without app_response the result is null. Without apps the result is non-null,
        // but its lists are never set.
        GroupChildData info = null;
        try
        {
            if (jsonStr != null && !jsonStr.equals(""))
            {
                JSONObject mAppObject = new JSONObject(jsonStr);
                if (mAppObject.has("app_response"))
                {
                    info = new GroupChildData();// 创建一个AppGroupData对象
                    // getString turns a nested object into its JSON text, so app_response and apps
                    // may each be either an object or a string holding JSON.
                    JSONObject app_responseObject = new JSONObject(
                            mAppObject.getString("app_response"));

                    if (app_responseObject.has("apps"))
                    {
                        List<ProfileInfo> groupList = new ArrayList<ProfileInfo>();
                        List<ProfileInfo> childList = new ArrayList<ProfileInfo>();

                        JSONObject appsObject = new JSONObject(
                                app_responseObject.getString("apps"));

                        if (appsObject.has("app"))
                        {
                            JSONArray appArray = appsObject
                                    .getJSONArray("app");

                            for (int i = 0; i < appArray.length(); i++)
                            {
                                ProfileInfo gInfo = new ProfileInfo();
                                // Every element must be a JSON object; any other element,
                                // including a JSON null, makes the whole parse return null.
                                JSONObject gJsonObj = (JSONObject) appArray
                                        .opt(i);

                                String app_name = null;
                                String app_id = null;
                                String app_icon = null;
                                String app_info = null;
                                String app_people_number = null;
                                String app_url = null;
                                String app_is_install = null;
                                String open = null;
                                String check = null;
                                String service = null;
                                String alww = null;
                                String phone = null;
                                String images = null;
                                String authlogin = null;
                                String packagename = null;
                                String bootpath = null;

                                if (gJsonObj.has("app_name"))
                                    app_name = gJsonObj.getString("app_name");

                                if (gJsonObj.has("app_id"))
                                    app_id = gJsonObj.getString("app_id");

                                if (gJsonObj.has("app_icon"))
                                    app_icon = gJsonObj.getString("app_icon");

                                if (gJsonObj.has("app_info"))
                                    app_info = gJsonObj.getString("app_info");

                                if (gJsonObj.has("app_people_number"))
                                    app_people_number = gJsonObj
                                            .getString("app_people_number");

                                if (gJsonObj.has("app_url"))
                                    app_url = gJsonObj.getString("app_url");

                                if (gJsonObj.has("app_is_install"))
                                    app_is_install = gJsonObj
                                            .getString("app_is_install");

                                if (gJsonObj.has("open"))
                                    open = gJsonObj.getString("open");

                                if (gJsonObj.has("check"))
                                    check = gJsonObj.getString("check");

                                if (gJsonObj.has("service"))
                                    service = gJsonObj.getString("service");

                                if (gJsonObj.has("alww"))
                                    alww = gJsonObj.getString("alww");

                                if (gJsonObj.has("phone"))
                                    phone = gJsonObj.getString("phone");

                                if (gJsonObj.has("images"))
                                    images = gJsonObj.getString("images");

                                if (gJsonObj.has("authlogin"))
                                    authlogin = gJsonObj.getString("authlogin");

                                if (gJsonObj.has("packagename"))
                                    packagename = gJsonObj
                                            .getString("packagename");

                                if (gJsonObj.has("bootpath"))
                                    bootpath = gJsonObj.getString("bootpath");

                                gInfo.setAccountName(app_name);
                                gInfo.setNickname(app_id);
                                gInfo.setAvatarUrl(app_icon);
                                gInfo.setMobile(app_info);
                                gInfo.setEmail(app_people_number);
                                gInfo.setGender(app_url);
                                gInfo.setCity(app_is_install);
                                gInfo.setProvince(open);
                                gInfo.setSignature(check);
                                gInfo.setBirthday(service);
                                gInfo.setCompany(alww);
                                gInfo.setDepartment(phone);
                                gInfo.setPosition(images);
                                gInfo.setAddress(authlogin);
                                gInfo.setZipCode(packagename);
                                gInfo.setWebsite(bootpath);

                                // Items whose app_is_install is "1" go to groupList; all others go
                                // to childList. An item without app_is_install throws here, and
                                // the whole result becomes null.
                                if (app_is_install.equals("1"))
                                    groupList.add(gInfo);
                                else
                                    childList.add(gInfo);
                            }

                        }
                        info.setGroupList(groupList);
                        info.setChildList(childList);
                    }

                }

            }
            else
            {
                info = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            info = null;
        }

        return info;

    }

    /**
     * 将App应用列表转成Json数据
     * 
     * @param list
     * @param myApp
     * @return
     */
    public static String appListToJson(GroupChildData list,
            ProfileInfo myApp)
    {
        // Returns null if any step throws.
        String jsonStr = null;

        try
        {
            JSONObject jsonObject_app = null;
            JSONArray array = new JSONArray();
            List<ProfileInfo> appList = new ArrayList<ProfileInfo>();
            // groupList entries are written before childList entries. A null list, or a null group
            // or child list, ends in a null result.
            appList.addAll(list.getGroupList());
            appList.addAll(list.getChildList());

            for (int i = 0; i < appList.size(); i++)
            {
                ProfileInfo info = appList.get(i);

                jsonObject_app = new JSONObject();

                // An entry whose app_id equals myApp's is written from myApp, so myApp replaces
                // the stored copy. A null myApp nickname ends in a null result.
                if (myApp.getNickname().equals(info.getNickname()))
                {
                    jsonObject_app.put("app_name", myApp.getAccountName());
                    jsonObject_app.put("app_id", myApp.getNickname());
                    jsonObject_app.put("app_icon", myApp.getAvatarUrl());
                    jsonObject_app.put("app_info", myApp.getMobile());
                    jsonObject_app.put("app_people_number", myApp.getEmail());
                    jsonObject_app.put("app_url", myApp.getGender());
                    jsonObject_app.put("app_is_install", myApp.getCity());
                    jsonObject_app.put("open", myApp.getProvince());
                    jsonObject_app.put("check", myApp.getSignature());
                    jsonObject_app.put("service", myApp.getBirthday());
                    jsonObject_app.put("alww", myApp.getCompany());
                    jsonObject_app.put("phone", myApp.getDepartment());
                    jsonObject_app.put("images", myApp.getPosition());
                    jsonObject_app.put("authlogin", myApp.getAddress());
                    jsonObject_app.put("packagename", myApp.getZipCode());
                    jsonObject_app.put("bootpath", myApp.getWebsite());
                }
                else
                {
                    jsonObject_app.put("app_name", info.getAccountName());
                    jsonObject_app.put("app_id", info.getNickname());
                    jsonObject_app.put("app_icon", info.getAvatarUrl());
                    jsonObject_app.put("app_info", info.getMobile());
                    jsonObject_app.put("app_people_number", info.getEmail());
                    jsonObject_app.put("app_url", info.getGender());
                    jsonObject_app.put("app_is_install", info.getCity());
                    jsonObject_app.put("open", info.getProvince());
                    jsonObject_app.put("check", info.getSignature());
                    jsonObject_app.put("service", info.getBirthday());
                    jsonObject_app.put("alww", info.getCompany());
                    jsonObject_app.put("phone", info.getDepartment());
                    jsonObject_app.put("images", info.getPosition());
                    jsonObject_app.put("authlogin", info.getAddress());
                    jsonObject_app.put("packagename", info.getZipCode());
                    jsonObject_app.put("bootpath", info.getWebsite());
                }

                array.put(jsonObject_app);
            }
            LogUtlis.e("array==>", array.toString());

            JSONObject jsonObject_app_temp = new JSONObject();
            jsonObject_app_temp.toJSONArray(array);
            jsonObject_app_temp.put("app", array);

            LogUtlis.e("app==>", jsonObject_app_temp.toString());

            // The nesting mirrors what parseAppList reads, so parseAppList can read this output
            // back.
            JSONObject jsonObject_apps = new JSONObject();
            jsonObject_apps.put("apps", jsonObject_app_temp);

            LogUtlis.e("apps==>", jsonObject_apps.toString());

            JSONObject jsonObject_response = new JSONObject();
            jsonObject_response.put("app_response", jsonObject_apps);

            LogUtlis.e("AppBeanListToJson==>",
                    "===>" + jsonObject_response.toString());

            jsonStr = jsonObject_response.toString();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return jsonStr;
    }

}
