/*
 * Key listener for the tab host that leaves directional and select keys unconsumed and hands every
 * other key to the host's tabContent.
 */
package com.taobao.wwseller.common.ui;

import android.view.KeyEvent;
import android.view.View;

final class TabHostKeyListener implements View.OnKeyListener{
	final TabHost2 tabHost;
	
	TabHostKeyListener(TabHost2 tabhost)
	{
		tabHost = tabhost;
	}
	
	public final boolean onKey(View view, int i, KeyEvent keyevent)
	{
		boolean flag;
		switch(i)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			// Returning false leaves these keys unconsumed, so normal view handling still receives
			// them.
			flag = false;
			break;
		default:
			// Forward all other keys to the tab content
			tabHost.tabContent.requestFocus(2);
			// The result is whether the content consumed the key after it was asked to take focus.
			flag = tabHost.tabContent.dispatchKeyEvent(keyevent);
			break;
		}
		return flag;
	}
}
