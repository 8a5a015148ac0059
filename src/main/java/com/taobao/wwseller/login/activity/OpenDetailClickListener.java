package com.taobao.wwseller.login.activity;

import android.content.Intent;
import android.view.View;

final class OpenDetailClickListener implements View.OnClickListener {
	final ShangpinActivity activity;

	OpenDetailClickListener(final ShangpinActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View paramView) {
		Intent i = new Intent(activity, BbDetailActivity.class);
		i.putExtra("url", activity.shopUrl);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}
}
