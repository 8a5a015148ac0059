/*
 * Bundles an avatar ImageView, four TextViews and a RelativeLayout with the MessageAdapter passed
 * to its constructor, which is fixed once set.
 */
package com.taobao.wwseller.talking.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
	  ViewHolder(MessageAdapter adapter) {
          this.adapter = adapter;
      }
	  final MessageAdapter adapter;

      ImageView avatarView;
      TextView nickView;
      TextView timeView;
      TextView msgCountView;
      TextView signatureView;
      RelativeLayout popoLayout;
}
