package com.taobao.wwseller.login.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Paging of the chat history: 10 rows a page. */
public class PageBeanTest {

	@Test
	public void pagesOf25Rows() {
		assertEquals(3, new PageBean(10, 1, 25).getTotalPages());
		PageBean last = new PageBean(10, 3, 25);
		assertEquals(20, last.startIndex);
		assertEquals(25, last.endIndex);
		assertTrue(last.hasPrevPage());
		assertFalse(last.hasNextPage());
		PageBean middle = new PageBean(10, 2, 25);
		assertTrue(middle.hasPrevPage() && middle.hasNextPage());
	}

	@Test
	public void aPageOutsideTheRowsIsClamped() {
		assertEquals(3, new PageBean(10, 9, 25).getCurrentPage());
		PageBean first = new PageBean(10, 0, 25);
		assertEquals(1, first.getCurrentPage());
		assertEquals(0, first.startIndex);
		PageBean none = new PageBean(10, 0, 0);
		assertEquals(0, none.getTotalPages());
		assertEquals(1, none.getCurrentPage());
		assertEquals(0, none.startIndex);
		assertFalse(none.hasPrevPage() || none.hasNextPage());
	}
}
