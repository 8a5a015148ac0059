/*
 * Carries a slim subset of a contact's fields and has no table name or create SQL of its own. Its
 * unread count and last login time are primitives, so unset values read 0 rather than null as in
 * ContactModel.
 */
package net.lorsatec.taobao.db.model;

public class LoginContactBean{
	private Integer id;
	private String contact;
	private String nickname;
	private int unreadcnt;
	private long lastlogintime;
	private long oldgroupid;
	private int groupid;
	
	public String getContact() {
		return contact;
	}
	public int getGroupid() {
		return groupid;
	}
	public Integer getId() {
		return id;
	}
	
	public long getLastlogintime() {
		return lastlogintime;
	}
	public String getNickname() {
		return nickname;
	}
	public long getOldgroupid() {
		return oldgroupid;
	}
	public int getUnreadcnt() {
		return unreadcnt;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setLastlogintime(long lastlogintime) {
		this.lastlogintime = lastlogintime;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setOldgroupid(long oldgroupid) {
		this.oldgroupid = oldgroupid;
	}
	/**
	 * Passing ContactModel.getUnreadcnt() here unboxes the Integer, which throws when it is null;
	 * setLastlogintime does the same with a null Long.
	 */
	public void setUnreadcnt(int unreadcnt) {
		this.unreadcnt = unreadcnt;
	}
	
}
