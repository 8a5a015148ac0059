/*
 * Shows the taochatdisplaynum layout with a back button handled by FinishChatDisplayNumListener;
 * it neither reads nor writes any setting.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

public class ChatDisplayNumActivity extends ALiCommonActivityEx {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taochatdisplaynum);

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(
                new FinishChatDisplayNumListener(this));
    }
}
