package com.taobao.wwseller.login.activity;

import android.content.Intent;
import android.view.View;

final class OrderMemoClickListener implements View.OnClickListener {
	final ShangpinActivity activity;

	OrderMemoClickListener(final ShangpinActivity activity){
		this.activity = activity;
	}
	public void onClick(View paramView) {
		Intent intent = new Intent(ShangpinActivity.instance, UpdateOrderMemoActivity.class);
		intent.putExtra("memocontent", activity.orderData);
		ShangpinActivity.instance.startActivity(intent);
	}
}
