/*
 * Relays every message it receives to the history activity, whatever the message contains, by
 * calling reloadMessage on that GroupHistoryTalkingMessageActivity on the handler's thread.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.os.Handler;
import android.os.Message;

final class HistoryHandler extends Handler
{
	final GroupHistoryTalkingMessageActivity activity;

	HistoryHandler(GroupHistoryTalkingMessageActivity paramActivity_WW_HistoryGroupMessage)
	{
		this.activity = paramActivity_WW_HistoryGroupMessage;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		super.handleMessage(paramMessage);
		this.activity.reloadMessage();
	}
}
