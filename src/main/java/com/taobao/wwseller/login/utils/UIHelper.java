/*
 * Static helpers for the login screens: formatting message times, extracting a signature from
 * tagged profile text, building a signed login URL, vibrating, sending a background statistics
 * request, decoding XML entities and switching between activities. Most navigation helpers finish
 * a tracked static instance of the target, start it with an explicit intent, and finish the
 * calling activity when the caller is one. The other helpers are independent and share only the
 * two URL format strings.
 */
package com.taobao.wwseller.login.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.taobao.wwseller.login.activity.StartWwActivity;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.MD5Digest;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.activity.LoginActivity;
import com.taobao.wwseller.login.session.TalkPatterns;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.activity.SystemMessageDetail;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class UIHelper {

	/**
	 * The four %s slots take the ttid pair, the IMEI and the IMSI in that order; StatisticHelper
	 * appends the URL-encoded tbnike value after the trailing equals sign.
	 */
	static String syscheckUrlFormat = "http://m.market.example/syscheck.htm?ttid=%s@%s&imei=%s&imsi=%s&clt_act=wwlogin&tbnike=";
	static String syscheckUrl = syscheckUrlFormat;

	public static String formatTimestamp(long msecTime) {
		Date msgDate = new Date();
		Date chatDate = new Date();
		msgDate.setTime(msecTime);
		//系统运行的毫秒数
		chatDate.setTime(AppManager.lastTime+SystemClock.elapsedRealtime());
		// The same-day test compares year, month and day of month in the default time zone. A
		// message at 09:15:02 on the current day prints "09:15:02"; one from an earlier day prints
		// the full date form.
		boolean isToday = chatDate.getYear() == msgDate.getYear() && chatDate.getMonth() == msgDate.getMonth()
				&& chatDate.getDate() == msgDate.getDate();
		DateFormat dataFormat = new SimpleDateFormat(isToday ? "HH:mm:ss"
				: "yyyy-MM-dd HH:mm:ss");
		String timestamp = dataFormat.format(msgDate);
		return timestamp;
	}

	public static String parseSignature(String data) {
		// An <Emp>1</Emp> marker yields "" before any signature is looked at; data must be
		// non-null.
		if ((data.indexOf("<Emp>") != -1) && (data.indexOf("</Emp>") != -1)) {
			String ret = data.substring(data.indexOf("<Emp>") + 5, data
					.indexOf("</Emp>"));
			if ((ret != null) && (ret.equals("1"))) {
				return "";
			}

		}

		if (data.indexOf("<Sig>") == -1) {
			return "";
		}

		// Splitting on <Sig> leaves the text before the first tag in datas[0], so signature n
		// (0-based, from <CI>n</CI>) sits in datas[n+1]. Example:
		// "<CI>1</CI><Sig>a</Sig><Sig>b</Sig>" splits into "<CI>1</CI>", "a</Sig>" and "b</Sig>";
		// index 1 passes the 0..1 range check and returns "b".
		String[] datas = data.split("<Sig>");

		if ((data.indexOf("<CI>") != -1) && (data.indexOf("</CI>") != -1)) {
			int index;
			try {
				// A non-numeric <CI> value gives "" instead of an exception, as do a missing <CI>
				// pair, an out-of-range index and a selected part with no </Sig>.
				index = Integer.parseInt(data.substring(data.indexOf("<CI>") + 4, data.indexOf("</CI>")));
			} catch (RuntimeException e) {
				return "";
			}
			if (index < 0 || index >= datas.length - 1) {
				return "";
			}
			String sig = datas[(index + 1)];
			int end = sig.indexOf("</Sig>");
			if (end == -1) {
				return "";
			}
			sig = sig.substring(0, end);
			return sig;
		}

		return "";
	}

	public static String buildLoginUrl(String url, String uid, String userPwdMd5) {
		long time = System.currentTimeMillis() / 1000L;
		String token = new StringBuilder(String.valueOf(uid))
				.append(time)
				.append(userPwdMd5)
				.toString();
		MD5Digest md5Digest = new MD5Digest();
		byte hash[] = new byte[16];
		byte tokenBuf[] = null;
		try {
			tokenBuf = token.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// The token is the MD5 of the UTF-8 bytes of uid, the seconds value and userPwdMd5 joined
		// with no separator, written out as 32 lowercase hex digits; the same seconds value also
		// goes into the time parameter.
		md5Digest.update(tokenBuf, 0, tokenBuf.length);
		md5Digest.doFinal(hash, 0);
		token = "";
		char hexChars[] = {
				'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f'
		};
		// Each byte gives two digits, high nibble first, and the & 0xf masks off sign extension.
		// For example, byte 0xAB (-85) widens to 0xFFFFFFAB; >>> 4 and & 0xf give 0xA, so the pair
		// is "ab".
		for (int i = 0; i < hash.length; i++) {
			char str[] = {
					hexChars[hash[i] >>> 4 & 0xf],
					hexChars[hash[i] & 0xf]
			};
			token = (new StringBuilder(String.valueOf(token))).append(
					new String(str)).toString();
		}

		LogUtlis.e("time==>", (new StringBuilder("==>")).append(time)
				.toString());
		LogUtlis.e("uid==>", (new StringBuilder("==>")).append(uid).toString());
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer
				.append("http://login.market.example/member/loginByIm.do?_input_charset=utf-8");
		stringbuffer.append("&old=1");
		stringbuffer.append("&uid=");
		// uid goes through URLEncoder's one-argument form, which uses the platform default
		// charset, while url is appended unencoded, so the caller must pass it ready for a query
		// string.
		stringbuffer.append(URLEncoder.encode(uid));
		stringbuffer.append("&token=");
		stringbuffer.append(token);
		stringbuffer.append("&act=SignIn");
		stringbuffer.append("&time=");
		stringbuffer.append(time);
		stringbuffer.append("&asker=AliIM&asker_version=6.30.20");
		stringbuffer.append("&url=");
		stringbuffer.append(url);
		stringbuffer.append("&errurl=http://www.market.example");
		return stringbuffer.toString();
	}

	public static void vibrate() {
		Vibrator vibrator = (Vibrator) AppManager.context.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrator patterns alternate wait and buzz times in milliseconds: start at once, buzz
		// 100, pause 200, buzz 300. A repeat index of -1 plays the pattern once.
		long[] pattern = {
				0, 100, 200, 300
		};
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * Does its telephony lookups and network request on its own thread; it must be started with
	 * start(), since calling run() directly would block the caller.
	 */
	public static class StatisticHelper extends Thread {

		private String data;

		@Override
		public void run() {
			TelephonyManager tm = (TelephonyManager) AppManager.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm.getSubscriberId();
			String imei = tm.getDeviceId();
			// With no readable IMSI, the first 15 characters of a random UUID are used, and a
			// missing IMEI falls back to that IMSI, so both query fields are always filled.
			if (imsi == null) {
				imsi = UUID.randomUUID().toString().substring(0, 15);
			}
			if (imei == null) {
				imei = imsi;
			}
			int code = -1;
			// getResponseCode returns -1 when the reply is not valid HTTP, which repeats the
			// request at once; any IOException ends the loop, so a network failure is not retried.
			while (code == -1) {
				try {
					String statAddr = String.format(syscheckUrl,
							new Object[] { "TTID_PLACEHOLDER", TalkPatterns.getKey(),
									imei, imsi });
					URL url = new URL(statAddr + URLEncoder.encode(this.data == null ? "" : this.data));
					LogUtlis.d("Channel", url.toString());
					HttpURLConnection connection = (HttpURLConnection) url
							.openConnection();
					connection.setRequestMethod("GET");
					connection.setRequestProperty("Content-Type",
							"//text plain");
					connection.setRequestProperty("Connection", "close");
					connection.setConnectTimeout(5000);
					code = connection.getResponseCode();
				} catch (IOException e) {
					break;
				}
			}
		}
	}

	public static String decodeXmlEntities(String s) {
		String str = "";

		if (s == null) {
			return "";
		}
		try {
			int position = 0;

			while (true) {
				// Scans from one & to the next, copying the text in between unchanged. Each
				// recognised entity is replaced and scanning resumes after it, so "a&amp;lt;b"
				// becomes "a&lt;b" in one pass, not "a<b".
				int nextIndex = s.indexOf("&", position);

				if (nextIndex == -1) {
					str = (new StringBuilder(String.valueOf(str))).append(s
							.substring(position)).toString();
					break;
				} else {
					str = (new StringBuilder(String.valueOf(str))).append(s
							.substring(position, nextIndex)).toString();
				}

				if ((nextIndex + 4 <= s.length())
						&& (s.substring(nextIndex, nextIndex + 4)
								.equals("&lt;"))) {
					str = (new StringBuilder(String.valueOf(str)))
							.append("<").toString();
					position = nextIndex + 4;
				} else if ((nextIndex + 4 <= s.length())
						&& (s.substring(nextIndex, nextIndex + 4)
								.equals("&gt;"))) {
					str = (new StringBuilder(String.valueOf(str)))
							.append(">").toString();
					position = nextIndex + 4;
				} else if ((nextIndex + 5 <= s.length())
						&& (s.substring(nextIndex, nextIndex + 5)
								.equals("&amp;"))) {
					str = (new StringBuilder(String.valueOf(str)))
							.append("&").toString();
					position = nextIndex + 5;
				} else if ((nextIndex + 6 <= s.length())
						&& (s.substring(nextIndex, nextIndex + 6)
								.equals("&apos;"))) {
					str = (new StringBuilder(String.valueOf(str)))
							.append("'").toString();
					position = nextIndex + 6;
				} else if ((nextIndex + 6 > s.length())
						|| (!s.substring(nextIndex, nextIndex + 6)
								.equals("&quot;"))) {
					str = (new StringBuilder(String.valueOf(str)))
							.append("&").toString();
					position = nextIndex + 1;
				} else {
					str = (new StringBuilder(String.valueOf(str)))
							.append("\"").toString();
					position = nextIndex + 6;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// After decoding, each CRLF pair becomes LF; a null input already returned "".
		return str.replace("\r\n", "\n");
	}

	public static void noop() {

	}
	public static void showLoginActivity(Activity activity) {
		
		if(LoginActivity.instance!=null){
			LoginActivity.instance.finish();
		}
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	public static void resetToStartActivity(Activity activity) {
		LogUtlis.e("NotifyHelp====>","ShowWWStartActivity");
		// Clears both static references as well as finishing the screens, so code that checks them
		// sees no live login or list screen once StartWwActivity opens.
		if(LoginActivity.instance!=null){
			LoginActivity.instance.finish();
			LoginActivity.instance = null;
		}
		if(ListTabActivity.instance!=null){
			ListTabActivity.instance.finish();
			ListTabActivity.instance = null;
		}

		Intent intent = new Intent();
		intent.setClass(activity, StartWwActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	/**
	 * 跳转到StartWwActivity
	 */
	public static void showStartWwActivity(Activity activity){
	
		Intent intent = new Intent();
		intent.setClass(activity, StartWwActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	public static void showListTab(Activity activity) {
		LogUtlis.e("NotifyHelp====>","ShowListTab");
		Intent intent = new Intent();
		// setFlags replaces any earlier flags; SINGLE_TOP reuses a ListTabActivity already at the
		// top of the task instead of stacking another.
		intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(activity, ListTabActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	/**
	 * 显示系统消息页面
	 */
	public static void showSystemMessageDetail(Context activity, Intent i) {
		if (SystemMessageDetail.instance != null) {
			SystemMessageDetail.instance.finish();
		}
		i.setClass(activity, SystemMessageDetail.class);
		// setFlags replaces whatever flags the caller set on i with CLEAR_TOP. NEW_TASK is added
		// only for a non-Activity context, which cannot start an activity without it.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!(activity instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
		LogUtlis.e("跳入系统消息===>", "SystemMessageDetail.nowActicy==>"+SystemMessageDetail.instance);
		if(activity instanceof Activity)
		((Activity)activity).finish();
	}
	public static void showFriendTalking(Context activity,String contactId,String nickname){
		if (FriendTalkingActivity.instance != null) {
			FriendTalkingActivity.instance.finish();
		}
		Intent intent = new Intent();
		// The contact id serves both as the intent's data URI and, together with the nickname, as
		// an extra.
		intent.setData(Uri.parse(contactId));
		Bundle bundle = new Bundle();
		bundle.putString("nickname", nickname);
		bundle.putString("contactId", contactId);
		intent.putExtras(bundle);
		
		if(FriendTalkingActivity.instance!=null){
			FriendTalkingActivity.instance.finish();
		}
		intent.setClass(activity, FriendTalkingActivity.class);
		if (!(activity instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		if(activity instanceof Activity)
			((Activity)activity).finish();
	
	}
}
