/*
 * Shows the taochatstyle layout with a back button handled by ChatStyleFinishListener; it neither
 * reads nor stores any setting.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

/**
 * @describe 聊天样式
 */
public class ChatStyleActivity extends ALiCommonActivityEx {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taochatstyle);

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(new ChatStyleFinishListener(this));
    }
}
