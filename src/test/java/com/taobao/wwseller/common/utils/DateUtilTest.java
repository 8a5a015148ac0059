package com.taobao.wwseller.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.TimeZone;

import net.lorsatec.taobao.wangwang.codec.DateUtil2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateUtilTest {

	private TimeZone saved;

	@Before
	public void chinaTime() {
		saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
	}

	@After
	public void restore() {
		TimeZone.setDefault(saved);
	}

	@Test
	public void messageTimeAndLogTimeFormats() {
		long time = 1336023907250L; // 2012-05-03 13:45:07.250 at GMT+8
		assertEquals("2012-05-03 13:45:07", DateUtil.getFullSqlDateString(new Date(time)));
		assertEquals("2012-05-03/13:45:07.250", DateUtil.getFullDateTime(time));
		assertEquals("", DateUtil.getFullSqlDateString(null));
	}

	@Test
	public void timeAgoNamesTheLargestWholeUnit() {
		assertEquals("30\u79d2\u524d", DateUtil2.timeAgo(new Date(0), new Date(30000)));
		assertEquals("1\u5206\u949f\u524d", DateUtil2.timeAgo(new Date(0), new Date(90000)));
		assertEquals("2\u5929\u524d", DateUtil2.timeAgo(new Date(0), new Date(50 * 3600000L)));
	}
}
