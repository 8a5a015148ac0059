/*
 * Supplies the emoji grid from the shared static MessageCache.stillList, one 50 by 50 pixel image
 * per entry.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taobao.wwseller.talking.comparator.MessageCache;

public final class EmojiAdapter extends BaseAdapter {
	 
	private Context context;

	public EmojiAdapter(FriendTalkingActivity host,Context context) {
		this.host = host;
		this.context = context;
	}



	public final int getCount() {
		// The size is read on every call, so the grid follows the current size of the shared list.
		return MessageCache.stillList.size();
	}

	public final  Object getItem(int position) {
		// getItem and getItemId return no data, so click handling can only use the position.
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on each call, and convertView is not reused.
		ImageView imageView=new ImageView(context);
		// Each stillList entry must be an Integer drawable resource id, or this cast throws.
		imageView.setImageResource((Integer) MessageCache.stillList.get(position));
		imageView.setLayoutParams(new AbsListView.LayoutParams(50, 50) ); 
		return imageView;
	}
  
	final FriendTalkingActivity host;
}
