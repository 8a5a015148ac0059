/*
 * Redraws a ProgressDialog2's number and percent text from its ProgressBar. It runs on each
 * message the dialog posts after a progress change.
 */
package com.taobao.wwseller.login.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

final class ProgressUpdateHandler extends Handler {

    final ProgressDialog2 progressDialog;

    ProgressUpdateHandler(final ProgressDialog2 progressDialog) {
        super();
        this.progressDialog = progressDialog;
    }

    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // Reads from the bar, not from the dialog's fields, so the text shows what the bar holds.
        final int progress = progressDialog.progressBar.getProgress();
        final int max = progressDialog.progressBar.getMax();
        final String format = progressDialog.progressNumberFormat;
        progressDialog.progressNumberView.setText(String. format(format, Integer.valueOf(progress), Integer.valueOf(max)));
        // Double division, so 30 of 120 gives 0.25, shown as "25%". A max of 0 gives NaN or
        // infinity here instead of an exception.
        final String format2 = progressDialog.percentFormat.format(progress / ((double) max));
        final SpannableString tmp = new SpannableString(format2);
        // Style 1 is Typeface.BOLD and covers the whole percent string.
        tmp.setSpan(new StyleSpan(1), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressDialog.progressPercentView.setText(tmp);
    }
}
