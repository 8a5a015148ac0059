/*
 * Holds one quick-reply text keyed to an account id, in its own table with the same columns as
 * AutoReplyModel. An unsaved object reads id 0.
 */
package net.lorsatec.taobao.db.model;

public class FastReplyModel{
	public static final String tablename="FastReplyModel";
	private int id;
	private int accountid;
	private String body;
	public static final String create_table_sql="create table FastReplyModel( "+
			" id integer "+
			" PRIMARY KEY AUTOINCREMENT , accountid integer, body char )";
	public int getAccountid() {
		return accountid;
	}
	public String getBody() {
		return body;
	}
	public int getId() {
		return id;
	}
	public void setAccountid(int accountid) {
		this.accountid = accountid;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	
}
