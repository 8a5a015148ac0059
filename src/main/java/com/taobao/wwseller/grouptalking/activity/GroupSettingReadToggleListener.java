/*
 * On a click, asks MessageSender to set this single group's read state for the logged-in account's
 * contact.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;

import com.taobao.wwseller.login.session.LoginState;
import net.lorsatec.taobao.wangwang.out.imservice.MessageSender;

final class GroupSettingReadToggleListener implements View.OnClickListener {
    final ManageGroupSettingActivity activity;


    GroupSettingReadToggleListener(final ManageGroupSettingActivity activity) {
        super();
        this.activity = activity;
    }


	@Override
	public final void onClick(final View v) {
		// A stored readSetting of 1 sends false and any other value sends true, so the request
		// always asks for the opposite of the stored state.
		boolean bool = !activity.readSetting.equals("1");
		MessageSender.setReadState(new String[] { activity.groupId }, bool, LoginState.accountManager.accountModel.getContact());
	}

}
