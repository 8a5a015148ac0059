/*
 * Rebuilds SysHistoryMessageModel objects from a Parcel through their Parcel constructor, and
 * supplies typed arrays, whose entries start null, for unparcelling.
 */
package com.taobao.wwseller.login.model;

import android.os.Parcel;

final class SysHistoryMessageCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SysHistoryMessageModel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SysHistoryMessageModel[i];
    }

    SysHistoryMessageCreator() {
    }
}
