/*
 * Lists all auto-reply items for editing through AutoReplyEditAdapter, with a back button and an
 * add button. Each button's listener receives this activity. The adapter and dialog fields are
 * package-visible, so code in this package holding the activity can reach them.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.setting.autoreply.AutoReplyEditAdapter;

public class AutoReplyEditAllActivity extends ALiCommonActivityEx {
    AutoReplyEditAdapter adapter;
    /**
     * Not assigned here; it is left for code that holds this activity to store a dialog in.
     */
    BaseAlertDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taoautoreplyeditall);
        StatisticsUtils.recordModelCount(32);
        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(new FinishAutoReplyEditAllListener(this));

        final ListView listview = (ListView) findViewById(R.id.kuaijie);
        adapter = new AutoReplyEditAdapter(this);
        listview.setAdapter(adapter);

        findViewById(R.id.addbutton).setOnClickListener(new AddAutoReplyListener(this));
    }
}
