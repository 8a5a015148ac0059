/*
 * Binds a list of group entries to list-view rows. Each list element is a SortableMap whose "USER"
 * entry holds a ContactInfo. getView reads that ContactInfo to fill the row's name, description,
 * unread count and status icon. It also attaches a NavigationClickListener that opens group
 * management for the entry. A new row is inflated with its child views cached in a ViewHolder kept
 * as the view tag, and recycled rows reuse that holder.
 */
package com.taobao.wwseller.grouptalking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.grouptalking.model.ContactInfo;
import com.taobao.wwseller.grouptalking.sort.SortableMap;

import java.util.List;

/**
 * 群列表adapter
 * 
 */
public final class GroupListAdapter extends BaseAdapter {


  Context context;
  private List items = null; //存放群信息

  public GroupListAdapter(Context context, List items) {
    this.context = context;
    this.items = items;
  }

  /**
   * Item总数
   */
  public final int getCount() {
    return items.size();
  }

  /**
   * 得到所数据源的对象
   */
  public final Object getItem(int position) {
    return items.get(position);
  }

  /**
   * 得到索引号
   */
  public final long getItemId(int position) {
    // The position itself is the id, so ids follow list order rather than identifying the item.
    return position;
  }

  /**
   * 从数据源取View
   */
  @Override
  public final View getView(int position, final View view, ViewGroup parent) {

    ViewHolder holder;
    View v = view;
    if (v == null) {
      holder = new ViewHolder(this);
      v = LayoutInflater.from(context).inflate(R.layout.group_list_sub_item, null);
      holder.avatar = (AsyncImageView) v.findViewById(R.id.image_main_icon);
      holder.statusIcon = (ImageView) v.findViewById(R.id.image_main_icon_state);
      holder.nameText = (TextView) v.findViewById(R.id.text_li_1);
      holder.descText = (TextView) v.findViewById(R.id.text_li_2);
      holder.countText = (TextView) v.findViewById(R.id.textview_msg_count);
      holder.navButton = (ImageView) v.findViewById(R.id.self_info_imagebutton_navigation);
      v.setTag(holder);
    } else {
      holder = (ViewHolder) v.getTag();
    }
    // Each item must be a SortableMap holding a ContactInfo under "USER", or the casts fail.
    ContactInfo contact = (ContactInfo) ((SortableMap) items.get(position)).get("USER");
    // The contact's name field is passed on as the group id, and its userId is shown as the row
    // title.
    String groupid = contact.name;
    String groupname = contact.userId;
    holder.nameText.setText(groupname);
    holder.descText.setText(contact.alias);

    // 未读消息数目设置
    if (contact.rank > 0) {
      // Count and status visibility are set on every bind, so a recycled row never keeps the
      // previous item's state; for example, rank 0 hides the count.
      holder.countText.setVisibility(View.VISIBLE);
      holder.countText.setText(Utils.messageCountFormat(contact.rank));
    } else {
      holder.countText.setVisibility(View.GONE);
    }
    // The status icon shows only for contacts whose visible flag is false.
    if (contact.visible) {
      holder.statusIcon.setVisibility(View.GONE);
    } else {
      holder.statusIcon.setVisibility(View.VISIBLE);
    }
    
    // 注册点击效果
    holder.navButton.setOnClickListener(new NavigationClickListener(this, groupid));

    return v;
  }

}
