package com.taobao.wwseller.login.utils;

/**
 * 聊天记录分页: pageSize rows a page, page counted from 1. A page outside 1..total pages is
 * clamped into it; with no rows there are 0 pages and the page is 1.
 */
public class PageBean {

	public int startIndex;// 本页第一条的下标
	public int endIndex;// 本页最后一条之后的下标
	private int currentPage;
	private int totalPages;

	public PageBean(int pageSize, int page, int total) {
		totalPages = (total + pageSize - 1) / pageSize;
		currentPage = Math.max(1, Math.min(page, totalPages));
		startIndex = (currentPage - 1) * pageSize;
		endIndex = Math.min(startIndex + pageSize, total);
	}

	public final int getTotalPages() {
		return totalPages;
	}

	public final int getCurrentPage() {
		return currentPage;
	}

	public final boolean hasPrevPage() {
		return currentPage > 1;
	}

	public final boolean hasNextPage() {
		return currentPage < totalPages;
	}
}
