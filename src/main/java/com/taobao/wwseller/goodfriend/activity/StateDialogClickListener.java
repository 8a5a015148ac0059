/*
 * Builds and shows the account status dialog from the taostate layout. The row for the current
 * status id (1, 2, 3 or 7) is marked with the zhgl image, and no row is marked for any other id.
 * All four status rows share one AvatarChoiceClickListener, which gets the dialog and the four
 * icons. The log-off and account-management rows get listeners that also hold the dialog so they
 * can close it. The dialog is then shown and passed to the owner's addDialog.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.StatisticsUtils;

 final class StateDialogClickListener implements View.OnClickListener {

	final GoodFridList owner;
	  
	StateDialogClickListener(GoodFridList listener) {
		owner = listener;
	}

	@Override
	public final void onClick(View v) {
		StatisticsUtils.recordModelCount(20);
		// create is called before the view is set, so listeners built below can hold this same
		// dialog and dismiss it.
		AlertDialog builder = new AlertDialog.Builder(owner).create();
		View view = LayoutInflater.from(owner).inflate(R.layout.taostate, null);
		RelativeLayout layout_wyk = (RelativeLayout) view
				.findViewById(R.id.wyk_layout);// 在线
		ImageView imageView_wyk = (ImageView) view
				.findViewById(R.id.wyk_imageview);// 在线图标
		RelativeLayout layout_mlz = (RelativeLayout) view
				.findViewById(R.id.mlz_layout);// 忙碌
		ImageView imageView_mlz = (ImageView) view
				.findViewById(R.id.mlz_imageview);// 忙碌图标
		RelativeLayout layout_bzdnp = (RelativeLayout) view
				.findViewById(R.id.bzdnp_layout);// 离开
		ImageView imageView_bzdnp = (ImageView) view
				.findViewById(R.id.bzdnp_imageview);// 离开图标
		view.findViewById(R.id.logOff_re).setOnClickListener(
				new LogOffClickListener(this, builder));// 退出登录
		RelativeLayout layout_ysbr = (RelativeLayout) view
				.findViewById(R.id.ys_layout);// 隐身
		ImageView imageView_ysbr = (ImageView) view
				.findViewById(R.id.ys_imageview);// 隐身图标
		// Assumes LoginState.accountManager and its status are non-null when clicked; the switch
		// reads the id directly.
		switch (LoginState.accountManager.accountState.status.id) {
		case 1:
			imageView_wyk.setImageResource(R.drawable.zhgl);
			break;
		case 2:
			imageView_mlz.setImageResource(R.drawable.zhgl);
			break;
		case 3:
			imageView_bzdnp.setImageResource(R.drawable.zhgl);
			break;
		case 7:
			imageView_ysbr.setImageResource(R.drawable.zhgl);
			break;
		}
		// One listener instance serves all four rows and gets all four icons, so it can update the
		// marks across rows.
		AvatarChoiceClickListener l = new AvatarChoiceClickListener(this, builder,
				imageView_wyk, imageView_mlz, imageView_bzdnp, imageView_ysbr);
		layout_ysbr.setOnClickListener(l);
		layout_bzdnp.setOnClickListener(l);
		layout_mlz.setOnClickListener(l);
		layout_wyk.setOnClickListener(l);
		view.findViewById(R.id.zhanghaomanage).setOnClickListener(
				new AccountManageClickListener(this, builder));// 账号管理
		// Zero spacing on all sides, so the inflated layout fills the dialog without padding.
		builder.setView(view, 0, 0, 0, 0);
		builder.show();
		// Tracked by the owner along with its other dialogs.
		this.owner.addDialog(builder);
	}
}
