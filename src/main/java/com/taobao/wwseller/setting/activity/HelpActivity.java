/*
 * Help index with eight rows. The activity itself is the click listener for all eight. A tap maps
 * the row to a page number from 1 to 8 and opens HelpDetailActivity with that number as the
 * "currentPage" extra.
 */
package com.taobao.wwseller.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.utils.StatisticsUtils;

/**
 * @describe 帮助
 */
public class HelpActivity extends ALiCommonActivityEx implements View.OnClickListener {
    /**
     * One field per row; they are used only for wiring in onCreate, since onClick works from the
     * clicked view's id.
     */
    RelativeLayout help1Layout, help2Layout, help3Layout, help4Layout, help5Layout, help6Layout, help7Layout, help8Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taohelp);
        StatisticsUtils.recordModelCount(16);

        //初始化布局
        help1Layout = (RelativeLayout) findViewById(R.id.help1_re);
        help2Layout = (RelativeLayout) findViewById(R.id.help2_re);
        help3Layout = (RelativeLayout) findViewById(R.id.help3_re);
        help4Layout = (RelativeLayout) findViewById(R.id.help4_re);
        help5Layout = (RelativeLayout) findViewById(R.id.help5_re);
        help6Layout = (RelativeLayout) findViewById(R.id.help6_re);
        help7Layout = (RelativeLayout) findViewById(R.id.help7_re);
        help8Layout = (RelativeLayout) findViewById(R.id.help8_re);

        //设置点击事件
        help1Layout.setOnClickListener(this);
        help2Layout.setOnClickListener(this);
        help3Layout.setOnClickListener(this);
        help4Layout.setOnClickListener(this);
        help5Layout.setOnClickListener(this);
        help6Layout.setOnClickListener(this);
        help7Layout.setOnClickListener(this);
        help8Layout.setOnClickListener(this);

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(new HelpFinishListener(this));
    }

    @Override
    public void onClick(View v) {
        // Defaults to 1, so a view matching none of the eight rows opens page 1.
        int currentPage = 1;
        switch (v.getId()) {
            case R.id.help1_re:
                currentPage = 1;
                break;
            case R.id.help2_re:
                currentPage = 2;
                break;
            case R.id.help3_re:
                currentPage = 3;
                break;
            case R.id.help4_re:
                currentPage = 4;
                break;
            case R.id.help5_re:
                currentPage = 5;
                break;
            case R.id.help6_re:
                currentPage = 6;
                break;
            case R.id.help7_re:
                currentPage = 7;
                break;
            case R.id.help8_re:
                currentPage = 8;
                break;
            default:
                break;
        }
        // Example: tapping help5_re puts "5" under "currentPage".
        Intent intent = new Intent(this, HelpDetailActivity.class);
        // Sent as a String, not an int, so a reader calling getIntExtra would get its default
        // rather than the page.
        intent.putExtra("currentPage", String.valueOf(currentPage));
        // If a HelpDetailActivity is already in the task, the activities above it are closed and
        // that entry takes this intent, instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
