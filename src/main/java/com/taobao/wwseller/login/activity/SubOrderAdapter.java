package com.taobao.wwseller.login.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

import java.text.DecimalFormat;
import java.util.List;

final class SubOrderAdapter extends BaseAdapter {
	final ShangpinActivity activity;

	private Context context;

	public List subOrders;

	public SubOrderAdapter(final ShangpinActivity activity, Context paramContext, List paramList) {		
		this.activity = activity;
		context = paramContext;
		subOrders = paramList;
		
	}

	public int getCount() {
		return this.subOrders.size();
	}

	public Object getItem(int paramInt) {
		return this.subOrders.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

		SubOrderViewHolder viewHolder;
		if (paramView == null) {
			paramView = LayoutInflater.from(context).inflate(
					R.layout.taoshangpin_huiyuandingdan_list_item, null);
			viewHolder = new SubOrderViewHolder(this);
			viewHolder.icon = (AsyncImageView) paramView
					.findViewById(R.id.icon);
			viewHolder.title = (TextView) paramView.findViewById(R.id.title);
			viewHolder.price = (TextView) paramView
					.findViewById(R.id.pricnumber);
			viewHolder.result = (TextView) paramView.findViewById(R.id.result);
			paramView.setTag(viewHolder);
		} else {
			viewHolder = (SubOrderViewHolder) paramView.getTag();
		}
		MemberOrderUtils.SubOrderInfo so = (MemberOrderUtils.SubOrderInfo) subOrders.get(paramInt);
		viewHolder.icon.loadImage(so.getPicUrl() + "_100x100.jpg", true, false);
		viewHolder.title.setText(so.getTitle());
		DecimalFormat df = new DecimalFormat("0.00");
		viewHolder.price.setText(new StringBuilder()
				.append(String.valueOf(df.format(so.getAuctionPrice() * 1.0 / 100)))
				.append("x")
				.append(String.valueOf(so.getBuyAmount()))
				.toString());
		viewHolder.result.setText(String.valueOf(df.format(so.getAuctionPrice() * 1.0 / 100 * so.getBuyAmount())));
		return paramView;
	}
}
