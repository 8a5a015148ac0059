package com.taobao.wwseller.login.utils;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.goodfriend.model.Friend;

import java.util.ArrayList;
import java.util.List;

final class SignatureUpdateHandler implements Handler.Callback {
	final SignatureUpdateUtil this$0;

	SignatureUpdateHandler(SignatureUpdateUtil paramSignatureUpdateUtil) {
		this.this$0 = paramSignatureUpdateUtil;
	}

	@Override
	public final boolean handleMessage(Message paramMessage) {
		switch (paramMessage.arg1) {
		case 1:
			if ((this.this$0.accountManager.aliwwService == null)
					|| (this.this$0.accountManager.aliwwService == null))
				return true;
			if (this.this$0.pendingSignatures.size() > 0) {
				List localList = new ArrayList<Object>();
				int i;
					// 每次最多处理50个联系人
					for (i = 0; (i < 50)
							&& (i < this.this$0.pendingSignatures.size()); i++) {
						Friend localFriend = (Friend) this.this$0.pendingSignatures
								.get(i);
						localList.add(localFriend.rawId);
					}
					while (--i >= 0) {
						this.this$0.pendingSignatures.remove();
					}
				// 更新联系人的sign
				this.this$0.accountManager.aliwwService.syncContacts(localList);
			}
			this.this$0.scheduleUpdate();
			break;
		}
		return true;
	}
}
