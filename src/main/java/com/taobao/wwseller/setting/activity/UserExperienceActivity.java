/*
 * Shows a yes/no choice for the account's user-experience setting. onCreate reads the account row
 * and ticks the matching box. Each tap on either row clears both images, ticks the tapped one,
 * writes 1 or 0 to userexperience, and copies the value into LoginState's account model. dbHelper
 * is assigned in onCreate, which finishes before any tap can reach onClick.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

/**
 * Yes/no pair for the account's user-experience flag, stored in the AccountModel row whose
 * contactname equals LoginState.userName.
 */
public class UserExperienceActivity extends ALiCommonActivityEx implements View.OnClickListener{
	ImageView yesBox;
	
	ImageView noBox;
	
	
	AppManagerSqlDao dbHelper;
    @Override
	public void onClick(View v) {
		// Both boxes are cleared first so that only the tapped one ends up checked.
		yesBox.setImageResource(R.drawable.dx_o);
		noBox.setImageResource(R.drawable.dx_o);
		
		// Any click not on yesBox_li leaves status at 0, so it stores false.
		int status = 0 ;
		if(v.getId() == R.id.yesBox_li){
			yesBox.setImageResource(R.drawable.dx_d);
			status = 1;
		}
		if(v.getId() == R.id.noBox_li){
			noBox.setImageResource(R.drawable.dx_d);
		}
		
		dbHelper.executeUpdate("update AccountModel set userexperience = ?  where contactname = ? ", new Object[]{status,LoginState.userName});
		
		// The in-memory flag is set from the same status that was written, so the database and
		// LoginState agree after each tap.
		if(status == 1){
			LoginState.accountManager.accountModel.setUserexperience(true);
		}else{
			LoginState.accountManager.accountModel.setUserexperience(false);
		}
		
		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taouserexperience);
        
        StatisticsUtils.recordModelCount(23);
        
        findViewById(R.id.returnButton).setOnClickListener(new UserExperienceCloseListener(this));
        
        yesBox = (ImageView)findViewById(R.id.yesBox);
        noBox = (ImageView)findViewById(R.id.noBox);
        LinearLayout yesboll = (LinearLayout)findViewById(R.id.yesBox_li);
        LinearLayout nobool = (LinearLayout)findViewById(R.id.noBox_li);
        
        yesboll.setOnClickListener(this);
		nobool.setOnClickListener(this);
        
        dbHelper = AppManagerSqlDao.getInstance(this);
        
        
		
		// The query result is used without a check, so this screen needs an AccountModel row for
		// the current userName.
		AccountModel getUserexperience = (AccountModel) dbHelper.queryObject("select * from AccountModel where contactname = ?",
				new String[]{LoginState.userName},AccountModel.class);
		
		// Only one box is ticked here; the other keeps the image given in the layout.
		if(getUserexperience.isUserexperience()){
			yesBox.setImageResource(R.drawable.dx_d);
		}else{
		    noBox.setImageResource(R.drawable.dx_d);
		}
		
    }
}
