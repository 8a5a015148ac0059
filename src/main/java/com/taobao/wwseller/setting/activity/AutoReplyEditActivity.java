/*
 * Edits or deletes one auto-reply item. onCreate takes the item from SettingCache.items at the
 * "position" extra and the list length from the "size" extra, fills the text box with its body,
 * and wires save and delete. Deletion goes through showDeleteDialog. Its confirm and cancel
 * listeners receive this activity and so can reach autoReplyModel, listSize and the dialog field.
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
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.setting.cache.SettingCache;

import net.lorsatec.taobao.db.model.AutoReplyModel;

public class AutoReplyEditActivity extends ALiCommonActivityEx {
    AutoReplyModel autoReplyModel;
    /**
     * List length from the "size" extra; it is 0 when the extra is absent.
     */
    int listSize = 0;
    /**
     * Kept on the activity so the dialog listeners, which receive the activity, can reach it.
     */
    BaseAlertDialog dialog = null;

    /**
     * 弹出删除确认对话框
     */
    static void showDeleteDialog(AutoReplyEditActivity activity) {
        // Any failure while building or showing the dialog is logged and swallowed, so the tap has
        // no visible effect.
        try {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setMessage("\u60a8\u786e\u5b9a\u5220\u9664\u5417\uff1f").setCancelable(true)
                    .setPositiveButton("\u786e\u5b9a", new DeleteAutoReplyListener(activity))
                    .setNegativeButton("\u53d6\u6d88", new DismissAutoReplyDialogListener(activity));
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
        setContentView(R.layout.taoautoedit);
        StatisticsUtils.recordModelCount(32);

        findViewById(R.id.returnButton).setOnClickListener(
                new AutoReplyEditCloseListener(this));
        // A missing extra gives 0, the first item; the value must be a valid index into
        // SettingCache.items.
        final int position = getIntent().getIntExtra("position", 0);
        listSize = getIntent().getIntExtra("size", 0);
        autoReplyModel = (AutoReplyModel) (SettingCache.items.get(position));

        final EditText editText = (EditText) findViewById(R.id.autoreplyedit);
        editText.setText(autoReplyModel.getBody());
        findViewById(R.id.save).setOnClickListener(
                new SaveAutoReplyListener(this, editText));
        findViewById(R.id.delete).setOnClickListener(
                new AutoReplyEditBackListener(this));

    }

}
