/*
 * Builds and shows a simple titled notice dialog about a friend, whose message is the given HTML
 * text reduced to plain text.
 */
package com.taobao.wwseller.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;

import com.taobao.wwseller.R;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.Region;

@SuppressWarnings("unused")
public final class GoodFriendNoticeDialog {
	Friend friend;
	public Context context;
	public String  text;
	
	public GoodFriendNoticeDialog(Friend friend, String text, Context context) {
		super();
		this.context = context;
		this.friend = friend;
		this.text = text;
	}
    
    public final Dialog buildDialog() {
    	Dialog dialog = null;
        // Shows the dialog only for a friend who is not blacklisted and whose groupId is not a
        // valid Region code; otherwise it returns null and shows nothing.
        if (!friend.blacklisted && !Region.isValidCode(friend.groupId)) {
        	Dialog dlg;
        	AlertDialogBuilder builder = new AlertDialogBuilder(context);
        	builder.setTitle(context.getText(R.string.DABeAddedTitle));
     	   	builder.setIconId(R.drawable.ww_online);

        	LayoutInflater inflater = LayoutInflater.from(context);
			
            // Html.fromHtml drops the tags and decodes entities, so only plain text reaches the
            // dialog.
            builder.setMessage(Html.fromHtml(this.text).toString());
            dlg = builder.create();
            dlg.show();
	    		
			return dlg;
			
        }
        return dialog;
    }
}
