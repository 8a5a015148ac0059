/*
 * Submits the feedback form. It shows the wait dialog, then either starts a FeedbackSendThread
 * with the suggestion and contact text, or posts an empty-content message when no suggestion was
 * typed.
 */
package com.taobao.wwseller.setting.activity;

import android.view.View;

final class FeedbackSubmitListener implements View.OnClickListener {

    final SuggestionFeedbackActivity activity;

    FeedbackSubmitListener(SuggestionFeedbackActivity param1) {
        activity=param1;
    }

    @Override
    public final void onClick(View view) {
        SuggestionFeedbackActivity.showWaitDialog(activity);
        String n = activity.suggestionEdit.getText().toString();
        // The text is not trimmed, so whitespace alone counts as content.
        if ((n != null) && (n.length() != 0)) {
            String n1 = activity.contactWayEdit.getText().toString();
            new FeedbackSendThread(this,n,n1).start();
        } else {
            SuggestionFeedbackActivity.postMessage(activity, "意见内容不能为空！");
        }
    }
}
