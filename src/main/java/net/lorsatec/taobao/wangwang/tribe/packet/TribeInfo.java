/*
 * Immutable record of one tribe, built by the tribe reply readers: every field is set once in the
 * constructor and only read after that. groupId and msgPopup are zero when the record on the wire
 * lacked the extended fields, that is, when its leading tag was not 10.
 */
package net.lorsatec.taobao.wangwang.tribe.packet;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 部落信息
 * 
 */
public final class TribeInfo {
	private String tribeId;
	private String tribeName;
	private byte tribeLevel;
	private byte tribeStatus;
	private String extSign;
	private int groupStamp;
	private byte openTribe;
	private int groupId;
	private byte msgPopup;

	/**
	 * Arguments are positional and several share a type, so callers must keep this order. Swapping
	 * groupStamp and groupId, both ints, or any of the four byte fields would still compile and
	 * store the wrong values.
	 */
	public TribeInfo(String tribeId, String tribeName, byte tribeLevel,
			byte tribeStatus, String extSign, int groupStamp, byte openTribe,
			int groupId, byte msgPopup) {
		this.tribeId = tribeId;
		this.tribeName = tribeName;
		this.tribeLevel = tribeLevel;
		this.tribeStatus = tribeStatus;
		this.extSign = extSign;
		this.groupStamp = groupStamp;
		this.openTribe = openTribe;
		this.groupId = groupId;
		this.msgPopup = msgPopup;
	}

	public final String getTribeId() {
		return tribeId;
	}

	public final String getTribeName() {
		return tribeName;
	}

	public final byte getTribeLevel() {
		return tribeLevel;
	}

	public final byte getTribeStatus() {
		return tribeStatus;
	}

	public final String getExtSign() {
		return extSign;
	}

	public final int getGroupStamp() {
		return groupStamp;
	}

	public final byte getOpenTribe() {
		return openTribe;
	}

	public final int getGroupId() {
		return groupId;
	}

	public final byte getMsgPopup() {
		return msgPopup;
	}

	@Override
	public final String toString() {
		return new ToStringBuilder(this).append("tribe_id", tribeId).append("tribe_name", tribeName)
				.append("tribe_level", tribeLevel).append("tribe_status", tribeStatus)
				.append("ext_sign", extSign).append("group_stamp", groupStamp).append(
						"open_tribe", openTribe).append("group_id", groupId).append(
						"msg_popup", msgPopup).toString();
	}
}
