/*
 * Reloads the app center list from the session's groupChild into the AppManagerActivity adapter,
 * hides the tip text and refreshes the empty-state view. It touches views, so it must run on the
 * UI thread.
 */
package com.taobao.wwseller.login.activity;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import android.view.View;

final class AppManagerRefreshTask implements Runnable {
    final AppManagerActivity activity;

    AppManagerRefreshTask(AppManagerActivity appmanageractivity) {
        activity = appmanageractivity;
    }

    @Override
    public final void run() {
        LogUtlis.e("onRefresh====>", (new StringBuilder("开始刷新应用中心列表==>")).toString());
        // A refresh that comes after the session ended (or before the new one has its app list)
        // stops quietly.
        if(LoginState.accountManager == null || LoginState.accountManager.groupChild == null)
            return;
        // Without an adapter the list swap is skipped, but updateEmptyState below still runs.
        if(activity.appAdapter != null) {
            if(activity.tipText != null)
                activity.tipText.setVisibility(View.GONE);
            // The list is replaced before notifyDataSetChanged so the list view redraws with the
            // new rows.
            activity.appAdapter.list = LoginState.accountManager.groupChild.getGroupList();
            activity.appAdapter.notifyDataSetChanged();
        }
        activity.updateEmptyState();
    }
}
