/*
 * Wraps SharedPreferences. The constructor opens the app-wide "system" file into a static shared
 * by all instances, and saveLatestOmVersion writes to that file. The per-account methods read or
 * write prefs only while an account id is set; otherwise the reader returns false and the writer
 * does nothing.
 */
package com.taobao.wwseller.goodfriend.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class Settings {

	private String accountId;
	private SharedPreferences prefs;
	private static String prefsName = "system";
	public boolean enabled = true;
	private  static SharedPreferences globalPrefs = null;
	private Context context;

	public Settings(Context context) {
		this.context = context;
		// Each new Settings replaces the static global preferences, so saveLatestOmVersion needs
		// an instance to have been constructed first.
		globalPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public static boolean isSupported() {

		return true;
	}

    public static void saveLatestOmVersion(String subId, String version) {
        if (subId != null && version != null) {
            SharedPreferences.Editor omEdit = globalPrefs.edit();
            // The key is "Lateset_OM_Version_" followed by subId, spelled exactly as stored; a
            // null subId or version writes nothing.
            omEdit.putString("Lateset_OM_Version_" + subId, version);
            omEdit.commit();
        }
    }

    public final boolean isSoundNoticeEnabled() {
        return accountId == null ? false : prefs.getBoolean("Sound_Notice", true);
    }

    public final void setVerifyType(int type) {
        if (accountId != null) {
            SharedPreferences.Editor editor = prefs.edit();
            // The type is stored as its decimal string, so 2 is saved as "2".
            String s = (new Integer(type)).toString();
            editor.putString("Verify_Type", s);
            editor.commit();
        }
    }

}
