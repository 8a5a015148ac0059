/*
 * Runs the second step of adding a contact. onCreate reads the contact name from the intent,
 * requests the peer's verification settings, shows a waiting dialog and registers itself as the
 * account manager's contact message listener. onMessageReceived handles the verification reply: it
 * either ends the flow with a message or reveals a question for the user to answer. onMessageSent
 * handles the add result for the same contact and updates local contact data on success. Both set
 * shouldFinish, which finishAfterResult reads when the user closes the result message.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.listener.MessageListener2;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.ProgressDialog2;

import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.net.SendQueue;

public class AddFriendDetailActivity extends ALiCommonActivityEx implements MessageListener2 {

	BaseAlertDialog alertDialog=null;
	String contactName = "";
	String nickName = "";
	private ProgressDialog2 waitingDialog=null;
	boolean verifyConfigReceived = false;
	int resultId = 0;
	public static TextView groupNameView;
	private TextView questionTitle=null;
	private TextView questionInfo=null;
	EditText requestContent=null;
	/**
	 * Each handled reply sets this flag. When it is true, closing the result message leaves the
	 * screen; when it is false, the screen stays open so the user can answer or retry.
	 */
	private boolean shouldFinish=false;
	/**
	 * Set only when a successfully added contact was already in the contact cache. It makes the
	 * exit also open ListTabActivity as single-top.
	 */
	private boolean openMainOnFinish=false;
	private Handler handler=new AddFriendDetailHandler(this);
	
	
	void showAddFriendConfirmDialog(){
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setMessage(getString(R.string.tishi4)).setCancelable(true)
					.setPositiveButton("确定", new AddFriendConfirmDialogListener(this))
					.setNegativeButton("取消", new AddFriendCancelDialogListener(this));
			alertDialog = builder.create();
			alertDialog.show();
			addDialog(alertDialog);
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}
	
	void showWaitingDialog(String waitingmessage){
		waitingDialog = new ProgressDialog2(this);
		waitingDialog.setMessage(waitingmessage);
		waitingDialog.setCancelable(true);
		waitingDialog.show();
		addDialog(waitingDialog);
		// Every dismissal goes to AddFriendDismissListener, including those made by the reply
		// handlers, onKeyDown and onDestroy.
		waitingDialog.setOnDismissListener(new AddFriendDismissListener(this));
	}
	
	
	/**
	 * Shows a reply's text; closing the message runs finishAfterResult, which leaves the screen
	 * when the reply ended the request.
	 */
	void showResultMessage(String message) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setMessage(message).setCancelable(true)
				.setPositiveButton("确定", new AddFriendResultOkListener(this));
		alertDialog = builder.create();
		// Cancelling with back uses the same listener as the OK button, so both ways of closing
		// the message are handled alike.
		alertDialog.setOnCancelListener(new AddFriendResultOkListener(this));
		alertDialog.show();
		addDialog(alertDialog);
	}

	@Override
	public final void onMessageReceived(MessageModel messageModel) {
		LogUtlis.e("getImPeerVerifyConfig", messageModel.getId());
		LogUtlis.e("getImPeerVerifyConfig", messageModel.getBody() + "null");
		// 已收到好友验证配置
		verifyConfigReceived = true;
		// The reply closes the waiting dialog only if it is still showing, since the user may
		// already have dismissed it.
		if(waitingDialog!=null&&waitingDialog.isShowing()){
			waitingDialog.dismiss();
		}
		resultId = messageModel.getId();
		// Codes 1 to 4 end the flow with a message; for example, code 3 sets shouldFinish and
		// shows "user not found". Code 16 keeps the screen open and shows the message body as the
		// question to answer. Any other code changes only resultId and leaves shouldFinish as it
		// was.
		switch (resultId) {
		case 1:
			shouldFinish=true;
			showResultMessage("对方设置了“需要验证”才能添加好友，系统暂不支持哦！");
			break;
		case 2:
			shouldFinish=true;
			showResultMessage("该用户拒绝被任何人添加！");
			break;
		case 3:
			shouldFinish=true;
			showResultMessage("查找的用户不存在");
			break;
		case 4:
			shouldFinish=true;
			showResultMessage("未知的错误");
			break;
		case 16:
			shouldFinish=false;
			String body = messageModel.getBody();
			requestContent.setHint("请输入您的答案");
			questionTitle.setVisibility(View.VISIBLE);
			questionInfo.setVisibility(View.VISIBLE);
			questionInfo.setText(body);
			break;
		default:
			break;
		}		
	}
	
	
	@Override
	public final void finishAfterResult() {
		// The base handling runs first. The screen then closes only if the last handled reply set
		// shouldFinish.
		super.finishAfterResult();
		if(shouldFinish){
			if(openMainOnFinish){
				IntentUtils.intentToClass(this, ListTabActivity.class,
						Intent.FLAG_ACTIVITY_SINGLE_TOP);
			}
			finish();
		}
	}
	
	@Override
	public final void onMessageSent(MessageModel messageModel) {
		String peerNick = messageModel.getContactname();
		// Replies whose contact name fails Utils.StringisNotNull, or names another contact, are
		// ignored entirely, leaving dialogs and flags unchanged.
		if (Utils.StringisNotNull(peerNick)) {
			if (peerNick.equals(contactName)) {
				int id = messageModel.getId();
				// Id 0 is success. The contact is added to AddFriendActivity.targetGroupId in
				// local data and a subscription for it is queued. A cached entry with the
				// placeholder group id is first removed as a stranger.
				if (id == 0) {
					if (LoginState.accountManager != null) {
						Friend friend = LoginState.accountManager.contactCache.getContact(peerNick);
						if (friend != null) {	
							// groupId 为占位值时刷新好友信息
							if(friend.groupId == -1111l) {
								LoginState.accountManager.handleRemoveStrangerForData(peerNick, true);
							}
							openMainOnFinish=true;
						}
						LoginState.accountManager.handleAddContactForData(
								AddFriendActivity.targetGroupId, peerNick);
						CommandSender.subscribeUsers(
								new String[] { peerNick }, SendQueue.queue);
					}
				}

				// Ids 32 (wrong answer) and 33 (banned words in the input) keep the screen open so
				// the user can edit and send again. Every other id ends the flow; for example, id
				// 3 shows the contact-limit message, then closing it finishes the screen.
				if(id==32||id==33){
					shouldFinish=false;
				}else{
					shouldFinish=true;
				}
				if (waitingDialog != null&&waitingDialog.isShowing()) {
					waitingDialog.dismiss();
				}
				// Ids with no case below keep this generic failure text; for example, id 20 shows
				// it. Case 0xff is 255 and shares the "other error" text with id 11.
				String error = "添加好友失败！";
				switch (id) {
				case 0:
					error = "添加好友成功！";
					break;
				case 1:
					error = "该联系人已经是你的好友，不能再次添加";
					break;
				case 2:
					error = "联系人ID不存在";
					break;
				case 3:
					error = "您的联系人已经达到了最大人数，不能再添加新的联系人了";
					break;
				case 4:
					error = "今日添加联系人数目已满";
					break;
				case 5:
					error = "对方需要验证";
					break;
				case 6:
					error = "您的帐号未激活，不能添加联系人，请先激活";
					break;
				case 7:
					error = "对方未激活";
					break;
				case 8:
					error = "等待验证";
					break;
				case 9:
					error = "拒绝被任何人添加";
					break;
				case 10:
					error = "操作太频繁,请稍后再试";
					break;
				case 11:
					error = "其他错误";
					break;
				case 12:
					error = "E客服错误";
					break;
				case 32:
					error = "校验问题答案错误";
					break;
				case 33:
					error = "添加好友时，输入框内的信息有违禁词";
					break;
				case 0xff:
					error = "其他错误";
					break;
				default:
					break;
				}
				showResultMessage(error);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		try {
			setContentView(R.layout.taoaddfrienddetail);

			requestContent = (EditText) this.findViewById(R.id.requestcon);
			questionTitle = (TextView) this.findViewById(R.id.q_title);
			questionTitle.setVisibility(View.GONE);
			questionInfo = (TextView) this.findViewById(R.id.q_info);
			questionInfo.setVisibility(View.GONE);
			groupNameView = (TextView) this.findViewById(R.id.groupname);
			groupNameView.setText("未分组联系人");
			// The label and tag start on the ungrouped entry until the user picks a group.
			groupNameView.setTag("0");

			Intent nii = this.getIntent();
			contactName = nii.getStringExtra("contactname");
			nickName = nii.getStringExtra("nicktname");
			this.findViewById(R.id.returnButton).setOnClickListener(
					new AddFriendDetailFinishListener(this));
			this.findViewById(R.id.linear1).setOnClickListener(
					new AddFriendGroupSelectListener(this));
			this.findViewById(R.id.imageButton).setOnClickListener(
					new AddFriendGroupChooseListener(this));

			this.findViewById(R.id.save).setOnClickListener(
					new AddFriendDetailRefreshListener(this));

			LogUtlis.e("AddFriendDetailActivity", contactName);

			CommandSender.requestPeerVerifyConfig(contactName);
			this.showWaitingDialog("正在获取好友验证信息...");
			
			
			
			// Registers this screen for both reply callbacks; onDestroy clears the registration by
			// setting it to null.
			LoginState.accountManager.setContactMessageListener(this);			
		} catch (Throwable e) {
			LogUtlis.e("AddFriendDetailActivityError", e);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LoginState.accountManager.setContactMessageListener(null);
		if(waitingDialog!=null){
			waitingDialog.dismiss();
			waitingDialog=null;
		}
		if(alertDialog!=null){
			alertDialog.dismiss();
			alertDialog=null;
		}
		// groupNameView is static, so it is cleared only if it still belongs to this instance; a
		// newer detail screen keeps its view.
		if(groupNameView!=null&&groupNameView.getContext()==this){
			groupNameView=null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back while the waiting dialog shows closes both the dialog and the screen, and returns
		// false. Otherwise the key goes to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(waitingDialog!=null&&waitingDialog.isShowing()){
				waitingDialog.dismiss();
				finish();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
