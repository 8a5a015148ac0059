package com.taobao.wwseller.login.activity;

import android.view.View;

import com.taobao.wwseller.R;

final class LoginToggleClickListener implements View.OnClickListener
{
    LoginToggleClickListener(LoginActivity activity)
    {
        super();
        this.loginActivity = activity;
    }

    public final void onClick(View view)
    {
        if (this.loginActivity.rememberPassword)
        {
            this.loginActivity.rememberImage.setImageResource(R.drawable.fx_o);
            this.loginActivity.rememberPassword = false;
        }
        else
        {
            this.loginActivity.rememberImage.setImageResource(R.drawable.fx_d);
            this.loginActivity.rememberPassword = true;
        }
    }

    final LoginActivity loginActivity;
}
