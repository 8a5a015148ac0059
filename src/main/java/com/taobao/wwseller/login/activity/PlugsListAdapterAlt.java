/*
 * List adapter for SystemPlugsActivity with the same row binding as PlugsListAdapter: an async
 * avatar, account name, birthday and email per ProfileInfo, and a position-based background. Rows
 * are reused through the PlugsViewHolder stored in the view tag, so all four fields are rewritten
 * on every call to getView.
 */
package com.taobao.wwseller.login.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.login.model.ProfileInfo;

import java.util.List;

final class PlugsListAdapterAlt extends BaseAdapter {
    final SystemPlugsActivity activity;
    /**
     * Elements are cast to ProfileInfo in getView, so any other type fails there.
     */
    List items;

    public PlugsListAdapterAlt(SystemPlugsActivity systemplugsactivity, List list) {
    activity = systemplugsactivity;
    items = list;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        // Gives back the boxed position, not the list element.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        PlugsViewHolder holder;
        // Inflation and view lookup happen only for a fresh row; a recycled row brings its holder
        // in the tag.
        if(view == null) {
            holder = new PlugsViewHolder(activity);
            view = LayoutInflater.from(activity.context).inflate(R.layout.system_plugs_list_item, null);
            holder.icon = (AsyncImageView)view.findViewById(R.id.icon);
            holder.title = (TextView)view.findViewById(R.id.title);
            holder.info = (TextView)view.findViewById(R.id.info);
            holder.number = (TextView)view.findViewById(R.id.number);
            view.setTag(holder);
        } else {
            holder = (PlugsViewHolder)view.getTag();
        }
        ProfileInfo profileinfo = (ProfileInfo)items.get(i);
        holder.icon.loadImage(profileinfo.getAvatarUrl(), true, false);
        holder.title.setText(profileinfo.getAccountName());
        // Missing values are cleared to an empty string so a reused row shows no stale text.
        if(profileinfo.getBirthday() != null)
            holder.info.setText(profileinfo.getBirthday());
        else
            holder.info.setText("");
        if(profileinfo.getEmail() != null && !profileinfo.getEmail().equals(""))
            holder.number.setText(String.valueOf(profileinfo.getEmail()));
        else
            holder.number.setText("");
        // For one item the row gets hang. For more, index 0 gets dl_s, the last index dl_x and the
        // rest dl_m; with two items, 0 gets dl_s and 1 gets dl_x.
        if(items.size() == 1)
            view.setBackgroundResource(R.drawable.hang);
        else
        if(i == 0)
            view.setBackgroundResource(R.drawable.dl_s);
        else
        if(i == items.size() - 1)
            view.setBackgroundResource(R.drawable.dl_x);
        else
            view.setBackgroundResource(R.drawable.dl_m);
        return view;
    }
}
