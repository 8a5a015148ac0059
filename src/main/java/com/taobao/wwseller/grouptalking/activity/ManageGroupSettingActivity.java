/*
 * Shows the settings of one tribe, looked up by the "groupid" intent extra in the account's tribe
 * cache, and closes at once when the id is empty or not cached. It fills in the name, user id and
 * alias, and shows the switch image only for a tribe that is not visible. It also shows the read
 * setting stored locally per account and group, which defaults to "0". While started, the screen
 * is the account manager's item-action listener, and onItemAction forwards each result to
 * GroupSettingHandler as a message. Clicks on the panels go to separate listener objects.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.grouptalking.listener.OnItemActionListener;
import com.taobao.wwseller.grouptalking.model.ContactInfo;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import net.lorsatec.taobao.wangwang.out.model.GroupBean;

public class ManageGroupSettingActivity extends ALiCommonActivityEx implements
		OnItemActionListener{

	/**
	 * Receives the result messages posted by onItemAction.
	 */
	private Handler resultHandler = new GroupSettingHandler(this);

	ImageView tribeSwitch;
	private ImageView cancelButton;

	ContactInfo groupInfo;

	private TextView groupIdText;
	private TextView groupNameText;
	private TextView signatureText;
	ImageView readToggle;

	private RelativeLayout talkCheckPanel;
	private RelativeLayout talkToPanel;
	private RelativeLayout talkHistoryPanel;

	/**
	 * Dismissed in onDestroy if still set.
	 */
	BaseAlertDialog progressDialog = null;
	String groupId = null;

	// Shows the stored read setting again and tells the user the result
	static void refreshReadToggle(ManageGroupSettingActivity activity, String message)
	{
		if (activity.readSetting.equals("1"))
		{
			activity.readToggle.setImageResource(R.drawable.fx_d);
		}
		else
		{
			activity.readToggle.setImageResource(R.drawable.fx_o);
		}
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Turns the callback into a handler message: what is 0 for type 0 and 1 for any other type,
	 * and obj carries the bean, which may be null. Sending it through the handler runs the result
	 * code on the handler's looper instead of inside the caller.
	 */
	@Override
	public final void onItemAction(int type, GroupBean groupBean)
	{
		if(groupBean == null)
			LogUtlis.e("onSettingEnd", "bean is null");
		else
			LogUtlis.e("onSettingEnd", "bean is not null");
		int what = 0;
		if (type != 0)
		{
			what = 1;
		}
		Message msg = this.resultHandler.obtainMessage();
		msg.what = what;
		msg.obj = groupBean;
		this.resultHandler.sendMessage(msg);
	}

	/**
	 * Local read setting for this group; it is never null after onCreate.
	 */
	String readSetting;
	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.group_groupsetting);
		LogUtlis.e("ManageGroupSettingActivity==>", "onCreate===>");
		// An empty or missing id, or one absent from the tribe cache, closes the screen before any
		// view is bound.
		this.groupId = getIntent().getStringExtra("groupid");
		LogUtlis.e("ManageGroupSettingActivity==>", "onCreate===>tid==>" + this.groupId);
		if(!Utils.StringisNotNull(this.groupId)){
			finish();
			return;
		}
		groupInfo = LoginState.accountManager.tribeCache.getTribe(this.groupId);
		if(groupInfo==null) {
			finish();
			return;
		}
		cancelButton = (ImageView)findViewById(R.id.cancelButton);
		groupIdText = ((TextView) findViewById(R.id.groupid));
		tribeSwitch = ((ImageView) findViewById(R.id.tribeOnOff));
		if (Utils.StringisNotNull(groupInfo.name))
		{
			groupIdText.setText(groupInfo.name);
		}
		groupNameText = ((TextView) findViewById(R.id.groupname));
		if (Utils.StringisNotNull(groupInfo.userId))
		{
			groupNameText.setText(groupInfo.userId);
		}
		signatureText = ((TextView) findViewById(R.id.qianming));
		if (Utils.StringisNotNull(groupInfo.alias))
		{
			signatureText.setText(groupInfo.alias);
		}
		// The switch image is shown only while the tribe is off (visible false).
		if (groupInfo.visible)
		{
			this.tribeSwitch.setVisibility(View.GONE);
		}
		else
		{
			this.tribeSwitch.setVisibility(View.VISIBLE);
		}
		this.readToggle = ((ImageView) findViewById(R.id.isread));

		// Read with the group id under a name built from the account contact plus
		// "groupsettingsave"; an empty stored value is treated as "0".
		readSetting =  Utils.getLocalSave( this,
				LoginState.accountManager.accountModel.getContact()+ "groupsettingsave", this.groupId);
		readSetting = Utils.StringisNotNull(readSetting) ? readSetting : "0";
		
		if (this.readSetting.equals("1"))
		{
			this.readToggle.setImageResource(R.drawable.fx_d);
		}
		else
		{
			this.readToggle.setImageResource(R.drawable.fx_o);
		}
		this.talkCheckPanel = ((RelativeLayout) findViewById(R.id.group_talk_check));
		this.talkToPanel = ((RelativeLayout) findViewById(R.id.group_talk_to));
		this.talkHistoryPanel = ((RelativeLayout) findViewById(R.id.group_talk_history));

		cancelButton.setOnClickListener(new GroupSettingFinishListener(this));
		talkCheckPanel.setOnClickListener(new GroupSettingReadToggleListener(this));
		talkToPanel.setOnClickListener(new GroupSettingTalkingClickListener(this));
		talkHistoryPanel.setOnClickListener(new GroupSettingHistoryClickListener(this));
	}

	

	/**
	 * Clears the item-action listener registered in onStart and dismisses any progress dialog
	 * still open.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		LoginState.accountManager.setItemActionListener(null);
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Back always finishes the screen, unregisters the listener and consumes the key; other keys
	 * go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = false;
		switch (paramInt) {
		default:
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			LoginState.accountManager.setItemActionListener(null);
			bool = true;
		}

		if (!bool)
			bool = super.onKeyDown(paramInt, paramKeyEvent);
		return bool;
	}

	/**
	 * Registers for item-action results each time the screen starts.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		LoginState.accountManager.setItemActionListener(this);
	}

}
