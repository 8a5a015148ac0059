/*
 * Runs chat screen updates on the handler's thread, choosing the work by Message.what. The value 1
 * adds a MessageModel to the chat list, 2 updates an image item in the adapter, 3 shows obj as a
 * toast, 4 reloads messages, and 5 forwards an item click to FriendTalkingActivity.
 */
package com.taobao.wwseller.talking.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.utils.AppManager;

import net.lorsatec.taobao.db.model.MessageModel;

final class FriendTalkingHandler extends Handler {
	final FriendTalkingActivity activity;

	FriendTalkingHandler(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		// Exceptions from any branch, such as a ClassCastException from an obj of the wrong type,
		// are logged rather than propagated.
		try {
			if ((paramMessage.what == 1) && (paramMessage.obj != null)) {
				MessageModel localMessageModel = (MessageModel) paramMessage.obj;
				// 消息类型在 51 和 50 之间交替
				if (activity.typeToggle) {
					localMessageModel.setType(51);
					activity.typeToggle = false;
				} else {
					localMessageModel.setType(50);
					activity.typeToggle = true;
				}
				ChatMessage localChatMessage = new ChatMessage(
						localMessageModel, (byte) 0);

				activity.addMessage(localChatMessage, 7, activity.messages, true);

			} else if (paramMessage.what == 2) {
				if (activity.talkingAdapter != null) {
					// obj is optional here: anything that is not a MessageModel is passed on as
					// null.
					MessageModel localMessageModel = (paramMessage.obj != null)
							&& ((paramMessage.obj instanceof MessageModel)) ? (MessageModel) paramMessage.obj
							: null;
					// arg1 is widened and boxed to Long, and arg2 and the model are passed through
					// unchanged.
					activity.talkingAdapter.updateImageState(Long.valueOf(paramMessage.arg1), paramMessage.arg2,
							localMessageModel);
				}
			} else if (paramMessage.what == 3) {
				String str = (String) paramMessage.obj;
				Toast.makeText(AppManager.context, str, Toast.LENGTH_SHORT).show();
			} else if (paramMessage.what == 4) {
				activity.loadMessages(true);
			} else if (paramMessage.what == 5) {
				FriendTalkingActivity.onMessageItemClick(activity, (View) paramMessage.obj,
						paramMessage.arg2);
			}
		} catch (Exception localException) {
			LogUtlis.e("mHandlerError", localException);
		}
	}
}
