/*
 * Holds one chat or system message as a mutable record, together with the SQL that creates its
 * table and the integer codes stored in its type and unread fields. The eleven instance fields
 * other than parms each match a column of create_table_sql, in the same order as the parameters of
 * the eleven-argument constructor. Getters and setters store and return values unchanged. The
 * constants only have meaning to code that writes or compares the type and unread values.
 */
package net.lorsatec.taobao.db.model;

public class MessageModel {
	// 会话消息
	public static final int CNT_MESSAGE_SENT = 0;
	public static final int CNT_MESSAGE_RECEIVED = 1;
	public static final int AUTO_REPLAY_MESSAGE = 2;
	public static final int SUBSCRIBE_MESSAGE = 3;
	// 系统消息
	public static final int SYSTEM_MESSAGE = 4;
	public static final int AUTO_OPERATION_TIP = 5;

	// 系统层好友请求消息
	public static final int ADD_CONTACT_RSP = 100;
	public static final int ADD_CONTACT_RSP_NEW = 101;
	// 系统消息里面赋值的常量
	// 10 ：添加好友成功否 11 : 添加好友失败 12 请求添加好友消息 13对方同意你的添加，14对方请求加你为好友
	// 15拒绝连他
	// 16 同意连他
	public static final int ADD_CNT_SUCCESS = 10;
	public static final int ADD_CNT_FAILED = 11;
	public static final int ADD_CNT_NEED_REQ = 12;
	public static final int ADDED_BY_PEER = 13; // 当别人同意加好友，的时候收到
	public static final int REQ_FROM_PEER = 14;
	public static final int DECLINED_BY_PEER = 15;
	public static final int ACCEPTED_BY_PEER = 16;
	// 黑名单
	public static final int ADD_BLACK_SUCCESS = 17;
	public static final int ADD_BLACK_FAILED = 18;
	public static final int REMOVE_BLACK_SUCCESS = 19;
	public static final int REMOVE_BLACK_FAILED = 20;
	// 删除联系人
	public static final int REMOVE_CONTACT_SUCESS = 21;
	public static final int REMOVE_CONTACT_FAILED = 22;
	// 需要帐号验证
	public static final int ADD_CONTACT_WAIT_VERIFY = 23;
	public static final int CHANGE_VERIFY_OK = 24;
	public static final int CHANGE_VERIFY_FAILE = 25;
	public static final int CHANGE_SIGNATURE_OK = 26;
	public static final int CHANGE_SIGNATURE_FAIL = 27;

	public static final int GET_PEER_INFO_OK = 28;
	public static final int GET_PEER_INFO_FAIL = 29;
	public static final int GET_PEER_UDB_PROFILE = 30;

	public static final int GET_DEGREE_OK = 31;
	public static final int GET_DEGREE_FAIL = 32;
	public static final int GET_PEER_SEND_VEFIY = 33;

	public static final int HELP_LOGIN_OK = 34;
	public static final int HELP_LOGIN_FAIL = 35;

	public static final int CHG_SERV_MODE_OK = 36;
	public static final int CHG_SERV_MODE_FAIL = 37;

	public static final int GET_CNTMEMO_OK = 38;
	public static final int GET_CNTMEMO_FAIL = 39;

	public static final int NTF_PROGRESS = 40;// 文件传输进度

	public static final int RSP_FILE = 41; // 对方是否接收
	public static final int NTF_NEED_AUTH = 42; // 需要登录授权才能继续文件传输
	public static final int RSP_AUTH = 43; // 文件传输授权回复

	public static final int MOVE_GROUP_OK = 44;
	public static final int MOVE_GROUP_FAIL = 45;

	public static final int ADD_CONTACT_REFUSE = 46;// 拒绝添加会话

	// 联系人消息
	public static final int NOW_SHOP_MESSAGE = 47;
	public static final int CONTACT_EVA = 48;
	public static final int SET_APPSTATS_CALLBACK = 49;
	public static final int SEND_CONTACT_PRITRUE = 50;
	public static final int READ_CONTACT_REFUSE = 51;

	// 已读与发送状态
	public static final int UNREAD = 0;
	public static final int READ = 1;
	public static final int UNSEND = 2;
	public static final int SEND = 3;
	public static final int SENDNG = 4; // 发送中
	public static final int RESEND = 5; // 发送出错，重发
	/**
	 * -11111 lies outside every other code in this class, so it can never equal a real kind or
	 * state.
	 */
	public static final int UNUSE_MESSAGE_SENT = -11111; // 假数据

	/**
	 * Because this field is static, one value is shared by every instance and every thread. It
	 * also has no column in the table.
	 */
	public static int result = 0;
	private int id;
	// 账号id
	private int accountid;
	// 会话ID，对方帐号的id
	private int contactid;
	// 消息id
	private long mid;
	private String contactname;
	// 往来记录
	private String body;
	// 消息类型->发送消息，接收消息
	private int type;
	// 接受消息时间，发送消息时间
	private long date;
	// 是否未读：0：未读，1：已读
	private int unread;
	// 备注参数，如：会话id
	private String remark;
	private String title;
	/**
	 * There is no parms column in create_table_sql, so a value held here is not part of the stored
	 * row.
	 */
	public Object parms;

	public static final String tablename = "MessageModel";
	/**
	 * Column names match the field names. id is filled in by the database's autoincrement on
	 * insert, so a newly built object keeps id 0 until the caller sets it.
	 */
	public static final String create_table_sql = "create table "
			+ tablename
			+ "(  id integer  PRIMARY KEY AUTOINCREMENT , accountid integer, contactid integer, mid long, contactname char, body char, type integer, date long, unread integer, remark char, title char )";

	/**
	 * Leaves every field at its Java default: the numbers are 0 and the strings are null.
	 */
	public MessageModel() {

	}

	/**
	 * Takes the values in the column order of create_table_sql and copies each one straight into
	 * its field without any checks.
	 */
	public MessageModel(int id, int accountid, int contactid, long mid, String contactname, String body, int type, long date, int unread, String remark,
			String title) {
		super();
		this.id = id;
		this.accountid = accountid;
		this.contactid = contactid;
		this.mid = mid;
		this.contactname = contactname;
		this.body = body;
		this.type = type;
		this.date = date;
		this.unread = unread;
		this.remark = remark;
		this.title = title;
	}

	/**
	 * Only body is set. type and unread stay 0, which read as CNT_MESSAGE_SENT and UNREAD, and
	 * date also stays 0.
	 */
	public MessageModel(String body) {
		super();
		this.body = body;
	}

	public int getAccountid() {
		return accountid;
	}

	public String getBody() {
		return body;
	}

	public int getContactid() {
		return contactid;
	}

	public String getContactname() {
		return contactname;
	}

	public long getDate() {
		return date;
	}

	public int getId() {
		return id;
	}

	public long getMid() {
		return mid;
	}

	public String getRemark() {
		return remark;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public int getUnread() {
		return unread;
	}

	public void setAccountid(int accountid) {
		this.accountid = accountid;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setContactid(int contactid) {
		this.contactid = contactid;
	}

	public void setContactname(String contactname) {
		this.contactname = contactname;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Any int is accepted; nothing ties the value to the constants above.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

}
