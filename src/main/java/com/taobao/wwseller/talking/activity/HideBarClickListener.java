/*
 * Hides the R.id.li prompt bar on the system message detail screen without sending any status
 * message.
 */
package com.taobao.wwseller.talking.activity;

import android.view.View;

import com.taobao.wwseller.R;

//忽略，隐藏提示栏
final class HideBarClickListener implements View.OnClickListener {
	final SystemMessageDetail detail;

	HideBarClickListener(SystemMessageDetail detail) {
		this.detail = detail;
	}

	public final void onClick(View v) {
		detail.findViewById(R.id.li).setVisibility(View.GONE);

	}
}
