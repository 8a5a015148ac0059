/*
 * Parcelable pair of a group id and a group name. The Parcel constructor reads the long and then
 * the string, in the same order that writeToParcel writes them.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("serial")
public class Group implements android.os.Parcelable {
	  public long groupId;
	  public String groupName;

	  /**
	   * Public mutable statics shared by all Group instances, not written by the parcel methods.
	   */
	  public static long flagOne = 1L;
	  public static long flagZero = 0L;
	  public static long flagMinus11 = -11L;
	  public static long flagMinus111 = -111L;
	  public static long flagMinus1111 = -1111L;

	public Group() {
	}

	public static final android.os.Parcelable.Creator CREATOR=new GroupCreator();
	
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The read order must match writeToParcel, or the id and name would be taken from the
		 * wrong positions in the stream.
		 */
		public Group(Parcel in) {
			this.groupId = in.readLong();
		    this.groupName = in.readString();
		}
		@Override
		public void writeToParcel(Parcel out, int flag) {
			out.writeLong(groupId);
			out.writeString(groupName);
		}

}
