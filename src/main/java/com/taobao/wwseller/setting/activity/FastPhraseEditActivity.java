/*
 * Edits or deletes one quick phrase. onCreate takes the entry at the "position" extra from
 * ContactList.contacts, a shared list the caller must have filled with FastReplyModel entries. It
 * shows the entry's body and keeps the entry in fastReply for the save and delete listeners, which
 * receive this activity. Deletion goes through showDeleteDialog, whose confirm and cancel
 * listeners also receive the activity and reach its dialog field.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.talking.contact.ContactList;

import net.lorsatec.taobao.db.model.FastReplyModel;

/**
 * @describe 编辑快捷短语
 */
public class FastPhraseEditActivity extends ALiCommonActivityEx {
    FastReplyModel fastReply;
    BaseAlertDialog dialog = null;
    /**
     * Holds the caller's "fromActivity" extra; it starts as an empty string but becomes null in
     * onCreate if the intent has no such extra.
     */
    String sourceActivity = "";

    /**
     * 弹出删除确认对话框
     */
    static void showDeleteDialog(FastPhraseEditActivity activity) {
        // Any failure while building or showing the dialog is logged and swallowed.
        try {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessage("\u60a8\u786e\u5b9a\u5220\u9664\u5417\uff1f").setCancelable(true)
                    .setPositiveButton("\u786e\u5b9a", new FastPhraseDeleteConfirmListener(activity))
                    .setNegativeButton("\u53d6\u6d88", new FastPhraseDeleteCancelListener(activity));
            activity.dialog = builder.create();
            activity.dialog.show();
        } catch (Exception e) {
            LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taofastphraseedit);
        // A missing extra gives 0, the first entry.
        final int position = getIntent().getIntExtra("position", 0);
        sourceActivity = getIntent().getStringExtra("fromActivity");
        LogUtlis.i("info", "FastPhraseEditActivity_fromActivity===============>" + sourceActivity);

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(new FastPhraseEditFinishListener(this));

        final EditText editText = (EditText) findViewById(R.id.fastPhraseEdit);
        // Caps the field's height at ten lines; longer text scrolls inside it.
        editText.setMaxLines(10);
        //获取快接短语的内容
        if (ContactList.contacts.size() >= position - 1) {
            editText.setText(((FastReplyModel) ContactList.contacts.get(position)).getBody());
        }

        // This is the same entry whose body was shown, so save and delete act on the phrase the
        // user sees.
        fastReply = (FastReplyModel) ContactList.contacts.get(position);

        //保存
        findViewById(R.id.save).setOnClickListener(new FastPhraseEditSaveListener(this, editText));

        // 删除
        findViewById(R.id.delete).setOnClickListener(new FastPhraseEditActionListener(this));

    }


}
