package com.taobao.wwseller.goodfriend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.Tag;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.BaseAlertDialog;

import java.net.URLEncoder;
import java.util.List;

import net.lorsatec.taobao.db.model.ContactModel;

// 最近联系人adapter

public final class RecentContactAdapter extends BaseAdapter {

    /**
     * The context inflates rows and also starts activities from the row listeners. Every list item
     * must be a ContactModel.
     */
    public RecentContactAdapter(Context context, List list) {
        this.context = context;
        this.contacts = list;
    }

    /**
     * Holds the "remove all" confirm dialog. DeleteContactClickListener sets it, and the confirm
     * and cancel listeners dismiss it through this field.
     */
    BaseAlertDialog dialog = null;
    Context context;

    public List contacts;

    @Override
    public final int getCount() {
        return contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Set once the row view is ready, so a failed binding step, which is caught and only
        // printed, still returns a row.
        View localView = null;
        try {
            LogUtlis.e("主列表中的最近联系人", "主列表中的最近联系人");

            View view = convertView;
            ViewHolder viewHolder = null;
            // A row is inflated once and its child views are kept in a ViewHolder tag. Recycled
            // rows reuse that holder.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.recent_contact_main_item, null);

                viewHolder = new ViewHolder(this);
                viewHolder.avatar = (AsyncImageView) view.findViewById(R.id.image_main_icon);
                viewHolder.icon = (ImageView) view.findViewById(R.id.self_info_imagebutton_navigation);
                viewHolder.countView = (TextView) view.findViewById(R.id.textview_msg_count);
                viewHolder.nameView = (TextView) view.findViewById(R.id.text_li_1);
                viewHolder.detailView = (TextView) view.findViewById(R.id.text_li_2);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            localView = view;
            ContactModel contactModel = (ContactModel) contacts.get(position);
            // The Friend is looked up by the ContactModel's contact key. Without one the row is a
            // new, empty one, so it keeps no listeners of a contact a recycled row showed before.
            Friend contact = LoginState.accountManager.contactCache.getContact(contactModel.getContact());
            if (contact == null) {
                return LayoutInflater.from(context).inflate(R.layout.recent_contact_main_item, null);
            }
            //更新签名
            if (LoginState.netType != null && LoginState.netType.equals("3")) {

                // A refresh is asked for only when the friend has no tag text and signatureFetched is 0. When
                // signature is not "3", the touxiangdisplay setting must also be on.
                if (contact.tagText == null || "".equals(contact.tagText)) {
                    if (contact.signatureFetched == 0) {
                        LoginState.accountManager.signatureUpdateUtil.updateFriend(contact);
                    }
                }
                //普通模式
            } else {
                if (LoginState.accountManager.accountModel.getTouxiangdisplay()) {
                    if (contact.tagText == null || "".equals(contact.tagText)) {
                        if (contact.signatureFetched == 0) {
                            LoginState.accountManager.signatureUpdateUtil.updateFriend(contact);
                        }
                    }
                }
            }

            boolean isOnline = false;
            if (contact.status.group == 1) {
                isOnline = true;
            }

            // The display name is URL-encoded as GBK before being added to the avatar address, so
            // "a b" is sent as "a+b".
            viewHolder.avatar.loadImage("http://jianghu.taobao.com/wangwang/headshow.htm?longId=" + URLEncoder.encode(contact.getDisplayName(), "GBK"), isOnline, false);

            viewHolder.nameView.setText(contact.getNickName());


            Tag mTag = contact.getTag();
            String linstr = mTag.text;
            viewHolder.detailView.setText(linstr);
            viewHolder.detailView.setTextColor(Color.parseColor("#888888"));//#888888

            // 最近联系人列表不显示未读数
            viewHolder.countView.setVisibility(View.GONE);

            // 以下是对事件的长按事件处理
            View mLayout = view.findViewById(R.id.mRelativeLayout);
            // Listeners are rebuilt on every bind, so a recycled row always acts on the contact it
            // currently shows.
            mLayout.setOnLongClickListener(new RecentContactLongClickListener(this, contact));

// 对导航按钮的点击事件处理
            viewHolder.icon.setOnClickListener(new RecentContactNavigationListener(this, contact));
// 对条目的点击事件处理
            mLayout.setOnClickListener(new RecentContactChatListener(this, contact));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localView;
    }
}
