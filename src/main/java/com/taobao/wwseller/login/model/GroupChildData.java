/*
 * Holds a group list and a child list that start empty rather than null; the setters store
 * whatever list is passed, so caller and holder share it.
 */
package com.taobao.wwseller.login.model;

import java.util.ArrayList;
import java.util.List;

public final class GroupChildData {
	private List groupList;
	private List childList;

	public GroupChildData() {
		groupList = new ArrayList();
		childList = new ArrayList();
	}

	public final List getGroupList() {
		return groupList;
	}

	public final void setGroupList(List groupList) {
		this.groupList = groupList;
	}

	public final List getChildList() {
		return childList;
	}

	public final void setChildList(List childList) {
		this.childList = childList;
	}

}
