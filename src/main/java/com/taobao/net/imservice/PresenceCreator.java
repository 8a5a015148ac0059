/*
 * Rebuilds Presence objects through Presence's Parcel constructor and allocates Presence arrays of
 * the requested size for unparceling.
 */
package com.taobao.net.imservice;

import android.os.Parcel;
import android.os.Parcelable;

final class PresenceCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new Presence(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new Presence[size];
  }
}
