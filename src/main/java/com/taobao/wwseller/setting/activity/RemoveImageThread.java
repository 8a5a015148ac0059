/*
 * Worker that deletes the camera directory through FriendTalkingActivity.deleteCameraDir away from
 * the calling thread. It reports the result to the activity's handler, which
 * RemoveImageResultHandler processes.
 */
package com.taobao.wwseller.setting.activity;

import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

final class RemoveImageThread extends Thread {
    final ChatSetActivity activity;

    //~--- constructors -------------------------------------------------------

    RemoveImageThread(ChatSetActivity paramChatSetActivity) {
        this.activity = paramChatSetActivity;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public final void run() {
        super.run();
        // Report the outcome to the handler: 0 on success, 1 on failure
        try {
            FriendTalkingActivity.deleteCameraDir();
            ChatSetActivity.sendMessage(this.activity.handler, 0, null);
        } catch (Exception localException) {
            ChatSetActivity.sendMessage(this.activity.handler, 1, null);
        }
    }
}
