/*
 * Plain holder of a span value, starting at 1.
 */
package com.taobao.wwseller.common.ui.gridview;

public class GridItem {
	private int span = 1;
	
}
