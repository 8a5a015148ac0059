/*
 * Turns off LoginState.isEnabledFlag, clears the user account in the TBS statistics library and
 * shuts TBS down. Exceptions are logged, not thrown.
 */
package com.taobao.wwseller.login.utils.tbs;

import com.taobao.statistic.TBS;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;

public final class TbsUninitializer {
    public static void uninitialize() {
        try {
            // The flag is set before the TBS calls, so it is false even if one of them throws.
            LoginState.isEnabledFlag = false;
            TBS.updateUserAccount("");
            TBS.uninit();

        } catch (Exception e) {
            LogUtlis.e("uninitTbsError", e);
        }
    }
}
