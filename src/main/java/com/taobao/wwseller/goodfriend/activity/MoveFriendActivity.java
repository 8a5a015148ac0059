/*
 * Lets the user pick a target group for a contact. It reads the contact's names and current group
 * id from the intent, then builds two parallel lists of group names and ids from the online
 * contact groups. Those lists back a ListView through MoveGroupAdapter. Choosing a row goes
 * through showMoveConfirmDialog, whose confirm listener receives the row position.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ListView;

import com.taobao.net.imservice.Group;
import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class MoveFriendActivity extends ALiCommonActivityEx {

	LayoutInflater inflater;
	/**
	 * Parallel to groupIds: index i in both lists describes the same Group, because both are
	 * appended in the same step.
	 */
	List<String> groupNames = new ArrayList<String>();
	List<String> groupIds = new ArrayList<String>();
	String nickName;// 昵称
	String contactName;// //网名
	String contact;
	// 是群Id还是好友父id
	public static long currentGroupId = 0;
	BaseAlertDialog confirmDialog = null;

	// 确认是否移动到所选分组
	static void showMoveConfirmDialog(MoveFriendActivity activity, int position) {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setMessage("您确定要移动到这个组吗？").setCancelable(true)
					.setPositiveButton("确定", new MoveFriendConfirmListener(activity, position))
					.setNegativeButton("取消", new MoveFriendCancelListener(activity));
			activity.confirmDialog = builder.create();
			activity.confirmDialog.show();
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taomovefriend);
		Intent intent = getIntent();
		nickName = intent.getStringExtra("nickName");// 备注名
		contactName = intent.getStringExtra("contactName");// //网名
		contact = intent.getStringExtra("contact");
		// The "groupid" extra must be present and numeric, or parseLong throws. currentGroupId is static
		// and shared by all instances.
		currentGroupId = Long.parseLong(intent.getStringExtra("groupid"));
		StatisticsUtils
				.recordModelCount(21);
		findViewById(R.id.returnButton).setOnClickListener(
				new MoveFriendBackListener(this));
		inflater = LayoutInflater.from(this);
		// The raw List is assumed to hold only Group objects; each element is cast on every
		// access.
		List groupList = LoginState.accountManager.aliwwService.getOnlineContacts();

		for (int i = 0; i < groupList.size(); i++) {
			LogUtlis.i("info", "" + ((Group) groupList.get(i)).groupId
					+ "===========" + ((Group) groupList.get(i)).name);
			// Since "".equals(null) is false, the name test passes exactly when name is non-null.
			// Groups with id -11 or -1111 are also left out, so for example groups with ids 0, -11
			// and 5 that all have names yield only 0 and 5.
			if ((((Group) groupList.get(i)).name != null || "".equals(((Group) groupList
					.get(i)).name))
					&& ((Group) groupList.get(i)).groupId != -11
					&& ((Group) groupList.get(i)).groupId != -1111) {
				groupNames.add(((Group) groupList.get(i)).name);
				groupIds.add(String.valueOf(((Group) groupList.get(i)).groupId));
			}
		}
		ListView friendList = (ListView) findViewById(R.id.friendlist);
		// The adapter is created after the loop, so it sees the finished lists.
		friendList.setAdapter(new MoveGroupAdapter(this));
	}

	protected void onDestroy() {
		super.onDestroy();
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}
}
