/*
 * Runs SuggestionFeedbackActivity.sendSuggestion on its own thread. It passes the suggestion and
 * contact text given at construction, and the activity held by the submitting listener.
 */
package com.taobao.wwseller.setting.activity;

final class FeedbackSendThread extends Thread {

    final FeedbackSubmitListener parent;
    private final String content;
    private final String contact;

    FeedbackSendThread(FeedbackSubmitListener param1, String param2, String param3) {
        parent=param1;
        content = param2;
        contact = param3;
    }

    @Override
    public final void run() {
        super.run();
        SuggestionFeedbackActivity.sendSuggestion(parent.activity, content, contact);
    }
}
