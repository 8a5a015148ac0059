/*
 * Timer task that toggles the soft keyboard when it runs, calling toggleSoftInput with no show
 * flags and HIDE_NOT_ALWAYS.
 */
package com.taobao.wwseller.setting.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

    private final InputMethodManager inputMethodManager;
    final SuggestionFeedbackActivity activity;

    ShowKeyboardTask(SuggestionFeedbackActivity param1, InputMethodManager param2) {
        activity=param1;
        inputMethodManager = param2;
    }

    @Override
    public final void run() {
        this.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
