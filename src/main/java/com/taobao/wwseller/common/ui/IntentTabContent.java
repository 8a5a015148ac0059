/*
 * Tab content backed by an activity. getContentView starts or resumes the activity under the tab's
 * tag through the host's LocalActivityManager and returns its window's decor view, and hide makes
 * that view GONE. The last returned view is kept, so a later call can detach it from the host's
 * tabContent when the activity's window changes.
 */
package com.taobao.wwseller.common.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

final class IntentTabContent implements TabContent {
	final TabHost2 tabHost;
	
	private final String tag;
	private final Intent intent;
	private View contentView;
	
	private IntentTabContent(TabHost2 tabhost, String s, Intent intent1)
	{
		tabHost = tabhost;
		
		tag = s;
		intent = intent1;
	}
	
	public final View getContentView()
	{
		Window window;
		View view;
		// The host's setup with a LocalActivityManager must run before any tab with this content
		// is shown.
		if(tabHost.localActivityManager == null)
			throw new IllegalStateException("Did you forget to call 'public void setup(LocalActivityManager activityGroup)'?");
		
		window = tabHost.localActivityManager.startActivity(tag, intent);
		if(window != null)
			view = window.getDecorView();
		else
			view = null;
		
		// Only a previous view that differs from the new one and still has a parent is removed; a
		// null previous view is skipped.
		if(contentView != view && contentView != null && contentView.getParent() != null)
			tabHost.tabContent.removeView(contentView);
		
		contentView = view;
		if(contentView != null)
		{
			contentView.setVisibility(View.VISIBLE);
			// The decor view is cast to ViewGroup below, and its children get focus before it
			// does, so keys reach the activity's widgets.
			contentView.setFocusableInTouchMode(true);
			((ViewGroup) contentView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
		
		return contentView;
	}
	
	public final void hide()
	{
		if(contentView != null)
			contentView.setVisibility(View.GONE);
	}

	IntentTabContent(TabHost2 tabhost, String s, Intent intent1, byte byte0)
	{
		this(tabhost, s, intent1);
	}
}
