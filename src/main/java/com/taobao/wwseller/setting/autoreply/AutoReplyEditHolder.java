/*
 * Holds the reply text view of a row in the edit list, so recycled rows skip findViewById.
 */
package com.taobao.wwseller.setting.autoreply;

import android.widget.TextView;

final class AutoReplyEditHolder {

    final AutoReplyEditAdapter adapter;
    
    public TextView contentView;
    
    
    AutoReplyEditHolder(AutoReplyEditAdapter adapter){
        this.adapter = adapter;  
    }
    
}
