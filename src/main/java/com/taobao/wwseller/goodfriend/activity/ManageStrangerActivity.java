/*
 * Shows a stranger's card, with display name, nickname and head image, taken from the launching
 * intent. It also wires one listener per action button, each holding this activity. Two static
 * helpers build yes/no confirm dialogs and store them in confirmDialog, so that onDestroy can
 * dismiss whichever one was created last. The "groupid" extra is parsed into a static field, so
 * every instance shares the value from the most recent onCreate.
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
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ManageStrangerActivity extends ALiCommonActivityEx{
	long lastActionTime = 0;
	BaseAlertDialog confirmDialog = null;
	String nickName;// 昵称
	String contactName;///网名
	String contact;
	//是群Id还是好友父id
	public static long groupId;

	// 显示 R.string.tishi2 的确认对话框
	static void showSecondPromptDialog(ManageStrangerActivity activity) {
		// Failures while building or showing are logged and not rethrown. If the failure comes
		// after create, confirmDialog may still point at the new dialog.
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setMessage(activity.getString(R.string.tishi2)).setCancelable(true)
					.setPositiveButton("确定", new StrangerDeleteConfirmListener(activity))
					.setNegativeButton("取消", new StrangerRemoveCancelListener(activity));
			// Each call replaces any earlier confirmDialog reference. An earlier dialog is then
			// reachable only through addDialog's tracking, not through onDestroy.
			activity.confirmDialog = builder.create();
			activity.confirmDialog.show();
			activity.addDialog(activity.confirmDialog);
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}

	// 显示 R.string.tishi1 的确认对话框
	static void showFirstPromptDialog(ManageStrangerActivity activity) {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setMessage(activity.getString(R.string.tishi1)).setCancelable(true)
					.setPositiveButton("确定", new StrangerDeleteFriendConfirmListener(activity))
					.setNegativeButton("取消", new StrangerDialogCancelListener(activity));
			// Same flow as showSecondPromptDialog, but with R.string.tishi1 and a different pair
			// of button listeners.
			activity.confirmDialog = builder.create();
			activity.confirmDialog.show();
			activity.addDialog(activity.confirmDialog);
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taobaomoshengrenguanli);
		StatisticsUtils.recordModelCount(35);
		Intent intent = getIntent();
		nickName = intent.getStringExtra("nickName");//备注名
		contactName = intent.getStringExtra("contactName");//网名
		contact=intent.getStringExtra("contact");
		// Long.parseLong throws NumberFormatException when "groupid" is missing or not numeric.
		// That happens after setContentView and before any view is filled or any listener is
		// wired.
		groupId = Long.parseLong(intent.getStringExtra("groupid"));
		TextView contactName_Tv = (TextView) this.findViewById(R.id.contactName);
		TextView displayName_Tv = (TextView) this.findViewById(R.id.displayname);
		contactName_Tv.setText(contactName);
		displayName_Tv.setText(nickName);
		AsyncImageView imageView1 = (AsyncImageView)findViewById(R.id.imageview1);
		try {
			// contactName is URL-encoded as GBK before joining the query. Without a contactName
			// the head image is skipped.
			if (contactName != null)
				imageView1.loadImage("http://jianghu.taobao.com/wangwang/headshow.htm?longId="+ URLEncoder.encode(contactName, "GBK"), true, true);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		//返回按钮点击事件
		findViewById(R.id.cancelButton).setOnClickListener(new ManageStrangerBackListener(this));
		// 加好友按钮点击事件
		findViewById(R.id.addfriend).setOnClickListener(new StrangerAddDetailListener(this));
		// 发消息按钮点击事件
		findViewById(R.id.sendmessage_re).setOnClickListener(new StrangerOpenChatListener(this));
		// 移黑名单按钮点击事件
		findViewById(R.id.moveheiming).setOnClickListener(new StrangerRefreshListener(this));
		// 资料按钮点击事件
		findViewById(R.id.ziliao).setOnClickListener(new StrangerOpenInfoListener(this));
		// 消息记录按钮点击事件
		findViewById(R.id.checkJiLu).setOnClickListener(new StrangerOpenHistoryListener(this));
		// 删除好友按钮点击事件
		findViewById(R.id.deletefriend).setOnClickListener(new StrangerSyncListener(this));
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed and cleared here so the dialog does not outlive the activity window. This only
		// reaches the dialog from the latest show call.
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}
}
