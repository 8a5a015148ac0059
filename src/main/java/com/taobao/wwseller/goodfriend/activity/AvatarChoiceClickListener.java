package com.taobao.wwseller.goodfriend.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.R;

/**
 * The rows of the status dialog: the tapped row becomes the own status (online 1, busy 2, away 3,
 * invisible 7), gets the check mark, and the dialog closes.
 */
final class AvatarChoiceClickListener implements View.OnClickListener {

	private final StateDialogClickListener owner;
	private final AlertDialog dialog;
	private final ImageView[] marks;

	AvatarChoiceClickListener(StateDialogClickListener owner, AlertDialog dialog, ImageView online,
			ImageView busy, ImageView away, ImageView invisible) {
		this.owner = owner;
		this.dialog = dialog;
		this.marks = new ImageView[] { online, busy, away, invisible };
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		int index = id == R.id.wyk_layout ? 0 : id == R.id.mlz_layout ? 1 : id == R.id.bzdnp_layout ? 2 : 3;
		for (int i = 0; i < marks.length; i++) {
			marks[i].setImageResource(i == index ? R.drawable.zhgl : 0);
		}
		owner.owner.setUserStatus(new int[] { 1, 2, 3, 7 }[index]);
		dialog.dismiss();
	}
}
