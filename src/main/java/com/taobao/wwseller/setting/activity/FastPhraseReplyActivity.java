/*
 * Shows a list of quick phrases backed by FastReplyAdapter. The adapter gets the re3 layout
 * through setEmptyLayout and the caller's "fromActivity" tag, both before it is bound to the list.
 * The same tag goes to FastPhraseCreateListener, so the add flow receives it too.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.talking.adapter.FastReplyAdapter;

public class FastPhraseReplyActivity extends ALiCommonActivityEx {
    BaseAlertDialog dialog = null;
    FastReplyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taofastphrasereply);

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(new FastPhraseReplyFinishListener(this));
        // The tag is null when the caller set no such extra; it is passed on unchanged.
        final String fromActivity = getIntent().getStringExtra("fromActivity");
        LogUtlis.i("info", "FastPhraseReplyActivity_fromActivity===============>" + fromActivity);

        final RelativeLayout re3 = (RelativeLayout) findViewById(R.id.re3);
        final ListView listview = (ListView) findViewById(R.id.kuaijie);
        adapter = new FastReplyAdapter(this);
        // Both setters run before setAdapter, so the adapter has its layout and tag before the
        // list first asks it for rows.
        adapter.setEmptyLayout(re3);
        adapter.setFromActivity(fromActivity);
        listview.setAdapter(adapter);

        // 创建快捷短语
        findViewById(R.id.addbutton).setOnClickListener(new FastPhraseCreateListener(this, fromActivity));
    }
}
