package com.taobao.wwseller.login.activity;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示键盘
 */
final class ShowKeyboardTask extends TimerTask {
    final CheckSelfCodeAcivity activity;
    private final InputMethodManager inputMethodManager;

    ShowKeyboardTask(CheckSelfCodeAcivity checkSelfCodeAcivity, InputMethodManager inputMethodManager) {
        this.activity = checkSelfCodeAcivity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void run() {
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
