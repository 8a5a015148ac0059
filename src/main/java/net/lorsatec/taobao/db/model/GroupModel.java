package net.lorsatec.taobao.db.model;

/**
 * One friend group of an account, a row of the GroupModel table (see DatabaseHelper).
 */
public class GroupModel{
	public static final String tablename="GroupModel";
	private int id;
	private int accountid;
	private long groupId;
	private String name;
	public int getAccountid() {
		return accountid;
	}
	public long getGroupId() {
		return groupId;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setAccountid(int accountid) {
		this.accountid = accountid;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
}
