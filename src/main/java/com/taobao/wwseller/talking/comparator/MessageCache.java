package com.taobao.wwseller.talking.comparator;

import com.taobao.wwseller.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 消息缓存类
 */
public final class MessageCache {

	public static List gifList = new ArrayList();

	public static List stillList = new ArrayList();

	/*
	 * The animated emoticons: gifList holds the GIF of each (played by GifView), stillList
	 * its still image for the panel, at the same index.
	 */
	static {
		int[] gifs = { R.raw.dongtai_0, R.raw.dongtai_1, R.raw.dongtai_2, R.raw.dongtai_3, R.raw.dongtai_4, R.raw.dongtai_5,
				R.raw.dongtai_6, R.raw.dongtai_7, R.raw.dongtai_8, R.raw.dongtai_9, R.raw.dongtai_10, R.raw.dongtai_11 };
		int[] stills = { R.drawable.dongtai_0, R.drawable.dongtai_1, R.drawable.dongtai_2, R.drawable.dongtai_3,
				R.drawable.dongtai_4, R.drawable.dongtai_5, R.drawable.dongtai_6, R.drawable.dongtai_7,
				R.drawable.dongtai_8, R.drawable.dongtai_9, R.drawable.dongtai_10, R.drawable.dongtai_11 };
		for (int i = 0; i < gifs.length; i++) {
			gifList.add(Integer.valueOf(gifs[i]));
			stillList.add(Integer.valueOf(stills[i]));
		}
	}

	/**
	 * All state is static. The lists exist from class load and are shared by every caller, so
	 * instances carry nothing.
	 */
	public MessageCache() {

	}

}
