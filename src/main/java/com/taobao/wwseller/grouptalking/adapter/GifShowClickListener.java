/*
 * Click handler for an emoticon's still image. It shows the paired GifView, hides the image and
 * loads the animation from gifList at the index stored in the clicked image's tag. Unlike the
 * other two handlers, it does not call reset first.
 */
package com.taobao.wwseller.grouptalking.adapter;

import android.view.View;
import android.widget.ImageView;

import com.taobao.wwseller.common.org.gif.GifView;
import com.taobao.wwseller.talking.comparator.MessageCache;

final class GifShowClickListener implements View.OnClickListener{
	private final GifView gifView;
	private final ImageView image;
	
	final GroupTalkAdapter adapter;

	GifShowClickListener(GroupTalkAdapter adapter, GifView gifview, ImageView image){
		this.adapter=adapter;
		this.gifView = gifview;
		this.image = image;
	}
	@Override
	public void onClick(View v) {
		gifView.setVisibility(View.VISIBLE);
		image.setVisibility(View.GONE);
		
		gifView.setGifResource((Integer) MessageCache.gifList.get((Integer) v.getTag()));
	}
}
