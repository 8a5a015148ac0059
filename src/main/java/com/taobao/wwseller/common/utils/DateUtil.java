package com.taobao.wwseller.common.utils;

import java.util.Date;

import net.lorsatec.taobao.wangwang.codec.DateUtil2;

/**
 * Date texts of the chat and the logs, made by DateUtil2.
 */
public class DateUtil {

	/** "2012-05-01 13:45:07", the time shown with a message. */
	public static String getFullSqlDateString(Date date) {
		return DateUtil2.formatDate(date);
	}

	public static String dateToString(Date date) {
		return DateUtil2.formatDate(date);
	}

	/** "2012-05-01/13:45:07.250", with milliseconds. */
	public static String getFullDateTime(long time) {
		return DateUtil2.formatDateWithPattern(new Date(time), DateUtil2.dateTimeMillisPattern);
	}
}
