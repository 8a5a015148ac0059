/*
 * Preference row used as a title bar. Each time its view is bound, it shows the FSetting string as
 * the title and attaches the stored click listener to the left button.
 */
package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taobao.wwseller.R;

public class ATitlePreference extends Preference {

	private View.OnClickListener onClickListener;
	
	public ATitlePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.title2);
	}

	/**
	 * Takes effect at the next bind, so a view that is already bound keeps its old listener.
	 */
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// Both ids are looked up without null checks, so the title2 layout has to contain them.
		if (view instanceof ViewGroup) {
			Button backButtonView = (Button) ((ViewGroup) view).findViewById(R.id.list_title_left_button);
			backButtonView.setOnClickListener(onClickListener);
			TextView title = (TextView) ((ViewGroup) view).findViewById(R.id.list_title_text);
			title.setText(R.string.FSetting);
		}
	}
}
