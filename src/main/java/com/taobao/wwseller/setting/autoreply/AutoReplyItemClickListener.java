/*
 * Toggles a row's radio button when the row is clicked. Checking it triggers
 * AutoReplyCheckListener, which saves the choice. Unchecking only clears the adapter's selectable
 * flag.
 */
package com.taobao.wwseller.setting.autoreply;

import android.view.View;

final class AutoReplyItemClickListener implements android.view.View.OnClickListener{
    
    private final AutoReplyHolder holder;
    final AutoReplyAdapter adapter;
    
    AutoReplyItemClickListener(AutoReplyAdapter adapter,AutoReplyHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {

        if(holder.radioButton.isChecked()){
            holder.radioButton.setChecked(false);
            
        }else{
            
            holder.radioButton.setChecked(true);
        }
        
    
        
    }
}
