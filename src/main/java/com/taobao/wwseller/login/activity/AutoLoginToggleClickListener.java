/*
 * Flips LoginActivity.isMute on each click and swaps silenceLoginIcon to match: fx_d when the flag
 * becomes false, fx_o when it becomes true.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.R;

final class AutoLoginToggleClickListener implements View.OnClickListener
{

	AutoLoginToggleClickListener(LoginActivity loginActivity)
	{
		super();
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View view)
	{
		// This icon mapping is the reverse of LoginToggleClickListener's, where fx_o marks the
		// false state.
		if (this.loginActivity.isMute)
        {
            loginActivity.silenceLoginIcon.setImageResource(R.drawable.fx_d);
            loginActivity.isMute = false;
        }
        else
        {
            loginActivity.silenceLoginIcon.setImageResource(R.drawable.fx_o);
            loginActivity.isMute = true;
        }
	}

	final LoginActivity loginActivity;
}
