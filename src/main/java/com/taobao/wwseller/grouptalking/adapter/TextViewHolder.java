/*
 * Holds a stripe row's name, time and content views, kept as the row's tag.
 */
package com.taobao.wwseller.grouptalking.adapter;

import android.widget.TextView;

final class TextViewHolder {
	TextView nameView;
	TextView timeView;
	TextView contentView;
	
	final GroupTalkAdapter adapter;
	
	TextViewHolder(GroupTalkAdapter adapter){
		this.adapter=adapter;
	}
}
