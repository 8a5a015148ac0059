package com.taobao.wwseller.talking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.session.LoginState;

import java.net.URLEncoder;
import java.util.List;

import net.lorsatec.taobao.db.model.ContactModel;

public final class ContactListAdapter extends BaseAdapter
{

    public ContactListAdapter(Context context1, List list)
    {
        context = context1;
        contacts = list;
    }

    @Override
    public final int getCount()
    {
        return contacts.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return contacts.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        View view1;
        try
        {
            LogUtlis.e("\u5BF9\u8BDD\u4E2D\u7684\u6700\u8FD1\u8054\u7CFB\u4EBA", "\u5BF9\u8BDD\u4E2D\u7684\u6700\u8FD1\u8054\u7CFB\u4EBA");
            ContactItemViewHolder holder;
            if(view == null)
            {
                view1 = LayoutInflater.from(context).inflate(R.layout.gd_quick_action_list_item, null);
                holder = new ContactItemViewHolder(this);
                holder.avatar = (AsyncImageView)view1.findViewById(R.id.touxiang);
                holder.nick = (TextView)view1.findViewById(R.id.nick);
                holder.unreadCount = (TextView)view1.findViewById(R.id.unread_msg_count);
                view1.setTag(holder);
            } else
            {
                holder = (ContactItemViewHolder)view.getTag();
                view1 = view;
            }
            ContactModel conModel = (ContactModel)contacts.get(i);
            Friend friend = LoginState.accountManager.contactCache.getContact(conModel.getContact());
            boolean flag;
            if(friend.status.group == 1)
                flag = true;
            else
                flag = false;
            holder.avatar.loadImage((new StringBuilder("http://jianghu.taobao.com/wangwang/headshow.htm?longId=")).append(URLEncoder.encode(friend.getDisplayName(), "GBK")).toString(), flag, false);
            holder.nick.setText(friend.getNickName());
            if(friend.count > 0)
            {
                holder.unreadCount.setVisibility(View.VISIBLE);
                holder.unreadCount.setText(Utils.messageCountFormat(friend.count));
            } else
            {
                holder.unreadCount.setVisibility(View.GONE);
            }
            view1.setOnClickListener(new ContactClickListener(this, friend));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            view1 = null;
        }
        return view1;
    }

    Context context;
    public List contacts;
}
