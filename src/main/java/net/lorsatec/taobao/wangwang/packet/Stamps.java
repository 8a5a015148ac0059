/*
 * Groups four integer stamps and returns them as an array in the order groupStamp, contactStamp,
 * blackListStamp, revBlackListStamp. The last one is always 0, because only the constructor
 * assigns it.
 */
package net.lorsatec.taobao.wangwang.packet;

import com.taobao.wwseller.common.utils.LogUtlis;

public final class Stamps {
	private int groupStamp;
	private int contactStamp;
	private int blackListStamp;
	private int revBlackListStamp;

	public Stamps(int groupStamp, int contactStamp, int blackListStamp) {
		this.groupStamp = groupStamp;
		this.contactStamp = contactStamp;
		this.blackListStamp = blackListStamp;
		this.revBlackListStamp = 0;
	}

	/**
	 * Builds a new array on every call, so changing the returned array does not alter this object.
	 * Each call also logs the four values.
	 */
	public final int[] getStamps() {
		int[] stamps = { this.groupStamp, this.contactStamp,
				this.blackListStamp, this.revBlackListStamp };
		LogUtlis.e("getStamps=====>", "groupStamp:"+this.groupStamp+"==contactStamp:"+this.contactStamp
				+"==blackListStamp:"+this.blackListStamp+"==revBlackListStamp:"+this.revBlackListStamp);
		return stamps;
	}
}
