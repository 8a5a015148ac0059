package com.taobao.wwseller.goodfriend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Each list item is a Map whose "user" entry is the Friend. Filtering replaces list, while
 * originalList keeps the snapshot taken on the first filter run.
 */
public final class ContactListAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater inflater;
    private int dropDownLayoutId;
    private int itemLayoutId;
    ExpandableListView listView;
    List list;
    View emptyView;
    Context context;

    public ContactListAdapter(Context context, List list, ExpandableListView listView, View emptyView) {
        this.list = list;
        this.listView = listView;
        this.emptyView = emptyView;
        dropDownLayoutId = R.layout.message_list_sub_item;
        itemLayoutId = R.layout.message_list_sub_item;
        // "layout_inflater" is the name of the system layout inflater service.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    /**
     * If the item's map or Friend is null, binding stops early and a recycled view keeps whatever
     * it showed before.
     */
    private View bindView(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
            // No holder is cached here, so child views are looked up again on every bind.
            view.setTag(null);
        } else {
            view = convertView;
        }
        try {
            Map map = (Map) list.get(position);
            if (map == null) {
                return view;
            }
            Friend contact = (Friend) map.get("user");
            if (contact == null) {
                return view;
            }

            AsyncImageView avatar = (AsyncImageView) view.findViewById(R.id.image_main_icon);
            TextView countView = (TextView) view.findViewById(R.id.textview_msg_count);
            TextView nameView = (TextView) view.findViewById(R.id.text_li_1);
            TextView detailView = (TextView) view.findViewById(R.id.text_li_2);
            view.findViewById(R.id.mRelativeLayout);

            boolean isOnline = false;
            if (contact.status.group == 1) {
                isOnline = true;
            }
            LogUtlis.e("contactname==>" + contact.getDisplayName(), "nickname===>" + contact.getNickName());
            avatar.loadImage("http://jianghu.taobao.com/wangwang/headshow.htm?longId=" + URLEncoder.encode(contact.getDisplayName(), "GBK"), isOnline, false);

            nameView.setText(contact.getNickName());

            String linstr = contact.getTag().text;
            detailView.setText(linstr);
            detailView.setTextColor(Color.parseColor("#888888"));//#888888

            // The unread badge shows only for a positive count. Zero or a negative count hides it.
            if (contact.count > 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.valueOf(contact.count));
            } else {
                countView.setVisibility(View.GONE);
            }

            // 点击条目进入聊天界面
            view.setOnClickListener(new ContactChatClickListener(this, contact));

// 对图片进行点击事件的添加
            view.findViewById(R.id.self_info_imagebutton_navigation).setOnClickListener(new ContactNavigationClickListener(this, contact));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private Filter filter;

    @Override
    public final int getCount() {
        // A null list counts as empty rather than failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, dropDownLayoutId);
    }

    @Override
    public final Filter getFilter() {
        if (filter == null) {
            filter = new ContactFilter(this);
        }
        return filter;
    }

    @Override
    public final Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, itemLayoutId);
    }

    /**
     * The unfiltered snapshot used by ContactFilter. It is taken only while this field is null, so
     * later changes to list do not reach the filter.
     */
    ArrayList originalList;
    /**
     * Matches a single CJK ideograph from U+4E00 to U+9FA5. One such character in the query makes
     * the filter compare names instead of pinyin.
     */
    static Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");
}
