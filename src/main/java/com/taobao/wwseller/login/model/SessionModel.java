package com.taobao.wwseller.login.model;

import com.taobao.wwseller.goodfriend.config.Status;
import com.taobao.wwseller.goodfriend.model.FriendBase;

import net.lorsatec.taobao.db.model.AccountModel;

public final class SessionModel extends FriendBase {

	public AccountModel account;
	public Status status = Status.defaultStatus;
	public boolean isAutoReply = true;
	public boolean isMuted = false;
	public boolean isPinned = false;
	public boolean isBlocked = false;
	public boolean isVisibleFlag = true;
	public boolean isLocked = false;
	public boolean isHidden = false;
	private int level = 0;
	public String note = "";
	public boolean isDraft = false;
	public String lastMsg = "";
	public String lastTime = "";
	public boolean isSilent = false;
	public String extra = "";
	public int unreadCount = -1;
	public int totalCount = 0;
	public String draft = null;
	/** How others may add this account (0-2, see verify_type_strings). */
	public int verifyType = 0;
	/** Hang-up (away with auto reply) may be toggled once the server allows it; isHangUp is its state. */
	public boolean hangUpEnabled = false;
	public boolean isHangUp = false;

	@Override
	public final String toString() {
		return this.displayName;
	}
}
