/*
 * Entry screen that opens a chat with the account in the "to" extra, optionally as the account in
 * "from". onCreate checks the arguments, then moves through a small state machine: postState puts
 * a step on the main-thread handler, and handleMessage runs it. Step 0 (nobody logged in) opens
 * the start screen; step 1 checks the login; step 2 asks for a fresh login; step 3 opens the chat.
 * Steps 0 and 2 leave from/to in LoginState for later use, and steps 0, 2 and 3 all finish this
 * screen.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.login.activity.StartWwActivity;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ResourceHelper;
import com.taobao.wwseller.goodfriend.config.Account;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.ALiLoginUtils;
import com.taobao.wwseller.login.utils.AliwwLoginUtil;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.NotifyManager;

public class TalkingHelp extends ALiCommonActivityEx implements Handler.Callback {

	public static TalkingHelp instance = null;
	Handler messageHandler = new Handler(this);
	AliwwLoginUtil aliWWLoginUtil = null;
	String fromContact;
	String toContact;
	boolean loginRequested = false;

	/**
	 * Posting the step instead of calling it directly lets it run after onCreate returns, on the
	 * next pass of the main loop.
	 */
	private void postState(int arg1) {
		Message message = messageHandler.obtainMessage();
		message.arg1 = arg1;
		messageHandler.sendMessage(message);
	}

	@Override
	public boolean handleMessage(Message msg) {
		LogUtlis.e("handlerMessage", "arg1==>" + msg.arg1);
		LogUtlis.e("handlerMessage", "mFrom==>" + fromContact);
		LogUtlis.e("handlerMessage", "mTo==>" + toContact);
		// Step 1 goes on to 3 only when the status code is 2 and either no sender was given or the
		// sender is the current account; every other case goes to 2.
		switch (msg.arg1) {
		case 0:
			startActivity(new Intent(TalkingHelp.this, StartWwActivity.class));
			LoginState.pendingChatAccount = fromContact;
			LoginState.pendingChatContact = toContact;
			this.finish();
			break;
		case 1:
			int ret = AliwwLoginUtil.getLoginStatusCode();
			LogUtlis.e("handlerMessage", "status==>" + ret);
			if (ret == 2) {
				if (fromContact != null) {
					LogUtlis.e("current contact==>", "===>" + LoginState.accountManager.accountModel);
					if (LoginState.accountManager.accountModel.getContact().equals(fromContact)) {
						this.postState(3);
					} else {
						this.postState(2);
					}
				} else {
					this.postState(3);
				}
			} else {
				this.postState(2);
			}
			break;
		case 2:
			ALiLoginUtils.reLogin(-1, false, TalkingHelp.this);
			LoginState.pendingChatAccount = fromContact;
			LoginState.pendingChatContact = toContact;
			this.finish();
			break;
		case 3:
			Intent intent = new Intent(TalkingHelp.this, FriendTalkingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("contactId", toContact);
			// The nickname is the contact id with its account prefix removed. toContact cannot be
			// null here, because step 3 is reached only after onCreate's check.
			bundle.putString("nickname", toContact.replaceAll("cntaobao", ""));
			intent.putExtras(bundle);
			startActivity(intent);
			this.finish();
			break;

		}
		// Returning false lets the Handler run its own handleMessage too; a plain Handler does
		// nothing there.
		return false;
	}

	boolean reconnecting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtlis.e("handleMessage", "onCreate");
		// Only one instance is kept; an older one is finished before this one takes its place.
		if (instance != null) {
			instance.finish();
			instance = this;
		} else {
			instance = this;
		}
		setContentView(ResourceHelper.GetLuncherLayoutId(this));
		AppManager.getInstance(this);
		Intent intent = this.getIntent();
		try {
			fromContact = intent.getStringExtra("from");
			toContact = intent.getStringExtra("to");
			LogUtlis.e("handleMessage", "mFrom:" + fromContact + "==mTo:" + toContact);
		} catch (Exception e) {
			e.printStackTrace();
			NotifyManager.showToastWithContext("指定发送获取参数失败");
			TalkingHelp.this.finish();
			return;
		}

		// With no account manager the checks below are skipped; from/to are stashed for after
		// login.
		if (LoginState.accountManager == null) {
			this.postState(0);
		} else {
			// 判断聊天对象
			boolean isToValid;
			// A recipient is required and must carry the account prefix.
			if (toContact == null || toContact.equals("")) {
				NotifyManager.showToastWithContext("指定发送接收者不能为空");
				TalkingHelp.this.finish();
				return;
			}else{
			    isToValid=Account.hasCntaobaoPrefix(toContact);
                LogUtlis.e("handleMessage", "isToValid11==>" + isToValid);
                if (!isToValid) {
                    NotifyManager.showToastWithContext("指定发送接收者账号不合法");
                    TalkingHelp.this.finish();
                    return;
                }
			}

			// 判断聊天双方的关系
			if (fromContact != null && toContact != null) {
			    boolean isFromValid=Account.hasCntaobaoPrefix(fromContact);
                LogUtlis.e("handleMessage", "isToValid12==>" + isToValid);
                if (!isFromValid) {
                    NotifyManager.showToastWithContext("指定发送发送者账号不合法");
                    TalkingHelp.this.finish();
                    return;
                }
				if (fromContact.equals(toContact)) {
					NotifyManager.showToastWithContext("不能和自己聊天");
					TalkingHelp.this.finish();
					return;
				}
			}
			this.postState(1);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtlis.e("onNewIntent===>", "onNewIntent");
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtlis.e("handleMessage", "onStart");
	}

}
