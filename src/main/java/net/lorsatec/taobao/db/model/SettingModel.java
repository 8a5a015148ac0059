/*
 * Holds one account's client settings as a mutable bean and supplies the SQL for the table that
 * stores them. Each field has a column of the same name in create_table_sql. The boolean fields
 * are declared as integer columns, so code that saves or loads a row has to convert between
 * true/false and numbers. The class declares no constructor, so the field initializers serve as
 * the defaults of a new object.
 */
package net.lorsatec.taobao.db.model;

public class SettingModel {
	/**
	 * This is a long here, whereas MessageModel and TribeMessageDbModel hold accountid as an int.
	 */
	private long accountid;
	/**
	 * Because id is a boxed Integer, it is null until set, unlike the primitive fields that start
	 * at 0 or false. Unboxing it before a value is assigned throws NullPointerException.
	 */
	private Integer id;
	//是否显示备注
	private boolean isshowremark = true;
	//是否关闭听筒
	private boolean ishangup = false;
	//是否保存密码
	private boolean ispwdSaved = true;
	//离线隐身
	private boolean ishide = false;
	//手机号码
	private String phonenumer="";
	//是否已绑定账号
	private boolean isboundaccount=false;
	//验证的token
	private String token="";
	/**
	 * webmd5 starts as an empty string, as do phonenumer and token, so their getters return an
	 * empty string rather than null on a fresh object.
	 */
	private String webmd5="";
	/**
	 * setToken does not touch this flag. The flag and the token string are set independently, so
	 * whoever sets one has to keep the other in step.
	 */
	private boolean ishastoken = false;
	//是否需要验证码
	private int mverifytype=-1;
	/**
	 * mverifytype above starts at -1 and this level starts at 0. Both are plain ints, and their
	 * setters do no range check.
	 */
	private int mimlevel=0;
	//免打扰
	private boolean ismute=false;
	//提示音
	private boolean messagesoundstate =false;
	//群提示音
	private boolean groupmessagesoundstate =false;
	//震动
	private boolean isviberate =false;
	
	/**
	 * Apart from isshowremark and ispwdSaved, this is the only boolean that starts true; every
	 * other boolean starts false.
	 */
	private boolean islisteninmessage=true;
	private boolean islisteninstrangermessage=false;
	private boolean iscanbefriend=false;
	
	//没有在任务时段不再提醒
	private String messageworktime;
	
	public static final String tablename = "SettingModel";
	/**
	 * Twenty columns follow the autoincrement id, one for each remaining field. Booleans become
	 * integer columns, strings become char columns, and accountid is declared long.
	 */
	public static final String create_table_sql = "create table " + tablename
			+ "(  id integer  PRIMARY KEY AUTOINCREMENT , "
			+"accountid long, isshowremark integer, ishangup integer, ispwdSaved integer, "
			+"ishide integer, phonenumer char, isboundaccount integer, token char, webmd5 char, "
			+"ishastoken integer, mverifytype integer, mimlevel integer, ismute integer, "
			+ "messagesoundstate integer, groupmessagesoundstate integer, isviberate integer, "
			+"islisteninmessage integer, islisteninstrangermessage integer, iscanbefriend integer, "
			+"messageworktime char )";
	
	
	public long getAccountid() {
		return accountid;
	}
	public Integer getId() {
		return id;
	}
	/**
	 * Returns null until it is set, since this field has no initializer, unlike phonenumer, token
	 * and webmd5.
	 */
	public String getMessageworktime() {
		return messageworktime;
	}
	public int getMimlevel() {
		return mimlevel;
	}
	public int getMverifytype() {
		return mverifytype;
	}
	public String getPhonenumer() {
		return phonenumer;
	}
	public String getToken() {
		return token;
	}
	public String getWebmd5() {
		return webmd5;
	}
	public boolean isGroupmessagesoundstate() {
		return groupmessagesoundstate;
	}
	/**
	 * The boolean getters are named is followed by a field name that itself starts with is, which
	 * produces the doubled isIs prefix. Tools that derive property names from accessors will
	 * therefore see names such as isboundaccount.
	 */
	public boolean isIsboundaccount() {
		return isboundaccount;
	}
	public boolean isIscanbefriend() {
		return iscanbefriend;
	}
	public boolean isIshangup() {
		return ishangup;
	}
	public boolean isIshastoken() {
		return ishastoken;
	}
	public boolean isIshide() {
		return ishide;
	}
	public boolean isIslisteninmessage() {
		return islisteninmessage;
	}
	
	public boolean isIslisteninstrangermessage() {
		return islisteninstrangermessage;
	}
	
	public boolean isIsmute() {
		return ismute;
	}
	public boolean isIspwdSaved() {
		return ispwdSaved;
	}
	public boolean isIsshowremark() {
		return isshowremark;
	}
	public boolean isIsviberate() {
		return isviberate;
	}
	public boolean isMessagesoundstate() {
		return messagesoundstate;
	}
	public void setAccountid(long accountid) {
		this.accountid = accountid;
	}
	public void setGroupmessagesoundstate(boolean groupmessagesoundstate) {
		this.groupmessagesoundstate = groupmessagesoundstate;
	}
	/**
	 * Accepts null, which returns id to its unset state.
	 */
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIsboundaccount(boolean isboundaccount) {
		this.isboundaccount = isboundaccount;
	}
	public void setIscanbefriend(boolean iscanbefriend) {
		this.iscanbefriend = iscanbefriend;
	}
	public void setIshangup(boolean ishangup) {
		this.ishangup = ishangup;
	}
	public void setIshastoken(boolean ishastoken) {
		this.ishastoken = ishastoken;
	}
	public void setIshide(boolean ishide) {
		this.ishide = ishide;
	}
	public void setIslisteninmessage(boolean islisteninmessage) {
		this.islisteninmessage = islisteninmessage;
	}
	public void setIslisteninstrangermessage(boolean islisteninstrangermessage) {
		this.islisteninstrangermessage = islisteninstrangermessage;
	}
	public void setIsmute(boolean ismute) {
		this.ismute = ismute;
	}
	public void setIspwdSaved(boolean ispwdSaved) {
		this.ispwdSaved = ispwdSaved;
	}
	public void setIsshowremark(boolean isshowremark) {
		this.isshowremark = isshowremark;
	}
	public void setIsviberate(boolean isviberate) {
		this.isviberate = isviberate;
	}
	public void setMessagesoundstate(boolean messagesoundstate) {
		this.messagesoundstate = messagesoundstate;
	}
	public void setMessageworktime(String messageworktime) {
		this.messageworktime = messageworktime;
	}
	public void setMimlevel(int mimlevel) {
		this.mimlevel = mimlevel;
	}
	public void setMverifytype(int mverifytype) {
		this.mverifytype = mverifytype;
	}
	public void setPhonenumer(String phonenumer) {
		this.phonenumer = phonenumer;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setWebmd5(String webmd5) {
		this.webmd5 = webmd5;
	}

}
