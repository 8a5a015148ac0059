/*
 * Holds one contact row and the SQL that creates its table, whose columns share the field names,
 * with booleans as integer columns. It repeats AccountModel's identity and name fields and adds an
 * unread count, a current and an old group id, and an account id. The SQL declares no foreign key,
 * so nothing in the schema ties accountid or groupid to other tables. All members are plain
 * accessors with no derived values.
 */
package net.lorsatec.taobao.db.model;

public class ContactModel{
	public static final String tablename="ContactModel";
	private Integer id;
	private String contactname;
	private int contacttype;
	private String contact;//帐号cntaobaoxxx
	private String nickname;//用户昵称
	private String nicknamepinyin;
	private String contactnamepinyin;
	private String accountremark;//用户备注
	/**
	 * Boxed, so it can be null before it is set; LoginContactBean keeps the same count as a
	 * primitive int.
	 */
	private Integer unreadcnt;//未读消息数目
	private String headicon;//用户头像
	private Long lastlogintime;
	/**
	 * Public like AccountModel.code, but no method here encrypts or decrypts it.
	 */
	public String code;
	private boolean iseaccount=false;
	/**
	 * A long here while groupid is an int; its column is declared long.
	 */
	private long oldgroupid;
	/**
	 * Starts as "1", not empty like AccountModel's phone field.
	 */
	private String phonenumer="1";
	private int mimlevel=0;
	private int groupid;//分组
	private int accountid;//用户账号ID
	public static final String create_table_sql="create table ContactModel( "+
			" id integer "+
			" PRIMARY KEY AUTOINCREMENT , contactname char, contacttype integer, contact char, nickname char, nicknamepinyin char, contactnamepinyin char, accountremark char, unreadcnt integer, headicon char, lastlogintime long, code char, iseaccount integer, oldgroupid long, phonenumer char, mimlevel integer, groupid integer, accountid integer )";

	public int getAccountid() {
		return accountid;
	}
	public String getAccountremark() {
		return accountremark;
	}
	public String getCode() {
		return code;
	}
	
	public String getContact() {
		return contact;
	}
	
	public String getContactname() {
		return contactname;
	}
	public String getContactnamepinyin() {
		return contactnamepinyin;
	}
	public int getContacttype() {
		return contacttype;
	}
	public int getGroupid() {
		return groupid;
	}
	
	public String getHeadicon() {
		return headicon;
	}
	public Integer getId() {
		return id;
	}
	/**
	 * Named with "get", whereas AccountModel names the same accessor isIseaccount.
	 */
	public boolean getIseaccount() {
		return iseaccount;
	}
	public Long getLastlogintime() {
		return lastlogintime;
	}
	public int getMimlevel() {
		return mimlevel;
	}
	
	public String getNickname() {
		return nickname;
	}
	public String getNicknamepinyin() {
		return nicknamepinyin;
	}
	public long getOldgroupid() {
		return oldgroupid;
	}
	public String getPhonenumer() {
		return phonenumer;
	}
	
	public Integer getUnreadcnt() {
		return unreadcnt;
	}
	public void setAccountid(int accountid) {
		this.accountid = accountid;
	}
	public void setAccountremark(String accountremark) {
		this.accountremark = accountremark;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setContactname(String contactname) {
		this.contactname = contactname;
	}
	public void setContactnamepinyin(String contactnamepinyin) {
		this.contactnamepinyin = contactnamepinyin;
	}
	public void setContacttype(int contacttype) {
		this.contacttype = contacttype;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}

	public void setHeadicon(String headicon) {
		this.headicon = headicon;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIseaccount(boolean iseaccount) {
		this.iseaccount = iseaccount;
	}
	public void setLastlogintime(Long lastlogintime) {
		this.lastlogintime = lastlogintime;
	}
	public void setMimlevel(int mimlevel) {
		this.mimlevel = mimlevel;
	}	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setNicknamepinyin(String nicknamepinyin) {
		this.nicknamepinyin = nicknamepinyin;
	}
	public void setOldgroupid(long oldgroupid) {
		this.oldgroupid = oldgroupid;
	}
	public void setPhonenumer(String phonenumer) {
		this.phonenumer = phonenumer;
	}
	public void setUnreadcnt(Integer unreadcnt) {
		this.unreadcnt = unreadcnt;
	}
	
}
