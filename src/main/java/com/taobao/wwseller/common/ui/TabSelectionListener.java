package com.taobao.wwseller.common.ui;

/**
 * Implemented by TabHostSelectionListener; TabClickListener calls it with fromUser true.
 */
interface TabSelectionListener {
	
	/**
	 * Notify listener about selected tab.
	 *
	 * @param position
	 * Tab position.
	 * @param fromUser
	 * Whether user has selected the tab (clicked the tab).
	 */
	 void onTabSelected(int position, boolean fromUser); 
}
