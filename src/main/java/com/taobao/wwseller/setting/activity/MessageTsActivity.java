/*
 * Shows two on/off switches for the current account, one for accepting system messages and one for
 * contact online/offline notices, both read from the AccountModel table. onCreate loads the
 * account row, sets each switch image and copies each state into acceptSysMsgOn and
 * contactOnlineOn. Both toggle listeners receive this activity and the same database helper.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

public class MessageTsActivity extends ALiCommonActivityEx {
	private RelativeLayout acceptSysMsgLayout;
	private RelativeLayout contactOnOffNotifyLayout;
	ImageView acceptSysMsgImage;
	ImageView contactOnOffNotifyImage;
	/**
	 * Both flags start as true and keep that value when no account row is found.
	 */
	boolean acceptSysMsgOn=true;
	boolean contactOnlineOn=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taoxiaoxitishi);
		acceptSysMsgLayout=(RelativeLayout)findViewById(R.id.acceptSysMsgLayout);
		acceptSysMsgImage=(ImageView)findViewById(R.id.acceptSysMsgImage);
		contactOnOffNotifyLayout=(RelativeLayout)findViewById(R.id.contactOnOffNotifyLayout);
		contactOnOffNotifyImage=(ImageView)findViewById(R.id.contactOnOffNotifyImage);
		findViewById(R.id.returnButton).setOnClickListener(new MessageTsFinishListener(this));
		AppManagerSqlDao dbHelper=AppManagerSqlDao.getInstance(this);
		// Needs LoginState.accountManager to be set. The id is bound as a string parameter.
		AccountModel currentAccount=(AccountModel)dbHelper.queryObject("select * from AccountModel where id = ?",
                new String[] { String.valueOf(LoginState.accountManager.accountModel.getId())}, AccountModel.class);
		// A null row leaves both images as the layout draws them and both flags true.
		if(currentAccount!=null){
			// An enabled setting gets the fx_d drawable and a disabled one gets fx_o, the same
			// pairing the other settings screens in this package use.
			if(currentAccount.getAcceptsysmsg()){
				acceptSysMsgImage.setImageResource(R.drawable.fx_d);
				acceptSysMsgOn=true;
			}else{
				acceptSysMsgImage.setImageResource(R.drawable.fx_o);
				acceptSysMsgOn=false;
			}
			if(currentAccount.getContactonlineoffline()){
				contactOnOffNotifyImage.setImageResource(R.drawable.fx_d);
				contactOnlineOn=true;
			}else{
				contactOnOffNotifyImage.setImageResource(R.drawable.fx_o);
				contactOnlineOn=false;
			}
		}
		acceptSysMsgLayout.setOnClickListener(new MessageTsSysMsgToggleListener(this,dbHelper));
		contactOnOffNotifyLayout.setOnClickListener(new MessageTsOnlineToggleListener(this,dbHelper));
	}
}
