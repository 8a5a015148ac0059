/*
 * On a tab click, switches the activity's shared smiley grid to the SmileManager set. It pairs
 * EmojiAdapter with smileItemClickListener so that clicks are read against the drawables shown,
 * and it changes the passed layout's background to mark this set.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.taobao.wwseller.R;

final class FaceTabOneClickListener implements View.OnClickListener {
    final GroupTalkingActivity activity;
    private final LinearLayout layout;

    FaceTabOneClickListener(final GroupTalkingActivity activity, final LinearLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }


	@Override
	public final void onClick(final View v) {
		activity. smileGrid.setAdapter(new EmojiAdapter(activity,activity));
		activity. smileGrid.setOnItemClickListener(activity.smileItemClickListener);
		activity. smileGrid.setNumColumns(6);
		layout.setBackgroundResource(R.drawable.bq_z);
	}
}
