/*
 * Handles a pick from a list dialog of ActionItem entries. The chosen index selects an item, and
 * the item's type decides what is done with its content. Types 0 and 1 copy the text to the
 * clipboard and show it in a toast. Types 2, 3 and 4 pass the text to IntentUtils.intentToWeb,
 * call and msg.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.talking.activity.picture.ActionItem;

import java.util.List;

final class ClipboardDialogClickListener implements DialogInterface.OnClickListener {
    final GroupTalkingActivity activity;
    /**
     * Must hold ActionItem objects at the same indices as the dialog's entries, because the
     * clicked index is used directly as the list index.
     */
    private final List list;

    ClipboardDialogClickListener(final GroupTalkingActivity activity, final List list) {
        super();
        this.activity = activity;
        this.list = list;
    }


	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		ActionItem item = (ActionItem) list.get(which);
		// A type outside 0 to 4 matches no case, so the click does nothing.
		switch (item.getType()) {
		case 0:
			Toast.makeText(activity,item.getContent(), Toast.LENGTH_LONG).show();
			// This is the older android.text.ClipboardManager, whose setText replaces the
			// clipboard with plain text.
			ClipboardManager mClipboardManager = (ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			mClipboardManager.getText();
			mClipboardManager.setText(item.getContent());
			break;
		case 1:
			Toast.makeText(activity,item.getContent(), Toast.LENGTH_LONG).show();
			ClipboardManager manager = (ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			manager.getText();
			manager.setText(item.getContent());
			break;
		case 2:
			IntentUtils.intentToWeb(activity, item.getContent(), -1);
			break;

		case 3:
			IntentUtils.call(activity, item.getContent());
			break;

		case 4:
			IntentUtils.msg(activity, item.getContent(), "");
			break;

		}
	}
}
