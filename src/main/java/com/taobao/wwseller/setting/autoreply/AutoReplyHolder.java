/*
 * Holds the radio button of one row in the auto-reply selection list.
 */
package com.taobao.wwseller.setting.autoreply;

import android.widget.RadioButton;

final class AutoReplyHolder {
    
    final AutoReplyAdapter adapter;
    
    public RadioButton radioButton;

    AutoReplyHolder( AutoReplyAdapter adapter){
        this.adapter = adapter;
    }
    
}
