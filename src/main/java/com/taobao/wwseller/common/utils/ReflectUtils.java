/*
 * Maps between plain objects and Android database rows by reflection, pairing each field or
 * property with a get/set method named after it. Cursor rows become objects through
 * crateObjectByCursor and getObject, and objects become ContentValues through getContentValues and
 * setObjectToContentValues. Booleans are written as 1/0 and read back as zero/non-zero, so the two
 * directions agree. The class also copies objects through their getters and setters, flattens the
 * nested classes of a package's R class into a name-to-id map, and dumps getter values as text.
 */
package com.taobao.wwseller.common.utils;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射工具
 *
 */
public class ReflectUtils {

	public final static String TAG="ReflectUtils";
	
	@SuppressWarnings("unchecked")
	public static Object crateObjectByCursor(Class classz,Cursor cursor)
			throws IllegalAccessException, InstantiationException,
			NoSuchFieldException, NoSuchMethodException,
			InvocationTargetException {

		// Reads the cursor's current row, so the caller must position it first. Every column name
		// must be a field declared on classz and have a public setter such as setName for field
		// name, or a NoSuchFieldException or NoSuchMethodException is thrown.
		String columnNames[] = cursor.getColumnNames();

		Object obj = classz.getConstructor().newInstance();

		for (int i = 0; i < columnNames.length; i++) {
			// 根据列名反射获取对应的属性
			Field field = classz.getDeclaredField(columnNames[i]);
			String fieldName = field.getName();
			Method method = classz.getMethod("set"
					+ fieldName.substring(0, 1).toUpperCase()
					+ fieldName.substring(1), field.getType());
			Object parmObj = null;

			// The column's value is read according to the field's declared type, so a long field
			// uses cursor.getLong.
			parmObj = getObject(field.getType(), cursor, cursor
					.getColumnIndex(columnNames[i]));
			method.invoke(obj, parmObj);
		}

		return obj;
	}

	/**
	 * 获取指定Class内定义fields 并赋值
	 * 
	 * @param classZ
	 */
	@SuppressWarnings("unchecked")
	public static void feildReflect(Class classZ, Map map) {

		if (map == null) {
			map = new HashMap();
		}

		try {

			String className = classZ.getName();
			// Keeps the text after the last '$', so a nested class such as pkg.R$id gives "id" and
			// keys like "R.id.title".
			int indexOfClassName = className.lastIndexOf("$");
			String simpleName = className.substring(indexOfClassName + 1,
					className.length());

			Field[] f = classZ.getDeclaredFields();

			for (int j2 = 0; j2 < f.length; j2++) {

				Field ff = f[j2];

				String fristKey="R."+simpleName+".";
				// get(null) reads static fields only. Only Integer values are stored, and any
				// Throwable ends the loop for this class, keeping the entries already added.
				Object value = ff.get(null);
				if (value instanceof Integer) {
					map.put(fristKey+ff.getName(), ((Integer) value).intValue());
				}

			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * 将指定Class所在包的 R 类中各内部类定义的fields 解析到map中
	 * 
	 * @param classz
	 */
	@SuppressWarnings("unchecked")
	public static HashMap parseRtoMap(Class classz) {

		HashMap map = new HashMap();

		try {

			String className = classz.getName();
			int indexOfClassName = className.lastIndexOf(".");
			// Looks up the R class in classz's package, so com.x.Main resolves com.x.R. getClasses
			// returns its public member classes, such as layout or id.
			Class clss[] = Class.forName(
					className.substring(0, indexOfClassName) + ".R").getClasses();
			for (int i = 0; i < clss.length; i++) {
				feildReflect(clss[i], map);
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return map;
	}
	
	/**
	 * 复制对象
	 * @param toCopy
	 *            要复制的对象
	 * @return Object 新对象
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	public static Object copyObject(Object toCopy)
			throws IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		Class classz = toCopy.getClass();
		Object parmObj = classz.getConstructor().newInstance();
		Field[] fields = classz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			String fieldName = field.getName();
			// Each declared field needs public getX and setX methods, or NoSuchMethodException
			// stops the copy. Values are passed straight from the getter to the setter.
			String getMethodName = "get" + fieldName.substring(0, 1).toUpperCase()
					+ fieldName.substring(1);
			String setMethodName = "set" + fieldName.substring(0, 1).toUpperCase()
					+ fieldName.substring(1);
			Method getMethod = classz.getMethod(getMethodName);
			Method setMethod = classz.getMethod(setMethodName, field.getType());
			setMethod.invoke(parmObj, getMethod.invoke(toCopy));
		}
		return parmObj;
	}

	/**
	 * 根据指定类型获取 cursor 游标上记录的值
	 * 
	 * @param fieldType
	 * @param cursor
	 * @param index
	 */
	public static Object getObject(Class fieldType, Cursor cursor, int index) {

		Object obj = null;

		// Types are matched on their toString form, so the primitive ("int") and boxed ("class
		// java.lang.Integer") spellings are both listed. Any other type returns null.
		if (fieldType.toString().equals(String.class.toString())) {
			obj = cursor.getString(index);

		} else if (fieldType.toString().equals(int.class.toString())
				|| fieldType.toString().equals(Integer.class.toString())) {
			obj = cursor.getInt(index);

		} else if (fieldType.toString().equals(short.class.toString())
				|| fieldType.toString().equals(Short.class.toString())) {
			obj = cursor.getShort(index);

		} else if (fieldType.toString().equals(double.class.toString())
				|| fieldType.toString().equals(Double.class.toString())) {
			obj = cursor.getDouble(index);

		} else if (fieldType.toString().equals(Long.class.toString())
				|| fieldType.toString().equals(long.class.toString())) {
			obj = cursor.getLong(index);

		} else if (fieldType.toString().equals(Float.class.toString())
				|| fieldType.toString().equals(float.class.toString())) {
			obj = cursor.getFloat(index);

		} else if (fieldType.toString().equals(boolean.class.toString())
				|| fieldType.toString().equals(Boolean.class.toString())) {

			// Booleans are stored as integers, and any non-zero value reads as true.
			int trues = cursor.getInt(index);
			if (trues == 0) {
				obj = false;
			} else {
				obj = true;
			}

		}

		return obj;
	}

	public static void setObjectToContentValues(String key, Object fileValue,
			ContentValues contentvalues) {
		// The key is compared before lowercasing, so only exactly "id" is skipped.
		if (key.equals("id")|| fileValue== null) {
			//ID做为主键不需要保存。
			return;
		}
		key = key.toLowerCase();
		// Uses the runtime class, so the value arrives boxed and only the boxed spellings can
		// match. Types outside this list are silently left out.
		String type = fileValue.getClass().toString();

		if (type.equals(String.class.toString())) {
			contentvalues.put(key, (String) fileValue);
		} else if (type.equals(int.class.toString())
				|| type.equals(Integer.class.toString())) {
			contentvalues.put(key, (Integer) fileValue);
		} else if (type.equals(short.class.toString())
				|| type.equals(Short.class.toString())) {
			contentvalues.put(key, (Short) fileValue);
		} else if (type.equals(double.class.toString())
				|| type.equals(Double.class.toString())) {
			contentvalues.put(key, (Double) fileValue);
		} else if (type.equals(Long.class.toString())
				|| type.equals(long.class.toString())) {
			contentvalues.put(key, (Long) fileValue);
		} else if (type.equals(float.class.toString())
				|| type.equals(Float.class.toString())) {
			contentvalues.put(key, (Float) fileValue);
		} else if (type.equals(boolean.class.toString())
				|| type.equals(Boolean.class.toString())) {
			int trues = ((Boolean) fileValue) ? 1 : 0;
			contentvalues.put(key, trues);
		}

	}

	/**
	 * 根据传入对象的 get 方法生成 ContentValues。 key 为属性名的小写，value 为 get 方法的返回值
	 * 
	 * @param obj
	 */
	public static  ContentValues getContentValues(Object obj) {
		ContentValues contentValues = new ContentValues();
		try {
			// getMethods includes public inherited getters. The key is the name after "get" in
			// lower case, so getUserName gives "username".
			Method[] method = obj.getClass().getMethods();

			for (Method j : method) {
				String mName = j.getName();
				if (mName.startsWith("get") && !mName.startsWith("getClass")) {
					String value = mName.substring(3, mName.length());
					LogUtlis.e("get", mName);
					// Getters are invoked with no arguments. Any exception ends the loop, and the
					// values collected so far are returned.
					Object o = j.invoke(obj, null);
					LogUtlis.e("get", o);
					setObjectToContentValues(value.toLowerCase(), o, contentValues);
				}
			}

			return contentValues;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return contentValues;
	}
	
	public static String toString(Object obj) {
		StringBuffer result = new StringBuffer();
		try {
			Class classz = obj.getClass();
			String clName = classz.getSimpleName();
			// The output looks like "User==>Name : bob>>" followed by a newline for each getter.
			// Exceptions are printed, and the text built so far is returned.
			String titleName = clName + "==>";
			Method[] method = classz.getMethods();
			result.append(titleName);
			for (Method j : method) {
				String mName = j.getName();
				if (mName.startsWith("get") && !mName.startsWith("getClass")) {
					String value = mName.substring(3, mName.length());
					Object o = j.invoke(obj, null);
					value = mName.replace("get", "");
					result.append(value + " : " + o + ">>"+ "\n");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.toString();
	}

}
