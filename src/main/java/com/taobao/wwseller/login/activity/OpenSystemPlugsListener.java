package com.taobao.wwseller.login.activity;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.login.utils.AppManager;

/**
 * 打开系统插件列表
 */
final class OpenSystemPlugsListener implements View.OnClickListener {
    final AppManagerActivity activity;

    OpenSystemPlugsListener(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent=new Intent(AppManager.context, SystemPlugsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }

}
