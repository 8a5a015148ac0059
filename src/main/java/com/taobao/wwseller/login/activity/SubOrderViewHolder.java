package com.taobao.wwseller.login.activity;

import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

final class SubOrderViewHolder {
	final SubOrderAdapter adapter;

	AsyncImageView icon;

	TextView price;

	TextView result;

	TextView title;
	
	SubOrderViewHolder(final SubOrderAdapter adapter){
		this.adapter = adapter;
	}
}
