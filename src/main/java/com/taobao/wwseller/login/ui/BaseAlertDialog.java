/*
 * Alert dialog whose title, message, icon, buttons and content view are all kept in an
 * AlertController bound to this dialog's window. Key events go to the controller first. Content is
 * installed only when the dialog is created, so setters called earlier are held by the controller
 * until then.
 */
package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.taobao.wwseller.common.utils.LogUtlis;

public class BaseAlertDialog extends BaseDialog implements DialogInterface {

    AlertController controller;

    protected BaseAlertDialog(final Context context) {
        this(context, (byte) 0);
    }

    protected BaseAlertDialog(final Context context, final byte reserved) {
        super(context);
        // The controller needs the window from the superclass, so it can only be built after
        // super(context).
        controller = new AlertController(context, this, getWindow());
    }

    public final Button getButton() {
        return controller.getPositiveButton();
    }

    public final void setView(final View view) {
        controller.setViewWithoutPadding(view);
    }

    /**
     * 设置对话框消息
     *
     * @param message
     */
    public void setMessage(final java.lang.CharSequence message) {
        controller.setMessage(message);
    }

    /**
     * 设置对话框按钮
     *
     * @param text
     * @param listener
     */
    public final void setButton(final java.lang.CharSequence text, final DialogInterface.OnClickListener listener) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so this method only sets the positive button, and
        // it sets no Message.
        controller.setButton(-1, text, listener, null);
    }

    /**
     * 设置默认对话框Icon
     */
    public final void setDefaultIcon() {
        controller.setIconId(android.R.drawable.ic_dialog_alert);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // installContent runs after super.onCreate, so a subclass such as ProgressDialog2 must
        // call setView before calling this method.
        controller.installContent();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Dialog#onKeyDown(int, android.view.KeyEvent)
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        final boolean handled = controller.dispatchKeyDown(event);
        // Logs the handled flag on every key-down event.
        LogUtlis.e("AlertDialog====>", "====>" + handled);
        // The superclass handler, including back-key handling, runs only when the controller did
        // not consume the key.
        return handled || super.onKeyDown(keyCode, event);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Dialog#onKeyUp(int, android.view.KeyEvent)
     */
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return controller.dispatchKeyUp(event) || super.onKeyUp(keyCode, event);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Dialog#setTitle(java.lang.CharSequence)
     */
    public void setTitle(final java.lang.CharSequence title) {
        super.setTitle(title);
        // The window title and the controller's title view are both updated.
        controller.setTitle(title);
    }
}
