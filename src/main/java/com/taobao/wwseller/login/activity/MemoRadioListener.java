/*
 * Maps the checked radio button on the memo screen to a status code from 1 to 5 in
 * UpdateOrderMemoActivity.orderStatus, which UpdateMemoRequestTask reads when the memo is
 * submitted.
 */
package com.taobao.wwseller.login.activity;

import android.widget.RadioGroup;

import com.taobao.wwseller.R;

final class MemoRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final UpdateOrderMemoActivity activity;

    MemoRadioListener(UpdateOrderMemoActivity updateordermemoactivity) {
        activity = updateordermemoactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        // An id that is not one of the five buttons leaves orderStatus unchanged.
        switch (i) {
        case R.id.mRadioButton1: 
            activity.orderStatus = 1;
            break;

        case R.id.mRadioButton2: 
            activity.orderStatus = 2;
            break;

        case R.id.mRadioButton3: 
            activity.orderStatus = 3;
            break;

        case R.id.mRadioButton4: 
            activity.orderStatus = 4;
            break;

        case R.id.mRadioButton5: 
            activity.orderStatus = 5;
            break;
        }
    }
}
