/*
 * Caches the avatar, nickname and unread-count views of one contact row, with a link back to the
 * owning contact list adapter.
 */
package com.taobao.wwseller.talking.adapter;

import android.widget.TextView;

import com.taobao.wwseller.common.ui.AsyncImageView;

final class ContactItemViewHolder
{

    ContactItemViewHolder(ContactListAdapter contactlistadapter)
    {
        adapter = contactlistadapter;
    }

    final ContactListAdapter adapter;
    AsyncImageView avatar;
    TextView nick;
    TextView unreadCount;
}
