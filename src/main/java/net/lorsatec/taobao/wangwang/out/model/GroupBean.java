package net.lorsatec.taobao.wangwang.out.model;

import java.util.List;

/**
 * Result of a tribe on/off request: the return code, the enable flag that was set (1 receive
 * messages, 0 not) and the tribe ids it was set for.
 */
public final class GroupBean {
	private byte retCode;
	private byte enable;
	private List tribeIds;

	public GroupBean(byte retCode, byte enable, List tribeIds) {
		this.retCode = retCode;
		this.enable = enable;
		this.tribeIds = tribeIds;
	}

	/** The first tribe id, or null when there is none. */
	public final String getGroupId() {
		return tribeIds == null || tribeIds.isEmpty() ? null : (String) tribeIds.get(0);
	}

	public final int getEnable() {
		return enable;
	}

	public final int getReadFlag() {
		return enable;
	}

	public final int getStatusCode() {
		return retCode;
	}

	public final List getTribeIds() {
		return tribeIds;
	}

	public final List getMemberIds() {
		return tribeIds;
	}
}
