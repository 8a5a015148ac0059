/*
 * onCreate hides all four marks, then reads the account row and shows the mark for its stored
 * style. The activity itself is the click listener for the four rows. Each tap hides all marks,
 * shows the tapped row's mark and writes that row's number straight to the database. The screen
 * and the stored value therefore change together.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

/**
 * Picks one of four check styles, 0 to 3. The value is stored in the AccountModel row whose
 * contactname equals LoginState.userName, not in the row matched by account id.
 */
public class CheckStyleActivity extends ALiCommonActivityEx implements View.OnClickListener {
    /**
     * Assigned in onCreate. Clicks are delivered on the main thread after onCreate returns, so
     * onClick finds it set.
     */
    AppManagerSqlDao database;
    RelativeLayout check0Layout, check1Layout, check2Layout, check3Layout;
    ImageView check0Image, check1Image, check2Image, check3Image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taocheckstyle);

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(
                new CheckStyleFinishListener(this));
        //初始化图标
        check0Layout = (RelativeLayout) findViewById(R.id.check0_re);
        check1Layout = (RelativeLayout) findViewById(R.id.check1_re);
        check2Layout = (RelativeLayout) findViewById(R.id.check2_re);
        check3Layout = (RelativeLayout) findViewById(R.id.check3_re);
        check0Layout.setOnClickListener(this);
        check1Layout.setOnClickListener(this);
        check2Layout.setOnClickListener(this);
        check3Layout.setOnClickListener(this);

        // Each image is found inside its own row, searching only that row's subtree.
        check0Image = (ImageView) check0Layout.findViewById(R.id.check0);
        check1Image = (ImageView) check1Layout.findViewById(R.id.check1);
        check2Image = (ImageView) check2Layout.findViewById(R.id.check2);
        check3Image = (ImageView) check3Layout.findViewById(R.id.check3);
        // All marks are hidden first so that at most one is visible once the stored value is
        // applied.
        hideAllChecks();

        database = AppManagerSqlDao.getInstance(this);
        final AccountModel accountModel = (AccountModel) database.queryObject("select * from AccountModel where contactname = ?", new String[]{LoginState.userName}, AccountModel.class);

        // If no row matches userName, or the value is outside 0–3, no mark is shown.
        if (accountModel != null) {
            final int checkstyle = accountModel.getCheckstyle();
            if (checkstyle == 0) {
                check0Image.setVisibility(View.VISIBLE);
            } else if (checkstyle == 1) {
                check1Image.setVisibility(View.VISIBLE);
            } else if (checkstyle == 2) {
                check2Image.setVisibility(View.VISIBLE);
            } else if (checkstyle == 3) {
                check3Image.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * GONE removes the marks from layout, so only a mark made visible afterwards shows.
     */
    private void hideAllChecks() {
        check0Image.setVisibility(View.GONE);
        check1Image.setVisibility(View.GONE);
        check2Image.setVisibility(View.GONE);
        check3Image.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        hideAllChecks();
        // Style 0 is stored if the view id matches none of the four rows; in this activity only
        // those rows use this listener.
        int checkstyle = 0;
        // Example: tapping check2_re hides all marks, shows check2Image and stores 2.
        switch (v.getId()) {
            case R.id.check0_re:
                check0Image.setVisibility(View.VISIBLE);
                checkstyle = 0;
                break;
            case R.id.check1_re:
                check1Image.setVisibility(View.VISIBLE);
                checkstyle = 1;
                break;
            case R.id.check2_re:
                check2Image.setVisibility(View.VISIBLE);
                checkstyle = 2;
                break;
            case R.id.check3_re:
                check3Image.setVisibility(View.VISIBLE);
                checkstyle = 3;
                break;
            default:
                break;
        }
        // The style is saved on every tap; there is no separate save step. If no row matches
        // userName, the update changes nothing.
        database.executeUpdate(
                "update AccountModel set checkstyle = ?  where contactname = ? ",
                new Object[]{checkstyle, LoginState.userName}
        );
    }
}
