/*
 * On a tab click, switches the activity's shared smiley grid to the MessageCache set. It pairs
 * FaceGridAdapter with itemClickListener so that clicks are read against those images, and it
 * changes the passed layout's background to mark this set.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.taobao.wwseller.R;

final class FaceTabTwoClickListener implements View.OnClickListener {
    final GroupTalkingActivity activity;
    private final LinearLayout layout;

    FaceTabTwoClickListener(final GroupTalkingActivity activity, final LinearLayout layout) {
        super();
        this.activity = activity;
        this.layout = layout;
    }


	@Override
	public final void onClick(final View v) {
		activity.smileGrid.setAdapter(new FaceGridAdapter(activity,activity));
		activity.smileGrid.setOnItemClickListener(activity.itemClickListener);
		activity.smileGrid.setNumColumns(6);
		layout.setBackgroundResource(R.drawable.bq_y);
	}
}
