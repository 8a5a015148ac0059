package com.taobao.wwseller.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells when the soft keyboard opens or closes: the window resizes it, so
 * a shrinking height means the keyboard came up and a growing one that it went away.
 */
public class MyRelativeLayout extends RelativeLayout {

	public interface InputShowListenter {
		void onInputVisibility(boolean show);
	}

	private InputShowListenter listener;

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInputShowListener(InputShowListenter listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null && oldh != 0 && h != oldh) {
			listener.onInputVisibility(h < oldh);
		}
	}
}
