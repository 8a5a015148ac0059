/*
 * InfoDialog variant whose message is HTML with tappable links. A padded custom view replaces the
 * builder's message area, and the only button is Close.
 */
package com.taobao.wwseller.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taobao.wwseller.R;

public final class LinkInfoDialog extends InfoDialog {
    public LinkInfoDialog(final String str, final Context context) {
        super(R.string.SysText_SubscribeMsgTitle, str, context);
        // The layout is replaced after the superclass constructor, so show() inflates the link
        // layout.
        layoutRes = R.layout.ali_web_link_info_dialog_context;
    }

    @Override
    public final Dialog show() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(titleRes);
        builder.setIconId(iconRes);
        final View view = LayoutInflater.from(context).inflate(layoutRes, null);
        final TextView infoText = (TextView) view.findViewById(R.id.ali_info_dialog_context_text);
        infoText.setText(Html.fromHtml(message));
        // LinkMovementMethod makes the link spans produced by Html.fromHtml respond to taps.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        // Pads the view by 20 pixels on the left and right.
        builder.setPaddedView(view);
        builder.setPositiveButton(R.string.CClose, null);
        final Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
