/*
 * Detail screen for a friend. It reads the intent extras, stores the group id in a static field,
 * shows the names and head image, asks for the friend's details when they are not yet fetched, and
 * wires seven buttons to listeners. Two confirmation dialogs share the dialog field, which
 * onDestroy dismisses.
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
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ManageFriendActivity extends ALiCommonActivityEx {
	
	String nickName, contactName, contact;
	
	/**
	 * Static, so it is shared by every instance and replaced on each onCreate. It keeps its last
	 * value after the screen closes, and is null when the intent has no groupid.
	 */
	public static String selectedGroupId;
	
	/**
	 * Holds whichever of the two dialogs was shown last; an earlier one is no longer referenced.
	 */
	BaseAlertDialog dialog = null;

	/**
	 * The same pattern as showTishi1Dialog: the dialog is built, stored on the activity, shown and
	 * registered with addDialog. Only the message and the listeners differ.
	 */
	static void showTishi2Dialog(ManageFriendActivity activity) {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setMessage(activity.getString(R.string.tishi2)).setCancelable(true)
					.setPositiveButton("\u786e\u5b9a", new FriendRemoveConfirmListener(activity))
					.setNegativeButton("\u53d6\u6d88", new FriendRemoveCancelListener(activity));
			activity.dialog = builder.create();
			activity.dialog.show();
			activity.addDialog(activity.dialog);
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}

	static void showTishi1Dialog(ManageFriendActivity activity) {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setMessage(activity.getString(R.string.tishi1)).setCancelable(true)
					.setPositiveButton("\u786e\u5b9a", new FriendBlockConfirmListener(activity))
					.setNegativeButton("\u53d6\u6d88", new FriendDialogCancelListener(activity));
			activity.dialog = builder.create();
			activity.dialog.show();
			activity.addDialog(activity.dialog);
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taohaoyouxinxi);

			// This block has no surrounding try. Any exception, such as a null currentAccount,
			// propagates out of onCreate.
			StatisticsUtils.recordModelCount(35);

			Intent intent = getIntent();
			
			nickName = intent.getStringExtra("nickName");
			contactName = intent.getStringExtra("contactName");
			contact = intent.getStringExtra("contact");
			// A missing groupid extra stores null and overwrites any earlier value.
			selectedGroupId= intent.getStringExtra("groupid");

			LogUtlis.i("info", "nickName=====" + nickName);
			LogUtlis.i("info", "contactName=====" + contactName);
			LogUtlis.i("info", "contact=====" + contact);

			TextView contactNameTxv = (TextView) findViewById(R.id.contactName);
			TextView nickNameTxv = (TextView) findViewById(R.id.displayname);
			
			contactNameTxv.setText(contactName);
			nickNameTxv.setText(nickName);
			
			AsyncImageView headview=(AsyncImageView)findViewById(R.id.imageview1);
			try {
				// A Chinese character in contactName becomes two %XX bytes under GBK. An
				// unsupported encoding, or no contactName, only skips the head image.
				if (contactName != null)
					headview.loadImage("http://avatar.example/headshow.htm?longId="
							+ URLEncoder.encode(contactName, "GBK"), true,true);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			Friend op = LoginState.accountManager.contactCache
					.getContact(contact);
			// Details are requested only for a friend found in the store whose signatureFetched is still
			// 0.
			if(op != null&& op.signatureFetched == 0)
				LoginState.accountManager.signatureUpdateUtil.updateFriend(op);
				
			findViewById(R.id.cancelButton).setOnClickListener(new ManageFriendBackListener(this));
			
			findViewById(R.id.sendmessage_re).setOnClickListener(new OpenFriendChatListener(this));
			
			findViewById(R.id.movefriend).setOnClickListener(new MoveFriendClickListener(this));
			
			findViewById(R.id.moveheiming).setOnClickListener(new FriendRefreshListener(this));
			
			findViewById(R.id.checkJiLu).setOnClickListener(new OpenHistoryListener(this));
			
			findViewById(R.id.ziliao).setOnClickListener(new OpenFriendInfoListener(this));
			
			findViewById(R.id.deletefriend).setOnClickListener(new ManageFriendSyncListener(this));
			
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps an open dialog's window from outliving the activity.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
