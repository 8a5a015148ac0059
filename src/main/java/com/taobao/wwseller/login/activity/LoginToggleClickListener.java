/*
 * Flips LoginActivity.isHidden on each click and sets hideStateIcon to fx_o when the flag becomes
 * false and fx_d when it becomes true.
 */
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
        // This mapping is the reverse of AutoLoginToggleClickListener's, where fx_d marks the
        // false state, so check both when changing the icons.
        if (this.loginActivity.isHidden)
        {
            this.loginActivity.hideStateIcon.setImageResource(R.drawable.fx_o);
            this.loginActivity.isHidden = false;
        }
        else
        {
            this.loginActivity.hideStateIcon.setImageResource(R.drawable.fx_d);
            this.loginActivity.isHidden = true;
        }
    }

    final LoginActivity loginActivity;
}
