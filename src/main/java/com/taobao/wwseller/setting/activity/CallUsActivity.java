/*
 * Contact screen whose content comes from its layout. Its only behavior is two click handlers, one
 * on the back button and one on the phone row, each given this activity.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;

/**
 * @describe 联系我们
 */
public class CallUsActivity extends ALiCommonActivityEx {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taocallus);

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(
                new FinishCallUsListener(this));
        //点击电话
        findViewById(R.id.tellphone).setOnClickListener(new CallPhoneListener(this));
    }
}
