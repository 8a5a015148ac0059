package com.taobao.wwseller.login.utils;

public class DdPageBean {

	public int pageCount = 1;// 总页数
	private int currentPage = 1;// 当前页

	private boolean nextEnabled = false;// 是否有下页
	private boolean prevEnabled = false;// 是否有上页

	/**
	 * Example: (3, 5) enables both next and prev; (1, 5) enables only next; (5, 5) enables only
	 * prev.
	 */
	public DdPageBean(int currentPage, int pageCount) {
		this.currentPage = currentPage;
		this.pageCount = pageCount;
		if (currentPage > pageCount ||currentPage == pageCount) {
			nextEnabled = false;
		} else {
			nextEnabled = true;
			// 当前页未到总页数时，以当前页判断是否有上页
			pageCount = currentPage;
		}

		// Here pageCount is the parameter, which the else branch replaced with currentPage. The
		// field still holds the real total, stored above.
		if (pageCount <= 1) {
			prevEnabled = false;
		} else {
			prevEnabled = true;
		}
	}

	/**
	 * Clamps pageno into 1..pageCount. With 5 pages, 9 gives 5 and 0 gives 1.
	 */
	public final int setPage(int pageno) {
		if (this.pageCount == 1) {
			currentPage = 1;
			nextEnabled = false;
			prevEnabled = false;
		} else {
			if (pageno >= this.pageCount) {
				currentPage = pageCount;
				nextEnabled = false;
				prevEnabled = true;
			} else if (pageno <= 1) {
				currentPage = 1;
				nextEnabled = true;
				prevEnabled = false;
			} else {
				currentPage = pageno;
				nextEnabled = true;
				prevEnabled = true;
			}
		}

		return currentPage;
	}

	public final boolean hasNextPage() {
		return nextEnabled;
	}

	public final boolean hasPrevPage() {
		return prevEnabled;
	}

	/**
	 * Stops at the last page: calling it there leaves currentPage equal to pageCount.
	 */
	public final int nextPage() {
		currentPage++;
		if (this.currentPage >= pageCount) {
			currentPage = pageCount;
			nextEnabled = false;
			prevEnabled = true;
		} else {
			nextEnabled = true;
			if (this.currentPage <= 1) {
				prevEnabled = false;
			} else {
				prevEnabled = true;
			}
		}
		return currentPage;
	}

	public final int prevPage() {
		currentPage--;
		if (this.currentPage <= 1) {
			currentPage = 1;
			prevEnabled = false;
			nextEnabled = this.pageCount > 1;
		} else {
			prevEnabled = true;
			if (this.currentPage >= pageCount) {
				nextEnabled = false;
			} else {
				nextEnabled = true;
			}
		}
		return currentPage;
	}
}
