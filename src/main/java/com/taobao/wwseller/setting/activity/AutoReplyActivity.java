/*
 * Shows the auto-reply screen: a list backed by AutoReplyAdapter and a row that toggles the
 * account's auto-reply flag. onCreate reads the account's AccountModel row by the logged-in
 * account id. That row picks the checkbox image and sets autoReplyOn. The checkbox and database
 * are then handed to AutoReplyToggleListener. The static instance lets other code reach the live
 * screen. onDestroy clears it, and AutoReplyAdapter.instance, only while they still point at this
 * screen's objects.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.setting.autoreply.AutoReplyAdapter;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

public class AutoReplyActivity extends ALiCommonActivityEx {
    BaseAlertDialog dialog = null;
    /**
     * Holds the most recently created screen; it is null once that screen is destroyed.
     */
    public static AutoReplyActivity instance;
    /**
     * Mirrors the stored auto-reply flag as read in onCreate; it is true only until the row has
     * been read.
     */
    boolean autoReplyOn = true;
    public AutoReplyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taoautoreply);
        StatisticsUtils.recordModelCount(32);

        if (instance != null) {
            instance = null;
        }
        instance = this;

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(
                new AutoReplyFinishListener(this));
        findViewById(R.id.addbutton).setOnClickListener(
                new AutoReplyEditAllListener(this));


        // 选择自动答复
        final ImageView checkbox = (ImageView) findViewById(R.id.autoreply);
        AppManagerSqlDao database = AppManagerSqlDao.getInstance(this);
        // The row is found by account id, so LoginState.accountManager and its accountModel must
        // be set before this screen opens.
        final AccountModel accountModel = (AccountModel) database.queryObject("select * from AccountModel where id = ?", new String[]{String.valueOf(LoginState.accountManager.accountModel.getId())}, AccountModel.class);


        //自动答复列表初始化
        adapter = new AutoReplyAdapter(this);
        final ListView listview = (ListView) findViewById(R.id.autoreplylist);
        listview.setAdapter(adapter);

        final RelativeLayout autoReplyRe = (RelativeLayout) findViewById(R.id.autoreply_re);
        // fx_d is shown when the stored flag is true, fx_o when it is false.
        if (accountModel.getAutoreply()) {
            checkbox.setImageResource(R.drawable.fx_d);
            autoReplyOn = true;
        } else {
            checkbox.setImageResource(R.drawable.fx_o);
            autoReplyOn = false;
        }
        autoReplyRe.setOnClickListener(new AutoReplyToggleListener(this, checkbox, database));
    }

    @Override
    protected void onDestroy() {
        // Compared with this so that a newer screen, created before this one is destroyed, keeps
        // its reference; the adapter check below works the same way.
        if (instance == this) {
            instance = null;
        }
        if (AutoReplyAdapter.instance == adapter) {
            AutoReplyAdapter.instance = null;
        }
        super.onDestroy();
    }

}
