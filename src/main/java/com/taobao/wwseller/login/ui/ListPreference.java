package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

/**
 * A DialogPreference whose dialog lists android:entries to pick one from; the chosen row's
 * android:entryValues value is stored as the preference's value.
 */
public class ListPreference extends DialogPreference {
	private CharSequence[] entries;
	private CharSequence[] entryValues;
	private String value;
	/** The row chosen in the dialog, -1 for none (see ListPreferenceClickListener). */
	int clickedIndex = -1;

	public ListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.entries, android.R.attr.entryValues });
		entries = a.getTextArray(0);
		entryValues = a.getTextArray(1);
		a.recycle();
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		persistString(value);
	}

	private int findIndexOfValue(String value) {
		for (int i = 0; entryValues != null && i < entryValues.length; i++) {
			if (entryValues[i].toString().equals(value)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialogBuilder builder) {
		clickedIndex = findIndexOfValue(value);
		// A tap on a row chooses it and closes the dialog, so no OK button.
		builder.setSingleChoiceItems(entries, clickedIndex, new ListPreferenceClickListener(this));
		builder.setPositiveButton((CharSequence) null, null);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult && clickedIndex >= 0 && entryValues != null) {
			String chosen = entryValues[clickedIndex].toString();
			if (callChangeListener(chosen)) {
				setValue(chosen);
			}
		}
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		setValue(restoreValue ? getPersistedString(value) : (String) defaultValue);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.value = value;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state == null || !state.getClass().equals(SavedState.class)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState myState = (SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		setValue(myState.value);
	}

	static class SavedState extends BaseSavedState {
		String value;

		public SavedState(Parcel source) {
			super(source);
			value = source.readString();
		}

		public SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(value);
		}

		public static final Parcelable.Creator CREATOR = new ListPreferenceSavedStateCreator();
	}
}
