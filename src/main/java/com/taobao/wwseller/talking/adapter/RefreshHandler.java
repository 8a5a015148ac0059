/*
 * When it receives a message whose what is 0, calls the talking adapter's notifyDataSetChanged on
 * the thread of the Looper the handler was bound to. Other codes are ignored.
 */
package com.taobao.wwseller.talking.adapter;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler
{

    RefreshHandler(TalkingAdapter talkingadapter)
    {
        adapter = talkingadapter;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        case 0:
            adapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
    }

    final TalkingAdapter adapter;
}
