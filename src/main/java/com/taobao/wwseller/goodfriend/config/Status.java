/*
 * Describes one presence status and keeps, in static state, the full set loaded from the status
 * XML resource. loadStatuses must run first. It reads each status element's attributes into a new
 * Status. It then builds the primary and secondary arrays, a group for each list index, an index
 * for each order value, and the four named statuses found by findById. Instances sort by their
 * order attribute through compareTo, while compareGroup ranks group 1 ahead of every other group.
 */
package com.taobao.wwseller.goodfriend.config;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.taobao.wwseller.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 状态
 */
public final class Status implements Comparable {
	public int id;
	public String label;	// 标签
	public int iconRes;		// 图标
	public int smallIconRes;// 小图标
	public boolean primary;
	public boolean secondary;
	public boolean visibleFlag;
	public int group;
	public int order;
	public static Status defaultStatus;
	public static Status onlineStatus;
	public static Status awayStatus;
	public static Status invisibleStatus;

	public static int primaryCount = 0;
	/**
	 * statusTypes[i] holds the group of the i-th status in allStatuses, and orderIndex[order]
	 * holds the list index of the status with that order.
	 */
	public static int[] statusTypes;
	public static int totalCount = 0;
	public static int[] orderIndex;
	public static int secondaryCount = 0;
	public static Status primaryStatuses[];
	public static Status secondaryStatuses[];
	public static ArrayList allStatuses;
	String fontColor;

	private Status(String label, int id, int drawableId, int smallDrawableId,
                   boolean primary, boolean secondary, boolean visibleFlag, int group,
                   int order, String fontColor) {
		this.id = id;
		this.label = label;
		iconRes = drawableId;
		smallIconRes = smallDrawableId;
		this.primary = primary;
		this.secondary = secondary;
		this.visibleFlag = visibleFlag;
		this.group = group;
		this.order = order;
		this.fontColor = fontColor;
	}

	/**
	 * Groups 1 and 5 give -1, groups 5 and 1 give 1, and groups 3 and 5 give 0.
	 */
	public static int compareGroup(Status status, Status status1) {
		int i = 0;
		if (status.group == 1 && status1.group != 1)
			i = -1;
		else if (status.group != 1 && status1.group == 1)
			i = 1;
		return i;
	}

	/**
	 * Scans the list for the id and falls back to the first loaded status, so at least one status
	 * must have been loaded.
	 */
	public static Status findById(int id) {
		Status status;
		for (Iterator i = allStatuses.iterator(); i.hasNext();) {
			status = (Status) i.next();
			if (status.id == id)
				return status;
		}

		return (Status) allStatuses.get(0);
	}

	public static void loadStatuses(Resources res) {
		primaryCount = 0;
		secondaryCount = 0;
		allStatuses = new ArrayList();
		String label = null;
		String enableStr = null;
		String iconidStr = null;
		int iconResId = 0;
		int smallIconResId = 0;
		int id = 0;
		int order = 0;
		int group = 0;
		boolean primary;
		boolean secondary;
		boolean visibleFlag;
		XmlResourceParser xmlreader = res.getXml(R.xml.status);
		String color = null;
		try {
			xmlreader.next();
			xmlreader.nextTag();
			// Loops while the current event is a start tag (2, XmlPullParser.START_TAG); reaching
			// the root's end tag stops the loop.
			for (int i = xmlreader.nextTag(); i == 2;) {
				if ("status".equals(xmlreader.getName())) {
					// 每个状态的属性从默认值开始
					label = null;
					enableStr = null;
					iconResId = 0;
					smallIconResId = 0;
					id = 0;
					order = 0;
					group = 0;
					color = null;
					int count = xmlreader.getAttributeCount();
					String key = null;
					for (int j = 0; j < count; j++) {
						key = xmlreader.getAttributeName(j);
						if ("id".equals(key)) {
							id = xmlreader.getAttributeIntValue(j, 0);
						}
						if ("order".equals(key)) {
							order = xmlreader.getAttributeIntValue(j, 0);
						}
						if ("pid".equals(key))
							group = xmlreader.getAttributeIntValue(j, 0);
						else if ("iconid".equals(key)) {
							iconidStr = xmlreader.getAttributeValue(j);
							// getIdentifier returns 0 when no drawable has the given name. An
							// iconid of "x" also looks up "x_small" for the small icon.
							iconResId = res.getIdentifier(iconidStr,
									"drawable", "com.taobao.wwseller");
							smallIconResId = res.getIdentifier(iconidStr
									+ "_small", "drawable",
									"com.taobao.wwseller");
						} else if ("enable".equals(key)) {
							enableStr = xmlreader.getAttributeValue(j);
						} else if ("info".equals(key)) {
							label = xmlreader.getAttributeValue(j);
						} else if ("fontcolor".equals(key)) {
							color = xmlreader.getAttributeValue(j);
						}
					}

					// enable must be exactly three characters, one flag each for primary,
					// secondary and visible. For example, "110" gives primary and secondary but
					// not visible. A status without such a value is not added.
					if (enableStr != null && enableStr.length() == 3) {
						primary = enableStr.charAt(0) == '1';
						secondary = enableStr.charAt(1) == '1';
						visibleFlag = enableStr.charAt(2) == '1';
						if (primary)
							primaryCount++;
						if (secondary)
							secondaryCount++;
						allStatuses.add(new Status(label, id, iconResId,
								smallIconResId, primary, secondary,
								visibleFlag, group, order, color));
					}
					// The first nextTag reaches this element's end tag, and the second reaches the
					// next sibling or the root's end tag.
					xmlreader.nextTag();
					i = xmlreader.nextTag();
				}
			}
		} catch (XmlPullParserException e) {
		} catch (IOException e) {

		} finally {
			xmlreader.close();
		}

		// Parse and read errors above are ignored, and the tables are built from whatever statuses
		// were read before the error.
		totalCount = allStatuses.size();
		primaryStatuses = new Status[primaryCount];
		secondaryStatuses = new Status[secondaryCount];
		statusTypes = new int[totalCount];
		orderIndex = new int[totalCount];
		int j = 0;
		int k = 0;
		for (int l = 0; l < totalCount; l++) {
			Status status = (Status) allStatuses.get(l);
			statusTypes[l] = status.group;
			// Each order value must be below totalCount; a repeated order keeps only the last
			// index.
			orderIndex[status.order] = l;
			if (status != null) {
				if (status.primary)
					primaryStatuses[j++] = status;
				if (status.secondary)
					secondaryStatuses[k++] = status;
			}
		}

		// Ids 0, 1, 30 and 7 fill the named statuses; a missing id gets the first loaded status
		// instead.
		defaultStatus = findById(0);
		onlineStatus = findById(1);
		awayStatus = findById(30);
		invisibleStatus = findById(7);
	}

	public final int compareOrder(Status status) {
		return order - status.order;
	}

	@Override
	public final int compareTo(Object obj) {
		return compareOrder((Status) obj);
	}

	@Override
	public final String toString() {
		return label;
	}
}
