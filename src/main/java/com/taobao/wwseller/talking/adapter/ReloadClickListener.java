/*
 * On click, replaces the tapped view's text with a fixed string and restarts the talking adapter's
 * load task for the stored keyword and sub-keyword. The view must be a TextView or the cast fails.
 */
package com.taobao.wwseller.talking.adapter;

import android.view.View;
import android.widget.TextView;

final class ReloadClickListener
    implements View.OnClickListener
{

    ReloadClickListener(TalkingAdapter talkingadapter, String s, String s1)
    {
        adapter = talkingadapter;
        keyword = s;
        subKeyword = s1;
    }

    @Override
    public final void onClick(View view)
    {
        ((TextView)view).setText("\u6570\u636E\u52A0\u8F7D\u4E2D...");
        adapter.startLoadTask(keyword, subKeyword);
    }

    final TalkingAdapter adapter;
    private final String keyword;
    private final String subKeyword;
}
