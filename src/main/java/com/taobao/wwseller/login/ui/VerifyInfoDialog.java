/*
 * Builds and shows a dialog where the user types verification text for a friend. The friend's
 * alias is the subtitle, and a counter label tracks the input length. The send button hands the
 * text to VerifyInfoSendListener, while both the cancel button and cancelling the dialog go to
 * cancelListener.
 */
package com.taobao.wwseller.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.goodfriend.model.Friend;

@SuppressWarnings("unused")
public final class VerifyInfoDialog {
    Friend friend;
    public Context context;
	/**
	 * The cancel button takes this value when show runs, so it must be set beforehand;
	 * VerifyInfoCancelListener instead reads it at cancel time.
	 */
	DialogInterface.OnClickListener cancelListener;
    public VerifyInfoDialog(Friend friend, Context context) {
        super();
        this.context = context;
        this.friend = friend;
    }
    
    public final Dialog show() {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(context.getText(R.string.DAIInputVerifyInfo));
        builder.setIconId(R.drawable.ww_online);

        LayoutInflater inflater = LayoutInflater.from(context);
        // build input text
        View view = inflater.inflate(R.layout.ali_input_dialog_context, null);
        TextView info = (TextView) view.findViewById(R.id.ali_input_dialog_context_info);
        TextView subtitle = (TextView) view.findViewById(R.id.ali_input_dialog_context_sub_title);
        // Matches what VerifyInfoCounterWatcher writes for empty input.
        info.setText("(0/15)");
        subtitle.setText(friend.getAliasName());
        EditText editText = (EditText) view.findViewById(R.id.ali_input_dialog_context_text);
        editText.setHint(context.getText(R.string.DAIInputVerifyInfoHint));
        editText.addTextChangedListener(new VerifyInfoCounterWatcher(this,info));

        builder.setPaddedView(view);
        builder.setPositiveButton(R.string.Reject_Reason_Send_Button_Text, new VerifyInfoSendListener(this,editText));
        builder.setNegativeButton(R.string.CCancle, this.cancelListener);
        builder.setOnCancelListener(new VerifyInfoCancelListener(this));
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
