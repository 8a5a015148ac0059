/*
 * Chat settings screen. onCreate loads the account row and its quick-reply rows by account id,
 * shows the quick-reply count and the auto-reply label, and marks which of two display styles (0
 * or 1) is stored. It then wires each row to a listener that receives this activity. Clearing has
 * two steps: showClearDialog builds a confirmation whose positive button gets the same type, and
 * clearRecords does the work (type 0 messages, type 1 images). Clearing messages also calls
 * clearImages, which shows a progress dialog and starts RemoveImageThread. Both clears are refused
 * with a toast while a send queue is pending.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.ProgressDialog2;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.talking.activity.MessageList;

import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;
import net.lorsatec.taobao.db.model.FastReplyModel;

/**
 * <p>Description: 设置</p>
 */

public class ChatSetActivity extends ALiCommonActivityEx {
    /**
     * The current confirmation dialog, stored by showClearDialog so the dialog listeners can reach
     * it.
     */
    BaseAlertDialog dialog = null;
    /**
     * The progress dialog shown while images are removed; a new one is created on each clearImages
     * run.
     */
    ProgressDialog2 progressDialog;
    /**
     * Receives the messages posted through sendMessage; one handler exists per activity instance.
     */
    Handler handler = new RemoveImageResultHandler(this);
    /**
     * Assigned in onCreate before any listener is wired, so handlers that run after the screen is
     * shown find it set.
     */
    AppManagerSqlDao database;
    /**
     * Static so other screens can update the auto-reply flag and quick-reply count. They refer to
     * the views of the most recently created ChatSetActivity, and are null once it is destroyed.
     */
    public static TextView autoFlagView, fastNumView;
    /**
     * tiaowenImage marks style 0 and qipaoImage style 1; dx_d is the marked image and dx_o the
     * unmarked one.
     */
    ImageView tiaowenImage, qipaoImage;
    RelativeLayout tiaowenLayout, qipaoLayout;

    /**
     * 弹出清除确认对话框，0 为聊天记录，1 为图片
     */
    static void showClearDialog(ChatSetActivity activity, int type) {
        try {
            // The message stays null for any type other than 0 or 1, and the dialog is still built
            // and shown with it.
            String message = null;
            switch (type) {
                case 0:
                    message = activity.getString(R.string.chatsetactivity_dialog_clearallmessage);
                    break;
                case 1:
                    message = activity.getString(R.string.chatsetactivity_dialog_clearallimage);
                    break;
                default:
                    break;
            }
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            // The positive listener gets the same type, so the confirmed action matches the
            // message shown.
            builder.setMessage(message).setCancelable(true)
                    .setPositiveButton("\u786e\u5b9a", new ConfirmChatSetOptionListener(activity, type))
                    .setNegativeButton("\u53d6\u6d88", new DismissChatSetDialogListener(activity));
            // Stored on the activity so the cancel listener, which receives the activity, can
            // reach it.
            activity.dialog = builder.create();
            activity.dialog.show();
        } catch (Exception e) {
            LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
        }
    }

    /**
     * 执行清除，0 为聊天记录（随后也清除图片），1 为图片
     */
    static void clearRecords(ChatSetActivity activity, int type) {
        switch (type) {
            case 0:
                try {
                    // Checked before any delete. While sends are pending, only a toast appears,
                    // and images are not cleared either.
                    if (isImageWorking()) {
                        Toast.makeText(activity,
                                activity.getString(R.string.chatsetactivity_removeAllImage_isimagework),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        int accountId = LoginState.accountManager.accountModel.getId();
                        // Example: account id 42 gives "delete from MessageModel where
                        // accountid=42"; the tribe delete below uses the same id.
                        String deleteMessages = "delete from MessageModel where accountid=" + accountId;
                        AppManagerSqlDao.getInstance().execSql(deleteMessages);
                        String deleteTribeMessages = "delete from TribeMessageDbModel where accountid=" + accountId;
                        AppManagerSqlDao.getInstance().execSql(deleteTribeMessages);
                        // If MessageList.instance is null, the exception lands in the catch below,
                        // and every step after this one in the block is skipped.
                        MessageList.instance.loadSystemMessages();
                        MessageList.instance.onDataRefresh(0);
                        LoginState.accountManager.resetAllContactUnread();
                        LoginState.accountManager.resetAllTribeUnread();
                        // Unread counters are reset only after the rows are deleted and the list
                        // reloaded; refreshAllData(true) then runs with the emptied data.
                        LoginState.accountManager.refreshAllData(true);
                        LogUtlis.e("\u5220\u9664\u6210\u529f", "====>\u5220\u9664\u6210\u529f");
                        // Clearing messages chains into the image clear, which repeats the
                        // pending-queue check and shows its own progress dialog.
                        activity.clearImages();
                    }
                } catch (Exception e) {
                    LogUtlis.e("ChatSetActivity", "removeALLmessage " + e.toString());
                }
                // Outside the try, so notifications are cancelled on every type-0 path: after a
                // refusal, after an exception, or after success.
                NotifyManager.cancelAllNotifications();
                break;
            case 1:
                // Type 1 skips the message deletes and goes straight to the image clear, which
                // does its own pending-queue check.
                activity.clearImages();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taochatset);
        StatisticsUtils.recordModelCount(22);
        database = AppManagerSqlDao.getInstance(this);

        // 点击返回
        findViewById(R.id.returnButton).setOnClickListener(new FinishChatSetListener(this));

        // Both queries use the logged-in account id, so LoginState.accountManager.accountModel
        // must be set before this screen opens.
        final AccountModel accountModel = (AccountModel) database.queryObject("select * from AccountModel where id = ?", new String[]{String.valueOf(LoginState.accountManager.accountModel.getId())}, AccountModel.class);
        List<FastReplyModel> fastReplyList = database.queryList("select * from FastReplyModel where accountid = ?", new String[]{String.valueOf(LoginState.accountManager.accountModel.getId())}, FastReplyModel.class);

        tiaowenLayout = (RelativeLayout) findViewById(R.id.tiaowen_re);
        // Each image is looked up inside its own row layout.
        tiaowenImage = (ImageView) tiaowenLayout.findViewById(R.id.tiaowen);
        qipaoLayout = (RelativeLayout) findViewById(R.id.qipao_re);
        qipaoImage = (ImageView) qipaoLayout.findViewById(R.id.qipao);

        //自动回复标志
        autoFlagView = (TextView) findViewById(R.id.autoflag);

        //快捷回复数量
        fastNumView = (TextView) findViewById(R.id.fastnum);
        // Shows the number of FastReplyModel rows for the account, which is 0 when there are none.
        fastNumView.setText(String.valueOf(fastReplyList.size()));
        // autoflag1 is shown when the stored flag is true, autoflag0 otherwise.
        if (accountModel.getAutoreply()) {
            autoFlagView.setText(getString(R.string.autoflag1));
        } else {
            autoFlagView.setText(getString(R.string.autoflag0));
        }
        if (accountModel != null) {
            // Only the values 0 and 1 mark an icon; any other value leaves both icons as the
            // layout set them.
            if (accountModel.getMessagedisplaystyle() == 0) {
                tiaowenImage.setImageResource(R.drawable.dx_d);
            } else if (accountModel.getMessagedisplaystyle() == 1) {
                qipaoImage.setImageResource(R.drawable.dx_d);
            }
        }

        tiaowenLayout.setOnClickListener(
                new SetDisplayStyleZeroListener(this));
        //点击气泡样式
        qipaoLayout.setOnClickListener(
                new SetDisplayStyleOneListener(this)
        );


        // 快捷短语回复
        findViewById(R.id.fastPhraseReply).setOnClickListener(
                new OpenFastPhraseReplyListener(this));
        // 自动答复
        findViewById(R.id.autoReply).setOnClickListener(
                new CreateDefaultAutoReplyListener(this));

        //清楚所有记录
        findViewById(R.id.clearAllJilu).setOnClickListener(
                new SetAutoReplyModeZeroListener(this));

        //清除所有图片
        findViewById(R.id.clearallimage).setOnClickListener(
                new SetAutoReplyModeOneListener(this));

    }


    @Override
    protected void onDestroy() {
        // A newer ChatSetActivity may already have replaced the static views; comparing each
        // view's context keeps this destroy from clearing the newer screen's views.
        if (autoFlagView != null && autoFlagView.getContext() == this) {
            autoFlagView = null;
        }
        if (fastNumView != null && fastNumView.getContext() == this) {
            fastNumView = null;
        }
        super.onDestroy();
    }

    /**
     * 恢复样式图标
     */
    public final void resetStyleIcons() {
        // Sets both icons to dx_o, so neither style appears marked until one is set to dx_d again.
        tiaowenImage.setImageResource(R.drawable.dx_o);
        qipaoImage.setImageResource(R.drawable.dx_o);
    }

    /**
     * 清除所有图片
     */
    final void clearImages() {
        try {
            // Checked here as well because type 1 reaches this method without passing through the
            // check in clearRecords.
            if (isImageWorking()) {
                Toast.makeText(
                        ChatSetActivity.this,
                        getString(R.string.chatsetactivity_removeAllImage_isimagework),
                        Toast.LENGTH_SHORT).show();
            } else {
                String title = getString(R.string.chatsetactivity_button_removingAllimge);
                progressDialog = new ProgressDialog2(this);
                progressDialog.setMessage(title);
                // setCancelable(false) keeps the dialog up until code dismisses it, so the user
                // cannot close it while the removal thread runs.
                progressDialog.setCancelable(false);
                progressDialog.show();
                addDialog(progressDialog);
                // The removal runs on its own thread. The thread is given this activity, the
                // object that holds the handler and progress dialog.
                new RemoveImageThread(this).start();
            }
        } catch (Exception e) {
            // Any failure while starting the removal is logged and then reported with the
            // removeAllImage_ng toast.
            LogUtlis.e("removeImageError", e);
            Toast.makeText(this,
                    getString(R.string.chatsetactivity_removeAllImage_ng),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts what and obj to the handler, for RemoveImageThread's result.
     */
    static void sendMessage(Handler handler, int what, Object obj) {
        // obtainMessage fills in what and obj; the message is then handled on the thread of the
        // handler's looper.
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    /**
     * Returns false when no account manager is set; otherwise it returns whether AccountManager
     * reports a pending send queue.
     */
    static boolean isImageWorking() {
        boolean ret = false;
        if (LoginState.accountManager != null) {
            ret = AccountManager.hasPendingSendQueue();
        }
        return ret;
    }

}
