package com.taobao.wwseller.setting.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Phone row of the contact screen: opens the dialer with the number the row shows.
 */
final class CallPhoneListener implements View.OnClickListener {
    final CallUsActivity activity;

    CallPhoneListener(CallUsActivity paramCallUsActivity) {
        this.activity = paramCallUsActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + ((TextView) v).getText())));
    }
}
