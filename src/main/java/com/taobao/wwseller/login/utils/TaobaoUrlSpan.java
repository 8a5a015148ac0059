package com.taobao.wwseller.login.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.taobao.wwseller.login.session.TalkPatterns;

import java.util.regex.Matcher;

/**
 * A web link in a chat row. A tap opens it in the browser through appContext, the chat screen
 * that is showing.
 */
public final class TaobaoUrlSpan extends ClickableSpan {
    public static Context appContext = null;
    private final String url;

    public TaobaoUrlSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Context context = appContext != null ? appContext : widget.getContext();
        String target = url.indexOf("://") == -1 ? "http://" + url : url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Marks each web link in the text with a TaobaoUrlSpan and returns how many of them lead to
     * hosts that are not trusted (TrustWebListMgr).
     */
    public static int linkify(SpannableStringBuilder text) {
        int untrusted = 0;
        Matcher m = TalkPatterns.WEB_URL.matcher(text);
        while (m.find()) {
            text.setSpan(new TaobaoUrlSpan(m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TrustWebListMgr.isTrusted(m.group()))
                untrusted++;
        }
        return untrusted;
    }
}
