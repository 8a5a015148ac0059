/*
 * Rebuilds Contact objects through Contact's Parcel constructor and allocates Contact arrays of
 * the requested size for unparceling.
 */
package com.taobao.net.imservice;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new Contact(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new Contact[size];
  }
}
