/*
 * Progress alert that can use either a horizontal bar with "n/max" and percent text or a spinner
 * with a message. Values are kept in fields until onCreate inflates the layout and pushes them
 * into the ProgressBar. In horizontal style, each change then posts message 0 to
 * ProgressUpdateHandler, which redraws the number and percent text from the bar.
 */
package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taobao.wwseller.R;

import java.text.NumberFormat;

public final class ProgressDialog2 extends BaseAlertDialog {

    /**
     * Null until onCreate, and setMessage uses this to decide whether the views exist yet.
     */
    ProgressBar progressBar;
    private TextView messageView;
    TextView progressNumberView;
    TextView progressPercentView;
    /**
     * Two %d slots, filled with progress and max by ProgressUpdateHandler.
     */
    String progressNumberFormat;
    NumberFormat percentFormat;
    // 1: horizontal progress bar, otherwise spinner
    private int progressStyle;
    /**
     * Pending values, applied in onCreate only when above zero.
     */
    private int max;
    private int progress;
    private int secondaryProgress;
    private int progressIncrement;
    private int secondaryProgressIncrement;
    private Drawable progressDrawable;
    private Drawable indeterminateDrawable;
    /**
     * Created only for style 1, so it stays null for the spinner style.
     */
    private Handler progressHandler;
    private CharSequence message;
    private boolean indeterminate;
    /**
     * True between onStart and onStop; it decides whether onCreate applies the saved progress.
     */
    private boolean started;

    public ProgressDialog2(final Context context) {
        this(context, (byte) 0);
    }

    private ProgressDialog2(final Context context, final byte reserved) {
        super(context, (byte) 0);
        progressStyle = 0;
    }

    /**
     * Only style 1 has the number and percent views the handler writes to, so other styles send
     * nothing.
     */
    private void sendUpdateMessage() {
        if (progressStyle == 1) {
            progressHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Before onCreate the text is stored and replayed later. Style 1 puts it in the controller's
     * message area; the spinner puts it in its own TextView.
     */
    public final void setMessage(final CharSequence message) {
        if (progressBar != null) {
            if (progressStyle == 1) {
                super.setMessage(message);
            } else {
                messageView.setText(message);
            }
        } else {
            this.message = message;
        }
        // Each call resets the title to Tip and the icon to the alert icon, replacing any title
        // set earlier.
        setTitle(R.string.Tip);
        setDefaultIcon();
    }

    /**
     * A button that closes the dialog, after telling the listener (which may be null).
     */
    public final void setCancelButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
        // Sets the negative button with no Message, so AlertButtonListener only closes the dialog
        // after the listener call.
        controller.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener, null);
    }

    protected final void onCreate(final Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        if (progressStyle == 1) {
            progressHandler = new ProgressUpdateHandler(this);

            final View view = inflater.inflate(R.layout.alert_dialog_progress, null);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            progressNumberView = (TextView) view.findViewById(R.id.progress_number);
            // For example, progress 30 and max 120 show as "30/120".
            progressNumberFormat = "%d/%d";
            progressPercentView = (TextView) view.findViewById(R.id.progress_percent);
            percentFormat = NumberFormat.getPercentInstance();
            // Zero fraction digits round 0.456 to 46%.
            percentFormat.setMaximumFractionDigits(0);
            // The view must be set before super.onCreate, which installs the controller's content.
            setView(view);
        } else {
            final View view = inflater.inflate(R.layout.progress_dialog, null);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            messageView = (TextView) view.findViewById(R.id.message);
            setView(view);
        }
        // Applies the stored max and refreshes the text so the handler reads the new maximum.
        if (max > 0) {
            final int m = max;
            if (progressBar != null) {
                progressBar.setMax(m);
                sendUpdateMessage();
            } else {
                max = m;
            }
        }
        if (progress > 0) {
            final int p = progress;
            // Saved progress reaches the bar only while the dialog is started.
            if (started) {
                progressBar.setProgress(p);
                sendUpdateMessage();
            } else {
                progress = p;
            }
        }
        if (secondaryProgress > 0) {
            final int s = secondaryProgress;
            if (progressBar != null) {
                progressBar.setSecondaryProgress(s);
                sendUpdateMessage();
            } else {
                secondaryProgress = s;
            }
        }
        if (progressIncrement > 0) {
            final int i = progressIncrement;
            if (progressBar != null) {
                progressBar.incrementProgressBy(i);
                sendUpdateMessage();
            } else {
                progressIncrement += i;
            }
        }
        if (secondaryProgressIncrement > 0) {
            final int i = secondaryProgressIncrement;
            if (progressBar != null) {
                progressBar.incrementSecondaryProgressBy(i);
                sendUpdateMessage();
            } else {
                secondaryProgressIncrement += i;
            }
        }
        if (progressDrawable != null) {
            final Drawable d = progressDrawable;
            if (progressBar != null) {
                progressBar.setProgressDrawable(d);
            } else {
                progressDrawable = d;
            }
        }
        if (indeterminateDrawable != null) {
            final Drawable d = indeterminateDrawable;
            if (progressBar != null) {
                progressBar.setIndeterminateDrawable(d);
            } else {
                indeterminateDrawable = d;
            }
        }
        // progressBar is non-null by now, so this call writes to a view instead of storing the
        // text again.
        if (message != null) {
            setMessage(message);
        }
        // Indeterminate mode is applied every time, including false.
        final boolean v = indeterminate;
        if (progressBar != null) {
            progressBar.setIndeterminate(v);
        } else {
            indeterminate = v;
        }
        // One last refresh so the text matches the bar before the content is shown.
        sendUpdateMessage();
        // Called last because BaseAlertDialog.onCreate installs the controller content that
        // includes the view set above.
        super.onCreate(savedInstanceState);
    }

    public final void onStart() {
        super.onStart();
        started = true;
    }

    protected final void onStop() {
        super.onStop();
        started = false;
    }
}
