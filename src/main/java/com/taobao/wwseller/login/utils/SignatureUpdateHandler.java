/*
 * A handler callback that syncs contact signatures in batches. For arg1 = 1 it takes up to 50
 * friends from the front of updateUtil.pendingSignatures, removes them from the queue, sends their
 * raw ids to aliwwService.syncContacts and then calls scheduleUpdate so the next batch follows.
 * Other arg1 values are ignored, and every message is reported as handled.
 */
package com.taobao.wwseller.login.utils;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.goodfriend.model.Friend;

import java.util.ArrayList;
import java.util.List;

final class SignatureUpdateHandler implements Handler.Callback {
	final SignatureUpdateUtil updateUtil;

	SignatureUpdateHandler(SignatureUpdateUtil paramSignatureUpdateUtil) {
		this.updateUtil = paramSignatureUpdateUtil;
	}

	@Override
	public final boolean handleMessage(Message paramMessage) {
		switch (paramMessage.arg1) {
		case 1:
			// With no service the message is consumed and scheduleUpdate is not called, so this
			// message schedules no further batch.
			if ((this.updateUtil.accountManager.aliwwService == null)
					|| (this.updateUtil.accountManager.aliwwService == null))
				return true;
			if (this.updateUtil.pendingSignatures.size() > 0) {
				List localList = new ArrayList<Object>();
				int i;
					// 每次最多处理50个联系人
					for (i = 0; (i < 50)
							&& (i < this.updateUtil.pendingSignatures.size()); i++) {
						Friend localFriend = (Friend) this.updateUtil.pendingSignatures
								.get(i);
						localList.add(localFriend.rawId);
					}
					// At this point i counts the friends read from indexes 0 to i-1, and removing
					// the head that many times drops exactly those. For example, 120 queued
					// friends leave 70.
					while (--i >= 0) {
						this.updateUtil.pendingSignatures.remove();
					}
				// 更新联系人的sign
				this.updateUtil.accountManager.aliwwService.syncContacts(localList);
			}
			this.updateUtil.scheduleUpdate();
			break;
		}
		return true;
	}
}
