/*
 * Callback that takes an integer flag and the GroupBean it concerns.
 */
package com.taobao.wwseller.grouptalking.listener;

import net.lorsatec.taobao.wangwang.out.model.GroupBean;

/**
 * 群组项操作回调.
 */
public interface OnItemActionListener {
	void onItemAction(int flag, final GroupBean item);
}
