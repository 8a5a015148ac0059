package com.taobao.wwseller.login.session;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Patterns that find web links, mobile numbers and other phone numbers in chat text, and the
 * test-server switch of the trusted-domain download.
 */
public final class TalkPatterns {
    public static final Pattern WEB_URL = Patterns.WEB_URL;
    /** An 11-digit mainland mobile number. */
    public static final Pattern MOBILE_NUMBER = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");
    /** A fixed-line number, with or without its area code. */
    public static final Pattern PHONE_NUMBER = Pattern.compile("(?<!\\d)(0\\d{2,3}-?)?[1-9]\\d{6,7}(?!\\d)");
    public static boolean useTestServer = false;

    /** The client's name in the channel id of the system-check URL. */
    public static String getKey() {
        return "android";
    }
}
