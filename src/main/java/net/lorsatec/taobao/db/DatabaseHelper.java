/*
 * Creates and versions the local SQLite file wwinfo.db at schema version 2. On a fresh install,
 * onCreate builds eight tables, each keyed by an autoincrement integer id, and most of them link
 * to an account through an accountid column. onUpgrade adds eight AccountModel columns when a
 * version 1 file is opened. These are the same trailing columns that onCreate already declares, so
 * fresh and upgraded databases end up with matching AccountModel layouts.
 */
package net.lorsatec.taobao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taobao.wwseller.common.utils.LogUtlis;

public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// The 2 is the schema version. The helper compares it with the version stored in the file
		// to choose between onCreate and onUpgrade.
		super(context, "wwinfo.db", null, 2);
		LogUtlis.e("dao.getInfosbySql", "AppManagerSqlDao");

	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		LogUtlis.e("dao.getInfosbySql", "xxxx");

		// For a brand-new file this reads 0, because the helper records the new version only after
		// onCreate returns.
		int version = db.getVersion();

		LogUtlis.e("dao.getInfosbySql", version + "xxxx");

		// Under SQLite affinity rules, char columns get TEXT affinity. Long columns match no rule
		// and get NUMERIC, which still stores whole numbers such as timestamps as integers.
		String account_table = "create table AccountModel(  id integer  PRIMARY KEY AUTOINCREMENT , contactname char, contacttype integer, contact char, nickname char, nicknamepinyin char, contactnamepinyin char, accountremark char, headicon char, lastlogintime long, code char, iseaccount integer, phonenumer char, mimlevel integer, isshowremark integer, ishangup integer, ispwdsaved integer, ishide integer, isboundaccount integer, token char, webmd5 char, ishastoken integer, mverifytype integer, ismute integer, systemplugisdisplay integer, messagesoundstate integer, groupmessagesoundstate integer, isviberate integer, islisteninmessage integer, islisteninstrangermessage integer, iscanbefriend integer, messageworktime char, messagedisplaystyle integer, messagedisplaynum  integer, autoreply  integer,autowhichone integer,userexperience  integer,checkstyle integer,systemmessagesoundstate integer, groupstamp integer, contactstamp integer, blackliststamp integer, revblackliststamp integer,isgroupopen integer,touxiangdisplay integer,after24online integer,acceptoffmsg integer,acceptsysmsg integer,contactonlineoffline integer,tempone integer,temptwo integer,tempthree integer,tempfour integer)";

		// Repeats many of AccountModel's per-account switches and points back to an account
		// through accountid.
		String setting_table = "create table SettingModel(  id integer  PRIMARY KEY AUTOINCREMENT , accountid long, isshowremark integer, ishangup integer, ispwdSaved integer, ishide integer, phonenumer char, isboundaccount integer, token char, webmd5 char, ishastoken integer, mverifytype integer, mimlevel integer, ismute integer, messagesoundstate integer, groupmessagesoundstate integer, isviberate integer, islisteninmessage integer, islisteninstrangermessage integer, iscanbefriend integer, messageworktime char )";

		String contact_table = "create table ContactModel(  id integer  PRIMARY KEY AUTOINCREMENT , contactname char, contacttype integer, contact char, nickname char, nicknamepinyin char, contactnamepinyin char, accountremark char, unreadcnt integer, headicon char, lastlogintime long, code char, iseaccount integer, oldgroupid long, phonenumer char, mimlevel integer, groupid integer, accountid integer )";

		String fastreplay_table = "create table FastReplyModel(  id integer  PRIMARY KEY AUTOINCREMENT , accountid integer, body char )";

		String group_table = "create table GroupModel(  id integer  PRIMARY KEY AUTOINCREMENT , accountid integer, groupId long, name char )";

		// 消息这里只记录 文字信息
		String message_table = "create table MessageModel(  id integer  PRIMARY KEY AUTOINCREMENT , accountid integer, contactid integer, mid long, contactname char, body char, type integer, date long, unread integer, remark char, title char )";
		// 存放自动回复内容
		String autoreply_table = "create table AutoReplyModel(  id integer  PRIMARY KEY AUTOINCREMENT , accountid integer, body char )";
		// 群消息记录
		String tribemessage_table = "create table TribeMessageDbModel(  id integer  PRIMARY KEY AUTOINCREMENT , tribeid char, accountid integer, type integer, contact char, message char, sendtime long )";

		// The helper runs onCreate inside its own transaction, so if any of these statements
		// fails, none of the tables are kept.
		db.execSQL(account_table);
		db.execSQL(setting_table);
		db.execSQL(contact_table);
		db.execSQL(fastreplay_table);
		db.execSQL(group_table);
		db.execSQL(message_table);
		db.execSQL(autoreply_table);
		db.execSQL(tribemessage_table);
		LogUtlis.e("dao.getInfosbySql", "xx==" + version);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// The statements are built on every upgrade but run only inside the version check below.
		String alter1 = "ALTER TABLE AccountModel ADD COLUMN after24online integer";// 轉為離線
		String alter2 = "ALTER TABLE AccountModel ADD COLUMN acceptoffmsg integer";// 接收離線消息
		String alter3 = "ALTER TABLE AccountModel ADD COLUMN acceptsysmsg integer";// 接收系統消息
		String alter4 = "ALTER TABLE AccountModel ADD COLUMN contactonlineoffline integer";// 聯系人不頻繁上下線通知
		String alter5 = "ALTER TABLE AccountModel ADD COLUMN tempone integer";// 临时字段1
		String alter6 = "ALTER TABLE AccountModel ADD COLUMN temptwo integer";// 临时字段2
		String alter7 = "ALTER TABLE AccountModel ADD COLUMN tempthree integer";// 临时字段3
		String alter8 = "ALTER TABLE AccountModel ADD COLUMN tempfour integer";// 临时字段4

		// Only the exact step from 1 to 2 changes anything; any other version pair leaves every
		// table as it was.
		if (1 == oldVersion && 2 == newVersion) {

			// Existing AccountModel rows get NULL in each added column, because no default is
			// given.
			db.execSQL(alter1);

			db.execSQL(alter2);

			db.execSQL(alter3);

			db.execSQL(alter4);

			db.execSQL(alter5);

			db.execSQL(alter6);
			db.execSQL(alter7);
			db.execSQL(alter8);

		}

		// Logs both versions whether or not the 1-to-2 branch ran.
		LogUtlis.e("dao.getInfosbySql", "oldVersion" + oldVersion
				+ " newVersion" + newVersion);

	}
}
