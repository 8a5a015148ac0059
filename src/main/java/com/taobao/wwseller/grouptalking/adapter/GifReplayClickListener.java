/*
 * Click handler that is set on a GifView while its still frame is showing. Clicking the GifView
 * hides the still ImageView, shows the GifView, resets it and loads the animation from gifList at
 * the index in its tag.
 */
package com.taobao.wwseller.grouptalking.adapter;

import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.common.org.gif.GifView;
import com.taobao.wwseller.talking.comparator.MessageCache;

final class GifReplayClickListener implements View.OnClickListener{
	private final ImageView image;
	final GroupTalkAdapter adapter;
	
	GifReplayClickListener(GroupTalkAdapter adapter, ImageView image){
		this.adapter=adapter;
		this.image = image;
	}
	@Override
	public void onClick(View v) {
		image.setVisibility(View.GONE);
		v.setVisibility(View.VISIBLE);
		
		((GifView) v).reset();
		((GifView) v).setGifResource((Integer) MessageCache.gifList.get((Integer) v.getTag()));
	}
}
