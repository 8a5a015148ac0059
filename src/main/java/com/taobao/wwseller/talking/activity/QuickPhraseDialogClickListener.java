/*
 * Builds and shows the quick phrase dialog. It inflates the layout, wires cancel to close the
 * dialog and edit to open the phrase settings screen, and fills the list from a FastReplyAdapter
 * bound to the chat input. With no stored replies, an empty image is shown instead of the list.
 */
package com.taobao.wwseller.talking.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.talking.adapter.FastReplyAdapter;

final class QuickPhraseDialogClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View arg0) {
		try {
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			LayoutInflater li = LayoutInflater.from(activity);
			View v = li.inflate(R.layout.taobaokuaijieduanyu, null);

			View cancel = v.findViewById(R.id.cancelButton);
			// The dialog is created before it is shown, so the cancel listener and the adapter can
			// both hold it.
			cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));

			View edit = v.findViewById(R.id.edit_button);
			edit.setOnClickListener(new FastPhraseOpenClickListener(this));
			ListView kuaijie = (ListView) v.findViewById(R.id.kuaijie);

			ImageView empty = (ImageView) v.findViewById(R.id.data_null_image);

			FastReplyAdapter adapter = new FastReplyAdapter(activity, activity.inputEdit, dialog);
			// Gives the adapter the list and the placeholder image so it can reach both.
			adapter.setEmptyViews(kuaijie, empty);

			kuaijie.setAdapter(adapter);

			// Checked once here: with zero replies the list becomes GONE and the placeholder
			// VISIBLE.
			if ((FastReplyAdapter.fastReplies).size() == 0) {
				empty.setVisibility(View.VISIBLE);
				kuaijie.setVisibility(View.GONE);
			}

			dialog.setView(v, 0, 0, 0, 0);
			dialog.show();
			// The open dialog is registered with the activity after it is shown.
			activity.addDialog(dialog);

		} catch (Exception barError) {
			LogUtlis.e("mBarError", barError);
		}
	}

	QuickPhraseDialogClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	final FriendTalkingActivity activity;
}
