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
		if (this.loginActivity.autoLogin)
        {
            loginActivity.autoLoginImage.setImageResource(R.drawable.fx_d);
            loginActivity.autoLogin = false;
        }
        else
        {
            loginActivity.autoLoginImage.setImageResource(R.drawable.fx_o);
            loginActivity.autoLogin = true;
        }
	}

	final LoginActivity loginActivity;
}
