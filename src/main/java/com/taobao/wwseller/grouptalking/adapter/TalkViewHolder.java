/*
 * Holds the views of a bubble row (view types 0 and 1). getView finds them once when it inflates
 * the row and stores the holder as the row's tag, so recycled rows skip findViewById.
 */
package com.taobao.wwseller.grouptalking.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.common.org.gif.GifView;
import com.taobao.wwseller.common.ui.AsyncImageView;

final class TalkViewHolder {
	AsyncImageView avatar;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	ProgressBar progressBar;
	RelativeLayout contentLayout;
	RelativeLayout contentItemLayout;
	GifView gifView;
	ImageView pngView;
	
	final GroupTalkAdapter adapter;
	
	TalkViewHolder(GroupTalkAdapter adapter){
		this.adapter=adapter;
	}
}
