/*
 * Wheel adapter backed by the activity's hours array: the item count is its length and each item's
 * text is the matching entry. getView still calls the superclass but discards its result. It
 * builds a new centred, size-20, fake-bold TextView in colour -16777216 (opaque black) for every
 * position, so passed-in views are never reused.
 */
package com.taobao.wwseller.setting.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.Gravity;

import com.taobao.wwseller.common.wheel.TextWheelAdapter;

final class TimeAdapter extends TextWheelAdapter {
    final TimeSetActivity activity;
    protected TimeAdapter(TimeSetActivity paramTimeSetActivity,
                          Context paramContext) {
        super(paramContext);
        activity=paramTimeSetActivity;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        super.getView(paramInt, paramView, paramViewGroup);
        TextView localTextView = new TextView(activity);
        localTextView.setText(activity.hours[paramInt]);
        localTextView.setTextSize(20.0F);
        localTextView.setTextColor(-16777216);
        localTextView.setGravity(Gravity.CENTER);
        localTextView.getPaint().setFakeBoldText(true);
        return localTextView;
    }

    @Override
    protected final CharSequence getItemText(int paramInt) {
        // The position must lie within hours, which getItemCount keeps the wheel to.
        return activity.hours[paramInt];
    }

    @Override
    public final int getItemCount() {
        return activity.hours.length;
    }
}
