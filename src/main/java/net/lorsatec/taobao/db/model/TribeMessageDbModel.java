/*
 * Holds one group-chat message as a mutable record, along with the SQL that creates its table with
 * one column per field. Most fields are public and also have setters, so callers may write them
 * directly. Only accountid has to be written through setAccountid.
 */
package net.lorsatec.taobao.db.model;

public class TribeMessageDbModel {
	public long id;
	public String tribeid;

	private int accountid;
	/**
	 * Sent and received messages use 0 and 1, system messages use negative values, and auto
	 * replies use 2. A sign test on type therefore separates system entries from all the others.
	 */
	public static final int RECV_TYPE = 1;
	public static final int SEND_TYPE = 0;
	public static final int SYS_RECV_TYPE = -2;
	public static final int SYS_SEND_TYPE = -1;

	// 自动回复
	public static final int AUTOREPLY_TYPE = 2;
	public int type;

	public String contact;
	public String message;
	public long sendtime;

	public static final String tablename = "TribeMessageDbModel";
	/**
	 * id is filled in by the database's autoincrement on insert, so a new object keeps id 0 until
	 * it is set from the insert result.
	 */
	public static final String create_table_sql = "create table "
			+ tablename
			+ "(  id integer  PRIMARY KEY AUTOINCREMENT , tribeid char, accountid integer, type integer, contact char, message char, sendtime long )";

	public int getAccountid() {
		return accountid;
	}

	public String getContact() {
		return contact;
	}

	public long getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public long getSendtime() {
		return sendtime;
	}

	public String getTribeid() {
		return tribeid;
	}

	public int getType() {
		return type;
	}

	public void setAccountid(int accountid) {
		this.accountid = accountid;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSendtime(long sendtime) {
		this.sendtime = sendtime;
	}

	public void setTribeid(String tribeid) {
		this.tribeid = tribeid;
	}

	public void setType(int type) {
		this.type = type;
	}
}
