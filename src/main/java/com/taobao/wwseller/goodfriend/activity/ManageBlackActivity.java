/*
 * Detail screen for a blacklisted contact. It reads nickName, contactName and contact from the
 * intent, shows the names and head image, and wires four buttons to listeners. showTishi3Dialog
 * builds a two-button confirmation dialog and keeps it in dialog, so onDestroy can dismiss it.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ManageBlackActivity extends ALiCommonActivityEx {
	
	String nickName, contactName, contact;
	
	long lastTime = 0;
	
	/**
	 * Holds the dialog shown most recently, so onDestroy can dismiss it.
	 */
	BaseAlertDialog dialog = null;

	/**
	 * The dialog is stored on the activity and registered with addDialog. Both button listeners
	 * receive the same activity.
	 */
	static void showTishi3Dialog(ManageBlackActivity activity) {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setMessage(activity.getString(R.string.tishi3)).setCancelable(true)
					.setPositiveButton("\u786e\u5b9a", new BlackDeleteConfirmListener(activity))
					.setNegativeButton("\u53d6\u6d88", new BlackDeleteCancelListener(activity));
			activity.dialog = builder.create();
			activity.dialog.show();
			activity.addDialog(activity.dialog);
		} catch (Exception e) {
			LogUtlis.e("ManageBlackActivityError=dialog1", e.getLocalizedMessage());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 
		super.onCreate(savedInstanceState);
		// This call and the next sit outside the try, so a failure here leaves onCreate.
		// requestWindowFeature has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taobaoheimingdanguanli);
		
		// A failure anywhere below is logged, and the listeners after that point are never
		// attached.
		try {
			StatisticsUtils.recordModelCount(35);

			Intent intent = getIntent();
			nickName = intent.getStringExtra("nickName");
			contactName = intent.getStringExtra("contactName");
			contact = intent.getStringExtra("contact");

			LogUtlis.i("info", "nickName=====" + nickName);
			LogUtlis.i("info", "contactName=====" + contactName);
			LogUtlis.i("info", "contact=====" + contact);

			TextView contactNameTxv = (TextView) findViewById(R.id.contactName);
			TextView nickNameTxv = (TextView) findViewById(R.id.displayname);
			
			contactNameTxv.setText(contactName);
			nickNameTxv.setText(nickName);
			
			AsyncImageView headview=(AsyncImageView)findViewById(R.id.imageview1);
			try {
				// URLEncoder throws NullPointerException for a null contactName, so the avatar is
				// only loaded when contactName is present.
				if (contactName != null)
					headview.loadImage("http://avatar.example/headshow.htm?longId="+  URLEncoder.encode(contactName, "GBK"), true,true);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
				
			findViewById(R.id.cancelButton).setOnClickListener(new BlackCancelClickListener(this));
			
			findViewById(R.id.checkJiLu).setOnClickListener(new BlackHistoryClickListener(this));
			
			findViewById(R.id.ziliao).setOnClickListener(new BlackProfileClickListener(this));
			
			findViewById(R.id.deletefriend).setOnClickListener(new ManageBlackReloadListener(this));
			
		} catch (Exception e) {
			LogUtlis.e("ManageBlackActivityError=onCreate", e.getLocalizedMessage());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing the dialog here keeps its window from outliving the activity.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
