/*
 * Rebuilds Tribe objects through Tribe's Parcel constructor and allocates Tribe arrays of the
 * requested size for unparceling.
 */
package com.taobao.net.imservice;

import android.os.Parcel;
import android.os.Parcelable;

final class TribeCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new Tribe(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new Tribe[size];
  }
}
