/*
 * Parcelable.Creator that rebuilds ListPreference.SavedState objects and their typed arrays when a
 * parcel is read back.
 */
package com.taobao.wwseller.login.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class ListPreferenceSavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(final int size) {
        return new ListPreference.SavedState[size];
    }

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new ListPreference.SavedState(in);
    }
}
