/*
 * Returns false only when the value saved under "SET_APP_" for the current account's contact is
 * exactly "-999"; otherwise it returns true.
 */
package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;

import java.util.Date;

public class ALiAccountManagerUtils {

	
	public static Boolean isSetAppExpired() {
		String setAppTime = Utils.getLocalSave(AppManager.context, "SET_APP_",
				LoginState.accountManager.accountModel.getContact());
		LogUtlis.e("setAppsts", "time" + setAppTime);
		if (Utils.StringisNotNull(setAppTime) && !setAppTime.equals("-999")) {
			// A value that Utils.StringisNotNull accepts and that is not "-999" must parse as a
			// long, or NumberFormatException reaches the caller; LoginState.accountManager must
			// also be non-null.
			Long setAppTimem = Long.parseLong(setAppTime);
			Long currentTimem = new Date().getTime();
			Long subTime = setAppTimem - currentTimem;
			return true;
		} else {
			if (!Utils.StringisNotNull(setAppTime)) {
				LogUtlis.e("setAppsts", "isFristtrue");
				return true;
			} else {
				LogUtlis.e("setAppsts", "noisFristfalse");
				return false;
			}

		}
	}

	
}
