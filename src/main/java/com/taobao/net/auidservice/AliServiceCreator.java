/*
 * Lets the platform rebuild AliService objects, either one from a parcel through its Parcel
 * constructor or an empty typed array of the requested size.
 */
package com.taobao.net.auidservice;

import android.os.Parcel;
import android.os.Parcelable;

final class AliServiceCreator
implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new AliService(paramParcel);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    return new AliService[paramInt];
  }
}
