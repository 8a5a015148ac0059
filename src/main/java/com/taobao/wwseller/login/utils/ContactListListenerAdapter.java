/*
 * Relays contact-list events to the UI thread. onEvent bundles the time, sender id, type and
 * remark into a MessageRecord and posts it to serviceUtil.uiHandler with arg1 = 2; nothing is
 * processed on the callback thread itself.
 */
package com.taobao.wwseller.login.utils;

import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;

import net.lorsatec.taobao.wangwang.out.imservice.EventCallback;
import net.lorsatec.taobao.wangwang.out.model.MessageRecord;

/*
 * 联系人列表监听
 */
final class ContactListListenerAdapter implements EventCallback {
    final AliwwServiceUtil serviceUtil;

    ContactListListenerAdapter(AliwwServiceUtil paramAliwwServiceUtil) {
        this.serviceUtil = paramAliwwServiceUtil;
    }

    @Override
    public final void onEvent(long time,String fromid, int type, Object remark) {
        LogUtlis.d("AliwwServiceUtil", "IContactListListener");
        Message localMessage = this.serviceUtil.uiHandler.obtainMessage();
        localMessage.arg1 = 2;
        localMessage.obj = new MessageRecord(time,fromid,type, remark);
        this.serviceUtil.uiHandler.sendMessage(localMessage);
    }
}
