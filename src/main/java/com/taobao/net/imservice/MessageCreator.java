/*
 * Rebuilds Message objects through Message's Parcel constructor and allocates Message arrays of
 * the requested size for unparceling.
 */
package com.taobao.net.imservice;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return new Message(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new Message[size];
  }
}
