/*
 * Carries seven string values across a Binder boundary as a Parcelable; the Parcel constructor
 * reads them in exactly the order writeToParcel writes them, and AliServiceCreator calls that
 * constructor when a parcel is unpacked.
 */
package com.taobao.net.auidservice;

import android.os.Parcel;
import android.os.Parcelable;

public class AliService
implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new AliServiceCreator();
  public String appKey = "";

  public String auid = "";
  public String deviceId = "";
  public String secret = "";
  public String sessionId = "";
  public String signature = "";
  public String timestamp = "";

  public AliService()
  {
  }

  /**
   * Read order must mirror writeToParcel (auid, appKey, deviceId, secret, signature, timestamp,
   * sessionId); reordering either side shifts every later value into the wrong field.
   */
  public AliService(Parcel paramParcel)
  {
    this.auid = paramParcel.readString();
    this.appKey = paramParcel.readString();
    this.deviceId = paramParcel.readString();
    this.secret = paramParcel.readString();
    this.signature = paramParcel.readString();
    this.timestamp = paramParcel.readString();
    this.sessionId = paramParcel.readString();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.auid);
    paramParcel.writeString(this.appKey);
    paramParcel.writeString(this.deviceId);
    paramParcel.writeString(this.secret);
    paramParcel.writeString(this.signature);
    paramParcel.writeString(this.timestamp);
    paramParcel.writeString(this.sessionId);
  }
}
