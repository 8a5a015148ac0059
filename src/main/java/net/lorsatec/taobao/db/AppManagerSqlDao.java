/*
 * Wraps one writable SQLite database, opened through DatabaseHelper when getInstance(Context)
 * first builds the shared instance. Write methods either run SQL text or insert ContentValues that
 * ReflectUtils builds from an object. Read methods run rawQuery and turn each row into an object
 * of a given class through ReflectUtils. Many methods catch exceptions, log them and report
 * failure as false, null, 0 or -1 instead of throwing. replaceRowId deletes and re-inserts a row
 * under the same id inside one transaction.
 */
package net.lorsatec.taobao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

/** 数据库访问类 */
public final class AppManagerSqlDao {
	private DatabaseHelper helper;
	/**
	 * The one handle that every method here uses; it is public, so callers can also run statements
	 * on it directly.
	 */
	public SQLiteDatabase database;

	private static AppManagerSqlDao instance = null;

	private AppManagerSqlDao(Context context) {
		LogUtlis.e("dao.getInfosbySql", "AppManagerSqlDao");
		helper = new DatabaseHelper(context);
		// Opening the writable database runs DatabaseHelper.onCreate or onUpgrade when the file is
		// new or its version is older.
		database = helper.getWritableDatabase();
	}

	public static AppManagerSqlDao getInstance() {
		// Returns null until getInstance(Context) has run at least once.
		return instance;
	}

	/** 单例模式获取Dao数据对象 */
	public static AppManagerSqlDao getInstance(Context context) {
		// Later calls ignore their context and hand back the first instance.
		if (instance == null) {
			instance = new AppManagerSqlDao(context);
		}
		return instance;
	}

	/** 执行sql语句 */
	public final boolean executeStatement(String sql) {
		boolean result = false;
		try {
			database.execSQL(sql);
			result = true;
		} catch (Exception e) {
			LogUtlis.e("AppManagerSqlDao", "==>delInfo<==", e);
		}
		return result;
	}

	/** 执行sql语句 */
	public final void execSql(String sql) {
		// Unlike the other execute methods, this one does not catch, so SQL errors reach the
		// caller.
		database.execSQL(sql, new Object[] {});
	}

	/** 执行带参数的的sql语句 */
	public final boolean executeWithArgs(String sql, Object[] argsobj) {
		boolean result = false;
		try {
			database.execSQL(sql, argsobj);
			result = true;
		} catch (Exception e) {
			LogUtlis.e("AppManagerSqlDao", "==>delInfo<==", e);
		}
		return result;
	}

	/** 执行带参数的sql语句，参数可为空 */
	public final boolean executeUpdate(String sql, Object[] argsobj) {

		boolean result = false;
		try {
			// execSQL with bind arguments does not accept a null array, so an empty one stands in.
			if (argsobj == null) {
				argsobj = new Object[] {};
			}
			database.execSQL(sql, argsobj);
			result = true;
		} catch (Exception e) {
			LogUtlis.e("AppManagerSqlDao", "==>delInfo<==", e);
		}
		return result;
	}

	/** 根据sql和参数查询单个bean */
	public final Object queryObject(String sql, String[] args, Class cls) {

		if (args == null) {
			args = new String[] {};
		}

		Object obj = null;
		try {

			Cursor query = database.rawQuery(sql, args);
			try {
				// Only the first row is mapped. Null means either no rows or an error, and the
				// caller cannot tell which.
				obj = query.moveToNext() ? ReflectUtils.crateObjectByCursor(cls,
						query) : null;
			} finally {
				query.close();
			}
		} catch (Exception e) {
			LogUtlis.e("AppManagerSqlDao", "==>getInfobySql<==", e);
		}
		return obj;
	}

	/** 根据sql和参数查询简单的bean集合 */
	public final List queryList(String sql, String[] args, Class cls) {
		if (args == null) {
			args = new String[] {};
		}

		List list = new ArrayList();
		try {

			Cursor query = database.rawQuery(sql, args);

			try {
				// If mapping throws partway, the list still holds the rows that were added before
				// the failure.
				while (query.moveToNext()) {
					Object obj = ReflectUtils.crateObjectByCursor(cls, query);
					list.add(obj);

				}
			} finally {
				query.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtlis.e("AppManagerSqlDao", "==>getInfosbySql<==", e);
		}
		return list;
	}

	/** 根据sql查询一个INT 值 */
	public final int queryInt(String sql) {

		String[] args = {};

		int result = 0;

		try {
			Cursor query = database.rawQuery(sql, args);

			// Reads column 0 of the first row, for example the count from a count(*) query; no
			// rows or an error give 0.
			result = query.moveToNext() ? query.getInt(0) : 0;
			query.close();
		} catch (Exception e) {
			LogUtlis.e("AppManagerSqlDao", "==>getInfobySql<==", e);
		}

		return result;
	}

	/** 根据对象和表名自动创建值并保存到数据库 */
	public final boolean saveObject(String tname, Object obj) {
		boolean b = false;

		b = insertValues(tname, ReflectUtils.getContentValues(obj));

		return b;
	}

	/** 根据对象和表名插入数据并返回rowid */
	public final long insertObject(String tname, Object obj) {

		return insertRow(tname, ReflectUtils.getContentValues(obj));

	}

	/** 根据表名保存对象数据 */
	public final boolean insertValues(String table, ContentValues initialValues) {
		boolean b = false;
		if (initialValues != null) {

			try {
				// The empty string is the nullColumnHack, and insert returns -1 on failure, which
				// becomes false here.
				b = database.insert(table, "", initialValues) != -1;
			} catch (Exception e) {

				LogUtlis.e("存一条记录", e.getMessage(), e);
			}
		}
		return b;
	}

	/** 执行数据插入返回rowid */
	private long insertRow(String table, ContentValues initialValues) {

		// Stays -1 when values are null or the insert throws, matching insert's own failure value.
		long lid = -1;
		if (initialValues != null) {

			try {
				lid = database.insert(table, "", initialValues);
			} catch (Exception e) {
				LogUtlis.e("存一条记录", e.getMessage(), e);
			}
		}
		return lid;
	}

	/** 将某条数据覆盖为新值 */
	public final boolean replaceInfo(String table, Object obj, Integer count) {
		// Same insert or in-place replacement as replaceRowId, which runs it in one transaction.
		return replaceRowId(table, obj, count) != -1;
	}

	/** 将某条数据覆盖为新值并返回rowid */
	public final long replaceRowId(String table, Object obj, Integer count) {
		String sql = "delete from " + table + " where id=" + count;
		long lid;
		// -1 means a new row: a plain insert with no delete and no forced id.
		if (count == -1) {
			// 此处添加新数据
			lid = insertObject(table, obj);
		} else {

			// With count 5, rows with id 5 are deleted and the values are inserted with id 5. If
			// the insert returns -1, the transaction is never marked successful, so endTransaction
			// rolls back the delete and the old row survives.
			database.beginTransaction();
			try {
				executeStatement(sql);

				ContentValues cs = ReflectUtils.getContentValues(obj);

				// Forces the new row to keep the id of the row it replaces.
				cs.put("id", count);

				lid = insertRow(table, cs);
				if (lid != -1) {
					database.setTransactionSuccessful();
				}
			} finally {
				database.endTransaction();
			}

		}

		return lid;
	}
}
