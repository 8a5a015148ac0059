/*
 * Shows the signed-in user's name above four clickable tabs and a content area that holds one
 * inflated list layout at a time. onCreate binds the views, makes the activity the click listener
 * of each tab and creates the inflater before opening the first tab. Each click goes through
 * switchTab, which replaces the content and recolours the bar and tab backgrounds.
 */
package com.taobao.wwseller.talking.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.session.LoginState;

/**
 * 我的消息
 */
public class MyMessagesActivity extends ALiCommonActivityEx implements View.OnClickListener {

    LayoutInflater inflater;
    /**
     * Bound in onCreate; switchTab reads all six, so it must not run before they are assigned.
     */
    LinearLayout contactTimeTab, waitingTab, unrepliedTab, systemTab, contentContainer, colorBar;

    @Override
    public void onClick(View v) {
        // 标签进行切换
        switchTab(v.getId());
    }

    /**
     * Clears the container first so only one tab's content is shown; each branch inflates the same
     * layout with no parent and picks a bar colour and tab backgrounds.
     */
    private void switchTab(int resId) {
        contentContainer.removeAllViews();
        View content = null;
        if (resId == contactTimeTab.getId()) {
            content = inflater.inflate(R.layout.taoxiaoxijilu, null);
            contactTimeTab.setBackgroundResource(R.drawable.lv);
            // Passing 0 clears a view's background drawable.
            waitingTab.setBackgroundResource(0);
            unrepliedTab.setBackgroundResource(0);
            systemTab.setBackgroundResource(0);
            colorBar.setBackgroundColor(Color.parseColor("#78d2b9"));
        } else if (resId == waitingTab.getId()) {
            content = inflater.inflate(R.layout.taoxiaoxijilu, null);
            contactTimeTab.setBackgroundResource(0);
            unrepliedTab.setBackgroundResource(0);
            systemTab.setBackgroundResource(0);
            colorBar.setBackgroundColor(Color.parseColor("#fdaaa2"));
        } else if (resId == unrepliedTab.getId()) {
            content = inflater.inflate(R.layout.taoxiaoxijilu, null);
            contactTimeTab.setBackgroundResource(0);
            waitingTab.setBackgroundResource(0);
            systemTab.setBackgroundResource(0);
            colorBar.setBackgroundColor(Color.parseColor("#8bdfe9"));
        } else if (resId == systemTab.getId()) {
            content = inflater.inflate(R.layout.taoxiaoxijilu, null);
            contactTimeTab.setBackgroundResource(0);
            waitingTab.setBackgroundResource(0);
            unrepliedTab.setBackgroundResource(0);
            systemTab.setBackgroundResource(R.drawable.yuan);
            colorBar.setBackgroundColor(Color.parseColor("#b2d2e1"));
        }
        // The inflated view goes into the emptied container, replacing the previous tab's content.
        contentContainer.addView(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taomymessages);
        TextView loginName = (TextView) findViewById(R.id.text_li_loginname);
        loginName.setText(LoginState.userName);
        contactTimeTab = (LinearLayout) findViewById(R.id.lianxishijian);
        waitingTab = (LinearLayout) findViewById(R.id.dengdaifenzhong);
        unrepliedTab = (LinearLayout) findViewById(R.id.weihuifushu);
        systemTab = (LinearLayout) findViewById(R.id.xitongxiaoxi);
        contentContainer = (LinearLayout) findViewById(R.id.contentContainer);
        colorBar = (LinearLayout) findViewById(R.id.colorBar);
        contactTimeTab.setOnClickListener(this);
        waitingTab.setOnClickListener(this);
        unrepliedTab.setOnClickListener(this);
        systemTab.setOnClickListener(this);
        // Created before the first switchTab call, which inflates through it.
        inflater = LayoutInflater.from(this);
        // Opens the first tab on start so the content area is not empty.
        switchTab(contactTimeTab.getId());
    }

}
