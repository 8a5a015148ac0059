/*
 * Click listener that looks up the ProfileInfo at the clicked position and posts it to the handler
 * as a message with what 0.
 */
package com.taobao.wwseller.common.ui.gridview;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.taobao.wwseller.login.model.ProfileInfo;

import java.util.List;

public class MessageGridOnItemClickEvent implements AdapterView.OnItemClickListener{
	
	private List items;
	private Handler handler;
	
	public MessageGridOnItemClickEvent(List items, Handler handler){
		this.items = items;
		this.handler = handler;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// Positions index this list directly, so it must match the grid's data; a shorter list
		// throws IndexOutOfBoundsException.
		ProfileInfo profile = (ProfileInfo)this.items.get(position);
		Message msg = handler.obtainMessage();
		msg.what = 0;
		msg.obj = profile;
		handler.sendMessage(msg);
	}
}
