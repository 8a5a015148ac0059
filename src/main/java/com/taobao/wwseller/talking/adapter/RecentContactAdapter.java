package com.taobao.wwseller.talking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.RecentContactMgr;
import com.taobao.wwseller.talking.activity.MessageList;
import com.taobao.wwseller.talking.comparator.EmojiConverter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lorsatec.taobao.db.model.ContactModel;
import net.lorsatec.taobao.wangwang.codec.DateUtil2;

public final class RecentContactAdapter extends BaseAdapter
{
    public RecentContactAdapter(Context context1, List list)
    {
        contacts = new ArrayList();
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
            boolean flag = false;
            LogUtlis.e("\u4F1A\u8BDD\u4E2D\u7684\u6700\u8FD1\u8054\u7CFB\u4EBA", "\u4F1A\u8BDD\u4E2D\u7684\u6700\u8FD1\u8054\u7CFB\u4EBA");
            RecentContactViewHolder holder;
            if(view == null)
            {
                view1 = LayoutInflater.from(context).inflate(R.layout.taoxiaoxijilu, null);
                holder = new RecentContactViewHolder(this);
                holder.avatar = (AsyncImageView)view1.findViewById(R.id.userTouxiang);
                holder.nick = (TextView)view1.findViewById(R.id.nick);
                holder.time = (TextView)view1.findViewById(R.id.time);
                holder.countView = (TextView)view1.findViewById(R.id.msg_count);
                holder.signature = (TextView)view1.findViewById(R.id.nickSignature);
                holder.popoLayout = (RelativeLayout)view1.findViewById(R.id.popo_re);
                view1.setTag(holder);
            } else
            {
                holder = (RecentContactViewHolder)view.getTag();
                view1 = view;
            }
            ContactModel conModel = (ContactModel)contacts.get(i);
            Friend friend = LoginState.accountManager.contactCache.getContact(conModel.getContact());
            if(friend == null)
            {
                view1 = LayoutInflater.from(context).inflate(R.layout.taoxiaoxijilu, null);
            } else
            {
                if(friend.status.group == 1)
                    flag = true;
                holder.avatar.loadImage((new StringBuilder("http://jianghu.taobao.com/wangwang/headshow.htm?longId=")).append(URLEncoder.encode(friend.getDisplayName(), "GBK")).toString(), flag, false);
                SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
                RecentContactMgr recentcontactmgr = LoginState.accountManager.recentContactMgr;
                String s = RecentContactMgr.getLastMessageText(friend.rawId);
                if(!TextUtils.isEmpty(s))
                {
                    EmojiConverter.getInstance();
                    spannablestringbuilder.append(EmojiConverter.convert((CharSequence)s));
                }
                holder.signature.setText(spannablestringbuilder);
                holder.nick.setText(friend.getNickName());
                Date date = new Date();
                Date date1 = new Date(conModel.getLastlogintime().longValue());
                String s1 = "";
                if(MessageList.currentTab == 0)
                {
                    String s2 = DateUtil2.formatDateWithPattern(date, "yyyy-MM-dd ");
                    s1 = (new StringBuilder(String.valueOf(s1))).append(DateUtil2.formatDateWithPattern(date1, "yyyy-MM-dd HH:mm:ss")).toString();
                    s1 = s1.replaceAll(s2, "");
                    holder.time.setVisibility(View.VISIBLE);
                }
                if(MessageList.currentTab == 1)
                {
                    s1 = DateUtil2.timeAgo(date1, date);
                    holder.time.setVisibility(View.VISIBLE);
                }
                holder.time.setText(s1);
                if(conModel.getUnreadcnt().intValue() == 0)
                    holder.time.setTextColor(Color.parseColor("#333333"));
                else
                    holder.time.setTextColor(Color.parseColor("#ee6c02"));
                if(conModel.getUnreadcnt() != null && conModel.getUnreadcnt().intValue() > 0 && MessageList.currentTab == 2)
                {
                    LogUtlis.e((new StringBuilder("adapter \u672A\u56DE\u590D\u6570===>")).append(conModel.getUnreadcnt()).toString(), "=============");
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(Utils.messageCountFormat(conModel.getUnreadcnt().intValue()));
                } else
                {
                    holder.countView.setVisibility(View.GONE);
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            view1 = null;
        }
        return view1;
    }

    public List contacts;
    private Context context;
}
