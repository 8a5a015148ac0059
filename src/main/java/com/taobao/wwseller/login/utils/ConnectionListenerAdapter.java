/*
 * Relays connection results from the IM service to the UI thread. onResult logs the code, service
 * id and payload, packs the three into a Packet and posts it to serviceUtil.uiHandler with arg1 =
 * 3. The handler, not this callback thread, then reacts to the connection change.
 */
package com.taobao.wwseller.login.utils;

import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.wangwang.out.imservice.ResultCallback;
import net.lorsatec.taobao.wangwang.out.model.Packet;

/*
 * 连接状态监听
 */
final class ConnectionListenerAdapter implements ResultCallback {
    final AliwwServiceUtil serviceUtil;

    ConnectionListenerAdapter(AliwwServiceUtil paramAliwwServiceUtil) {
        this.serviceUtil = paramAliwwServiceUtil;
    }

    @Override
    public final void onResult(int code, int serviceid, Object objParam) {
        LogUtlis.d("AliwwServiceUtil", "IConnectionListener");
        LogUtlis.d("AliwwServiceUtil", "remark==." + objParam);
        Message localMessage = this.serviceUtil.uiHandler.obtainMessage();
        localMessage.arg1 = 3;
        LogUtlis.d("15==>", "remark==." + objParam);
        LogUtlis.d("15==>", "code==." + code);
        LogUtlis.d("15==>", "description==." + serviceid);
        // The Packet keeps the raw code, service id and payload unchanged for the handler to read.
        localMessage.obj = new Packet(code, serviceid, objParam);// 保存监听到的信息
        this.serviceUtil.uiHandler.sendMessage(localMessage);
    }
}
