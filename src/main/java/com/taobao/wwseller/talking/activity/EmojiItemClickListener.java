/*
 * Inserts a smiley into the chat input when one is picked. The picked position indexes
 * SmileManager.smileNames, EmojiConverter converts that name, and the result replaces the current
 * selection in inputEdit.
 */
package com.taobao.wwseller.talking.activity;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.talking.comparator.EmojiConverter;
import com.taobao.wwseller.talking.comparator.SmileManager;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	EmojiItemClickListener(FriendTalkingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
		// Inserts the chosen smiley at the cursor, replacing any selection
		try {
			int start = activity.inputEdit.getSelectionStart();
			int end = activity.inputEdit.getSelectionEnd();
			SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
			// Nothing is inserted when no converter instance exists.
			if (EmojiConverter.getInstance() != null) {

				// A position past the end of smileNames throws, and the error is only logged.
				stringBuilder.append(EmojiConverter.convert((CharSequence) SmileManager.smileNames[position]));
				activity.inputEdit.getText().replace(start, end, stringBuilder);
			}

		} catch (Exception barError) {
			LogUtlis.e("mBarError", barError);
		}
		return;
	}

	final FriendTalkingActivity activity;
}
