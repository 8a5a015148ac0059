/*
 * Runs the action the user picks from a contact menu in FriendTalkingActivity. The clicked index
 * selects an ActionItem from items, and its type decides what happens to its content: copy to the
 * clipboard, open a web page, call, message, or open BBinfoActivity. Unmatched types do nothing.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;

import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.talking.activity.picture.ActionItem;

import java.util.List;

final class ContactMenuClickListener implements DialogInterface.OnClickListener {
	private final List items;

	ContactMenuClickListener(FriendTalkingActivity host, List items) {
		this.host = host;
		this.items = items;
	}

	public final void onClick(DialogInterface dialog, int item) {
		// item is the dialog row index, so items must be in the same order as the rows shown.
		ActionItem action = (ActionItem) items.get(item);
		ClipboardManager clipboard; 
		switch(action.getType()){
		case 0:
			clipboard = (ClipboardManager)host.getSystemService(Context.CLIPBOARD_SERVICE);  
			clipboard.getText();   
			clipboard.setText(action.getContent()); 	
			break;
		case 1:
			clipboard = (ClipboardManager)host.getSystemService(Context.CLIPBOARD_SERVICE);  
			clipboard.getText();   
			clipboard.setText(action.getContent()); 	
			break;
		case 2:
			IntentUtils.intentToWeb(host, action.getContent(),-1);
			break;
		case 3:
			IntentUtils.call(host, action.getContent());
			break;
		case 4:
			IntentUtils.msg(host, action.getContent(), "");
			break;
		case 5:
			// Passes the item's content as bbid and the chat's contactId, the two extras
			// BBinfoActivity is started with here.
			Intent intent = new Intent(host, BBinfoActivity.class); // 跳转页面的代码
			Bundle bundle = new Bundle();
			bundle.putString("bbid", action.getContent());
			bundle.putString("contactId", host.contactId);
			intent.putExtras(bundle);
			host.startActivity(intent);
			break;
		}
		
	}

	final FriendTalkingActivity host;
}
