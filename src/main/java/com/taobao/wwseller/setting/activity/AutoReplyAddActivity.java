/*
 * Screen for typing a new auto-reply text. The back button closes it through
 * AutoReplyAddCloseListener. The save button hands the text field itself to AutoReplyAddListener.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.utils.StatisticsUtils;

public class AutoReplyAddActivity extends ALiCommonActivityEx {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taoautoadd);
        StatisticsUtils.recordModelCount(32);

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(
                new AutoReplyAddCloseListener(this));
        // The field is passed rather than its text, so the content is read at the moment save is
        // tapped, not when the screen opens.
        final EditText text = (EditText) findViewById(R.id.autoreplycontent);

        // 保存
        findViewById(R.id.save).setOnClickListener(
                new AutoReplyAddListener(this, text));
    }
}
