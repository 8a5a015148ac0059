/*
 * Saves the chosen work period. It takes hours[startIndex] and timeTable[startIndex][endIndex],
 * appends ":00" to each and joins them with "-". The result is written to
 * AccountModel.messageworktime for the logged-in account. For example, entries "9" and "18" become
 * "9:00-18:00". Both indexes are the static fields set by the start and end wheel listeners.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.db.AppManagerSqlDao;

final class WorkTimeSaveListener implements View.OnClickListener {

    private final String[][] timeTable;
    final TimeSetActivity activity;

    WorkTimeSaveListener(TimeSetActivity param1, String[][] param2) {
        activity=param1;
        timeTable=param2;
    }

    @Override
    public final void onClick(View view) {
        // finish only requests closing, so the remaining lines still run and the update still
        // happens.
        this.activity.finish();
        String startTime = this.activity.hours[TimeSetActivity.startIndex] + ":00";
        // The end index selects a column within the start row, so the end times offered depend on
        // the chosen start.
        String endTime = this.timeTable[TimeSetActivity.startIndex][TimeSetActivity.endIndex] + ":00";
        String time = startTime + "-" + endTime;
        String str = "**********" + "update AccountModel set " + "messageworktime" + " = ? where " + "id" + " = ?";
        LogUtlis.i("info", str);
        AppManagerSqlDao.getInstance(this.activity).executeUpdate("update AccountModel set " + "messageworktime" + " = ? where " + "id" + " = ?", new Object[]{time, LoginState.accountManager.accountModel.getId()});
        LogUtlis.i("info", "starttime===========>" + this.activity.hours[TimeSetActivity.startIndex]);
        LogUtlis.i("info", "endtime=============>" + this.timeTable[TimeSetActivity.startIndex][TimeSetActivity.endIndex]);
    }

}
