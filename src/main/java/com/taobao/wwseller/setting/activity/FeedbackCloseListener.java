/*
 * Closes the suggestion feedback screen by finishing its activity when the close button is
 * clicked.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class FeedbackCloseListener implements View.OnClickListener {

    final SuggestionFeedbackActivity activity;

    FeedbackCloseListener(SuggestionFeedbackActivity param1) {
        activity=param1;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
