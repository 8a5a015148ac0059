/*
 * Builds and shows a system-message dialog that renders HTML content in a WebView inside a padded
 * custom view, with only a Close button.
 */
package com.taobao.wwseller.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.utils.NotifyManager;

public final class WebInfoDialog {
    /**
     * The public icon, title and content fields can be changed before createDialog reads them.
     */
    public int icon = R.drawable.ww_online;
    private int layoutRes;
    public String content;
    public int title = R.string.FSystemMsg;
    public Context context;

    public WebInfoDialog(final String str, final Context context) {
        content = str;
        this.context = context;
        layoutRes = R.layout.ali_web_view_info_dialog_context;
    }

    /**
     * 创建对话框
     */
    public final Dialog createDialog() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(title);
        builder.setIconId(icon);
        final View view = LayoutInflater.from(context).inflate(layoutRes, null);
        // The layout must hold a WebView under this id, or the cast throws ClassCastException.
        final WebView content_view = (WebView) view.findViewById(R.id.ali_info_dialog_context_text);
        try {
            // The HTML is loaded as UTF-8 with empty base and history URLs.
            content_view.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
        } catch (Exception ex) {
            // If loading fails, a toast is shown and the dialog is still built and shown.
            NotifyManager.showToast("网页内容错误");
        }
        // Pads the view by 20 pixels on the left and right.
        builder.setPaddedView(view);
        builder.setPositiveButton(R.string.CClose, null);
        final Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
