/*
 * Turns a click on one of the controller's three buttons into the Message stored for that button,
 * then always asks the controller's handler to close the dialog.
 */
package com.taobao.wwseller.login.ui;

import android.os.Message;
import android.view.View;

final class AlertButtonListener implements View.OnClickListener {

    final AlertController alertController;

    AlertButtonListener(final AlertController alertController) {
        this.alertController = alertController;
    }

    public final void onClick(final View view) {
        Message msg = null;
        if (view == alertController.positiveButton && alertController.positiveButtonMessage != null) {
            // Message.obtain copies the stored message, so the template survives and can be sent
            // again on a later click.
            msg = Message.obtain(alertController.positiveButtonMessage);
        } else if (view == alertController.negativeButton && alertController.negativeButtonMessage != null) {
            msg = Message.obtain(alertController.negativeButtonMessage);
        } else if (view == alertController.neutralButton && alertController.neutralButtonMessage != null) {
            msg = Message.obtain(alertController.neutralButtonMessage);
        }
        // A button with no stored message still falls through to the dismiss request below.
        if (msg != null) {
            msg.sendToTarget();
        }
        // message 1 dismisses the dialog
        alertController.handler.obtainMessage(1, alertController.dialogInterface).sendToTarget();
    }
}
