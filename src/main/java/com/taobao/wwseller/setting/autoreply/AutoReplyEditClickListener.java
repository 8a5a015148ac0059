/*
 * Opens AutoReplyEditActivity for one row of the edit list, passing the row's position and the
 * list's current size as intent extras.
 */
package com.taobao.wwseller.setting.autoreply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taobao.wwseller.setting.activity.AutoReplyEditActivity;

final class AutoReplyEditClickListener implements View.OnClickListener {

   final AutoReplyEditAdapter adapter;
    
    private final int position;

    AutoReplyEditClickListener(AutoReplyEditAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    
    public void onClick(View arg0) {

        Intent i = new Intent(adapter.context, AutoReplyEditActivity.class);
        i.putExtra("position", position);
        i.putExtra("size", adapter.replies.size());
        // If the activity is already in the task, the activities above it are cleared and it
        // receives this intent. Starting it requires the adapter's context to be an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) adapter.context).startActivity(i);
    }
}
