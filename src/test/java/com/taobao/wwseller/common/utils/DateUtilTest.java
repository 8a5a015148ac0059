package com.taobao.wwseller.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.TimeZone;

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
}
