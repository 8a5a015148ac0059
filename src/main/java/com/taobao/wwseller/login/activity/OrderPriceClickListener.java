package com.taobao.wwseller.login.activity;

import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.login.utils.NotifyManager;

final class OrderPriceClickListener implements View.OnClickListener {
	final ShangpinActivity activity;

	OrderPriceClickListener(final ShangpinActivity activity){
		this.activity = activity;
	}
	public void onClick(View paramView) {
		
		if(activity.orderData.getData().isSuccess()) {
			Intent intent = new Intent(ShangpinActivity.instance, UpdateOrderPriceActivity.class);
			intent.putExtra("orderdata", activity.orderData);
			ShangpinActivity.instance.startActivity(intent);
		}else{
			NotifyManager.showToast(activity.orderData.getData().getMessage());
		}
		
	}
}
