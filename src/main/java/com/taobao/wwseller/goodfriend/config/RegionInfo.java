package com.taobao.wwseller.goodfriend.config;

/**
 * One entry of the region tables (R.xml.region1..region5): its code, its name and the code of the
 * region it lies in.
 */
public final class RegionInfo {
	public String id;
	public String name;
	public String parentId;

	public RegionInfo(String id, String name, String parentId) {
		this.id = id;
		this.name = name;
		this.parentId = parentId;
	}
}
