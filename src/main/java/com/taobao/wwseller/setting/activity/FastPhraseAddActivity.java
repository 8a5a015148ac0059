/*
 * Screen for typing a new quick phrase. The "fromActivity" extra is read once, logged, and passed
 * with the text field to FastPhraseAddSaveListener, so the save step receives the caller's tag.
 * The tag is null when the caller set no such extra.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;

public class FastPhraseAddActivity extends ALiCommonActivityEx {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taofastphraseadd);

        final EditText editText = (EditText) findViewById(R.id.fastPhraseEdit);
        final String fromActivity = getIntent().getStringExtra("fromActivity");
        LogUtlis.i("info", "FastPhraseAddActivity_fromActivity===============>" + fromActivity);

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(new FastPhraseAddFinishListener(this));

        // 保存
        findViewById(R.id.save).setOnClickListener(new FastPhraseAddSaveListener(this, editText, fromActivity));
    }
}
