/*
 * Inserts the smiley picked in a grid into the chat input at the cursor. The clicked position
 * indexes SmileManager.smileNames, so the grid's item order must match that array.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;

import com.taobao.wwseller.talking.comparator.EmojiConverter;
import com.taobao.wwseller.talking.comparator.SmileManager;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final GroupTalkingActivity activity;

    EmojiItemClickListener(GroupTalkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        int start = activity.inputEdit.getSelectionStart();
        int end = activity.inputEdit.getSelectionEnd();

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // When no converter instance exists, nothing is inserted; otherwise the converted text
        // replaces the selected range, or is inserted at the cursor when start equals end.
        if (EmojiConverter.getInstance() != null) {
            ssb.append(EmojiConverter.convert((CharSequence) SmileManager
                    .smileNames[position]));
            activity.inputEdit.getText().replace(start, end, ssb);
        }
    }
}
