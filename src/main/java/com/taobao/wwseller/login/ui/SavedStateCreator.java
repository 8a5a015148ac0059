package com.taobao.wwseller.login.ui;

import android.os.Parcel;

/**
 * Rebuilds DialogPreference.SavedState objects from a Parcel and allocates typed arrays of them.
 */
final class SavedStateCreator
        implements android.os.Parcelable.Creator
{

    public final Object createFromParcel(Parcel parcel)
    {
        return new DialogPreference.SavedState(parcel);
    }

    public final Object[] newArray(int i)
    {
        return new DialogPreference.SavedState[i];
    }
}
