package com.taobao.wwseller.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.taobao.wwseller.R;

/**
 * Preference that opens an alert dialog when clicked and reports the outcome through
 * onDialogClosed. It acts as the click and dismiss listener of its own dialog.
 */
public abstract class DialogPreference extends Preference implements
		DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
	private CharSequence dialogTitle;
	private CharSequence dialogMessage;
	private Drawable dialogIcon;
	private CharSequence positiveButtonText;
	private CharSequence negativeButtonText;
	private int dialogLayoutRes;

	/** The dialog, if it is showing. */
	private Dialog dialog;
	private AlertDialogBuilder builder;

	/** Which button was clicked. */
	private int clickedButton;

	public DialogPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DialogPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Without a dialog title of its own, the dialog uses the preference title as it stands at
		// construction.
		if (this.dialogTitle == null) {
			this.dialogTitle = getTitle();
		}

		// The button labels come from app string resources and are fixed at construction.
		positiveButtonText = getContext().getResources().getString(
				R.string.CYes);
		negativeButtonText = getContext().getResources().getString(
				R.string.CCancle);
	}

	/**
	 * Shows the dialog associated with this Preference.
	 * @param state Optional instance state to restore on the dialog.
	 */
	private void showDialog(Bundle state) {
		Context context = getContext();

		// Reset to the negative button (BUTTON2 equals BUTTON_NEGATIVE) before each show. A
		// dismiss without any button press, such as back or an outside touch, then reports a
		// negative result.
		this.clickedButton = DialogInterface.BUTTON2;

		this.builder = new AlertDialogBuilder(context).setTitle(this.dialogTitle)
				.setIcon(this.dialogIcon).setPositiveButton(this.positiveButtonText, this)
				.setNegativeButton(this.negativeButtonText, this);

		View contentView = null;
		// A layout id of 0 means no custom view, and dialogMessage is shown instead.
		if (this.dialogLayoutRes == 0) {
			contentView = null;
		}
		else {
			contentView = ( (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(this.dialogLayoutRes, null);
		}

		if (contentView != null) {
			this.builder.setView(contentView);
		}
		else {
			// A non-null message also makes the builder replace the title set above with the Tip
			// title and alert icon.
			this.builder.setMessage(this.dialogMessage);
		}

		// Hook runs before create(), so anything a subclass sets on the builder takes effect.
		onPrepareDialogBuilder(this.builder);
		Dialog dialog = builder.create();
		this.dialog = dialog;
		// Saved dialog state can only be restored after create() has built the dialog.
		if (state != null) {
			dialog.onRestoreInstanceState(state);
		}
		// Must be set before show() so every dismissal reaches onDismiss.
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	/**
	 * Prepares the dialog builder to be shown when the preference is clicked. Use
	 * this to set custom properties on the dialog (with
	 * {@link AlertDialogBuilder} methods).
	 *
	 * @param builder The AlertDialogBuilder to setup.
	 */
	protected void onPrepareDialogBuilder(AlertDialogBuilder builder) {
	}

	/**
	 * Called when the dialog is dismissed
	 *
	 * @param positiveResult Determines if the dialog was dismissed by a
	 * positive button push or a negative button push.  True is a positive
	 * click.
	 */
	protected void onDialogClosed(boolean positiveResult) {
	}

	/**
	 * Called when the Preference is being clicked; shows the dialog.
	 */
	@Override
	protected void onClick() {
		showDialog(null);
	}

	/**
	 * Implementation for when a button on the dialog is pushed down.  If you are
	 * interested in capturing a specific dialog commands, then override
	 * {@link #onDialogClosed(boolean)}.
	 */
	public void onClick(DialogInterface dialog, int which) {
		// Only records the button; the result is delivered when the dismiss that follows calls
		// onDismiss.
		this.clickedButton = which;
	}

	/**
	 * Implementation for when the dialog is being dismissed.  If you are
	 * interested in capturing dialog commands, then override
	 * {@link #onDialogClosed(boolean)}.
	 */
	public void onDismiss(DialogInterface dialog) {
		// Cleared first so onSaveInstanceState stops treating the dialog as open. Only BUTTON1
		// (BUTTON_POSITIVE) counts as a positive result.
		this.dialog = null;
		onDialogClosed(this.clickedButton == DialogInterface.BUTTON1);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Exact class match: only a SavedState written by onSaveInstanceState is unpacked;
		// anything else goes to the superclass unchanged.
		if (state == null || !state.getClass().equals(SavedState.class)) {
			// Didn't save state for us in onSaveInstanceState
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState myState = (SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		// Reopens the dialog and restores its saved bundle.
		if (myState.isDialogShowing) {
			showDialog(myState.dialogState);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();

		// A SavedState is written only while the dialog is showing; otherwise the plain superclass
		// state is returned.
		if (this.dialog == null || !this.dialog.isShowing()) {
			return superState;
		}

		final SavedState myState = new SavedState(superState);
		myState.isDialogShowing = true;
		myState.dialogState = this.dialog.onSaveInstanceState();
		return myState;
	}

	static class SavedState extends BaseSavedState {
		boolean isDialogShowing;
		Bundle dialogState;

		public SavedState(Parcel source) {
			super(source);
			// Read order must match writeToParcel: the flag as an int (1 = showing), then the
			// bundle.
			this.isDialogShowing = source.readInt() == 1;
			this.dialogState = source.readBundle();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(this.isDialogShowing ? 1 : 0);
			dest.writeBundle(this.dialogState);
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Parcelable requires a static CREATOR to rebuild this class from a parcel.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	}
}
