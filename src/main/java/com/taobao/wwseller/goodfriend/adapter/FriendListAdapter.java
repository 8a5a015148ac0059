package com.taobao.wwseller.goodfriend.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.ui.LorsatecExpandableListView.NearMobileHeaderAdapter;
import com.taobao.wwseller.common.utils.ImageTools;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.FriendBase;
import com.taobao.wwseller.goodfriend.model.Region;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the friend list. Each group and child entry is a Map whose "USER" key holds a Region
 * for a group row or a Friend for a child row. It also supplies pinned-header state and handles
 * its own child clicks.
 */
public final class FriendListAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener, NearMobileHeaderAdapter {
   private List groups;
   /**
    * Index-aligned with groups: children.get(i) is the List of child maps shown under
    * groups.get(i).
    */
   private List children;
   private Context context;
   private ExpandableListView listView;
   String searchText = null;
   private Drawable onlineAvatar;
   private Drawable defaultAvatar;
   Activity activity;
   TextWatcher searchWatcher = new SearchTextWatcher(this);
   AdapterView.OnItemClickListener itemClickListener = new EmptyItemClickListener(this);
   Handler handler = new Handler();
   View.OnClickListener clickListener = new ToggleClickListener(this);
   boolean autoExpand = true;
   View.OnTouchListener touchListener = new ConsumeTouchListener(this);

   /**
    * Registers itself as the list's child click listener. The two avatar drawables are loaded once
    * and shared by every row.
    */
   public FriendListAdapter(Context context, List groups, List children, Activity activity, ExpandableListView listView) {
      this.context = context;
      this.listView = listView;
      this.groups = groups;
      this.children = children;
      this.defaultAvatar = context.getResources().getDrawable(R.drawable.touxiang);
      this.onlineAvatar = context.getResources().getDrawable(R.drawable.touxiangonline);
      this.activity = activity;
      listView.setOnChildClickListener(this);
   }

   protected static void resetState() {
   }

   static void clearState() {
   }

   // Title in one colour, followed by the detail text in a second colour.
   private SpannableStringBuilder buildLabel(String title, String detail) {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      // The title gets four trailing spaces. For title "Group" and detail "3/10" the title span
      // covers 0..9 and the detail span 9..13. detail must not be null, since its length is read.
      String prefix = title + "    ";
      builder.append(prefix);
      builder.append(detail);
      ForegroundColorSpan titleSpan = new ForegroundColorSpan(this.context.getResources().getColor(R.color.black2));
      ForegroundColorSpan detailSpan = new ForegroundColorSpan(this.context.getResources().getColor(R.color.black5));
      // 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take
      // the colour.
      builder.setSpan(titleSpan, 0, prefix.length(), 33);
      int start = prefix.length();
      int detailLength = detail.length();
      builder.setSpan(detailSpan, start, prefix.length() + detailLength, 33);
      return builder;
   }

   @Override
   public final int getGroupHeaderState(int groupPosition) {
      // 1 while the group is expanded, 0 while collapsed.
      int state;
      if(this.listView.isGroupExpanded(groupPosition)) {
         state = 1;
      } else {
         state = 0;
      }

      return state;
   }

   @Override
   public final int getHeaderState(int groupPosition, int childPosition) {
      int state;
      // The last-child test runs first. For a group with no children the count minus one is -1, so
      // the group's own row (childPosition -1) gets 2 even when collapsed.
      if(childPosition == this.getChildrenCount(groupPosition) - 1) {
         state = 2;
      } else if(childPosition == -1 && !this.listView.isGroupExpanded(groupPosition)) {
         state = 0;
      } else {
         state = 1;
      }

      return state;
   }

   @Override
   public final void bindHeaderView(View header, int groupPosition) {
      // Same as groupPosition < groups.size(). An out-of-range or null entry leaves the header as
      // it was.
      if(groupPosition <= this.groups.size() && groupPosition != this.groups.size() && this.groups.get(groupPosition) != null) {
         Region group = (Region)((Map)this.groups.get(groupPosition)).get("USER");
         TextView countView = (TextView)header.findViewById(R.id.textview_msg_count);
         ((TextView)header.findViewById(R.id.text_li_1)).setText(this.buildLabel(group.name, group.getProgressText()));
         // The error badge shows only while collapsed; the Region branch of bindFriendItem follows
         // the same rule, so change both together.
         if(group.errorCount > 0 && !this.listView.isGroupExpanded(groupPosition)) {
            countView.setVisibility(View.VISIBLE);
            countView.setBackgroundResource(R.drawable.xxts);
            countView.setText(FriendBase.formatCount(group.errorCount));
         } else {
            countView.setVisibility(View.GONE);
         }

         TextView indicator = (TextView)header.findViewById(R.id.group_Indicator);
         indicator.setVisibility(View.VISIBLE);
         if(this.listView.isGroupExpanded(groupPosition)) {
            indicator.setBackgroundResource(R.drawable.jt_down);
         } else {
            indicator.setBackgroundResource(R.drawable.jt_right);
         }
      }

   }

   @Override
   public final void onGroupExpandChanged(int groupPosition, int state) {
      LogUtlis.e("GroupId", Integer.valueOf(groupPosition));
      // State 0 collapses and state 1 records a usage count, then expands. Any other state does
      // nothing.
      if(state == 0) {
         this.listView.collapseGroup(groupPosition);
      } else if(state == 1) {
         Map data = (Map)this.groups.get(groupPosition);
         if(data != null) {
            Object item = data.get("USER");
            if(null != item && item instanceof Region) {
               Region group = (Region)item;
               // The code is cast to int before matching. Strangers (-1111), blacklist (-11), code
               // 0 and every other group each bump a separate counter.
               switch((int)group.code) {
               case -1111:
                  StatisticsUtils.recordModelCount(27);
                  break;
               case -11:
                  StatisticsUtils.recordModelCount(30);
                  break;
               case 0:
                  StatisticsUtils.recordModelCount(29);
                  break;
               default:
                  StatisticsUtils.recordModelCount(28);
               }

               LogUtlis.e("GroupId", Long.valueOf(group.code));
               LogUtlis.e("GroupId", group.name);
            }
         }

         // Expansion still happens when the entry or its Region is missing; only the counting is
         // skipped.
         this.listView.expandGroup(groupPosition);
      }

   }

   @Override
   public final Object getChild(int groupPosition, int childPosition) {
      // Throws on an out-of-range position, unlike getChildrenCount.
      return ((List)this.children.get(groupPosition)).get(childPosition);
   }

   @Override
   public final long getChildId(int groupPosition, int childPosition) {
      // Ids are plain positions, in line with hasStableIds returning false.
      return (long)childPosition;
   }

   @Override
   public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      // Every new child row gets a ChildViewHolder as its tag, which bindFriendItem casts back.
      if(convertView == null) {
         ChildViewHolder holder = new ChildViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.list_sub_item, null);
         holder.smallLayout = convertView.findViewById(R.id.RelativeLayout01_small);
         holder.layout = convertView.findViewById(R.id.RelativeLayout01);
         holder.avatar = (AsyncImageView)convertView.findViewById(R.id.image_main_icon);
         holder.stateIcon = (ImageView)convertView.findViewById(R.id.image_main_icon_state);
         holder.navigation = (ImageView)convertView.findViewById(R.id.self_info_imagebutton_navigation);
         holder.unreadCount = (TextView)convertView.findViewById(R.id.textview_msg_count);
         holder.nickname = (TextView)convertView.findViewById(R.id.text_li_1);
         holder.signature = (TextView)convertView.findViewById(R.id.text_li_2);
         holder.contentLayout = (RelativeLayout)convertView.findViewById(R.id.RelativeLayout02);
         holder.smallAvatar = (AsyncImageView)convertView.findViewById(R.id.image_main_icon_small);
         holder.smallStateIcon = (ImageView)convertView.findViewById(R.id.image_main_icon_state_small);
         holder.smallNavigation = (ImageView)convertView.findViewById(R.id.self_info_imagebutton_navigation_small);
         holder.smallUnreadCount = (TextView)convertView.findViewById(R.id.textview_msg_count_small);
         holder.smallNickname = (TextView)convertView.findViewById(R.id.text_li_1_small);
         holder.smallContentLayout = (RelativeLayout)convertView.findViewById(R.id.RelativeLayout02_small);
         holder.navigationLine = (ImageView)convertView.findViewById(R.id.image_navigation_line);
         convertView.setTag(holder);
      }

      // A binding failure is dropped so the list still receives a row.
      try {
         this.bindFriendItem(convertView, (Map)((List)this.children.get(groupPosition)).get(childPosition), groupPosition, false);
      } catch (Exception e) {
         ;
      }

      return convertView;
   }

   @Override
   public final int getChildrenCount(int groupPosition) {
      LogUtlis.e("getChildrenCount", "groupId=>" + groupPosition);
      LogUtlis.e("getChildrenCount", "mChildData=>" + this.children.size());
      int count;
      // Same as groupPosition < children.size(). Out-of-range groups report no children instead of
      // throwing.
      if(groupPosition <= this.children.size() && groupPosition != this.children.size()) {
         count = ((List)this.children.get(groupPosition)).size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final Object getGroup(int groupPosition) {
      return this.groups.get(groupPosition);
   }

   @Override
   public final int getGroupCount() {
      return this.groups.size();
   }

   @Override
   public final long getGroupId(int groupPosition) {
      return (long)groupPosition;
   }

   @Override
   public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      // Group rows carry a GroupViewHolder tag, read by the Region branch of bindFriendItem.
      if(convertView == null) {
         GroupViewHolder holder = new GroupViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.list_group_item_ex, null);
         holder.headerLayout = convertView.findViewById(R.id.list_group_item_ex_item3);
         holder.unreadCount = (TextView)convertView.findViewById(R.id.textview_msg_count);
         holder.groupName = (TextView)convertView.findViewById(R.id.text_li_1);
         holder.indicator = (TextView)convertView.findViewById(R.id.group_Indicator);
         convertView.setTag(holder);
      }

      try {
         this.bindFriendItem(convertView, (Map)this.groups.get(groupPosition), groupPosition, isExpanded);
      } catch (Exception e) {
         ;
      }

      return convertView;
   }

   @Override
   public final boolean hasStableIds() {
      return false;
   }

   @Override
   public final boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
   }

   @Override
   public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
      // Only the child index is checked; the group index must already be valid.
      if(childPosition >= 0 && childPosition < ((List)this.children.get(groupPosition)).size()) {
         Map data = (Map)((List)this.children.get(groupPosition)).get(childPosition);
         LogUtlis.e("item", Integer.valueOf(data.size()));
         Friend friend = (Friend)data.get("USER");
         // A blacklisted friend gets an error toast instead of a chat screen.
         if(friend.blacklisted) {
            NotifyManager.showToast(this.context.getString(R.string.TErrorForTalkWithBlack));
         } else {
            Intent intent = new Intent(this.activity, FriendTalkingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("contactId", friend.rawId);
            bundle.putString("nickname", friend.nickName);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
         }
      }

      // Returning false leaves the click unconsumed, so the list's default handling still runs.
      return false;
   }

   private void bindFriendItem(View view, Map data, int groupPosition, boolean isExpanded) {
      // Friend entries bind a child row, Region entries a group row. Any other value leaves the
      // view untouched.
      Object item = data.get("USER");
      if(item instanceof Friend) {
         Friend friend = (Friend)item;

         // Any failure in the child branch is caught and printed, including the checked encoding
         // exception from URLEncoder.
         try {
            // With signature "3" avatars load regardless of the display setting; otherwise only
            // when that setting is on. Both paths also need an empty tagText and signatureFetched 0.
            if(LoginState.netType != null && LoginState.netType.equals("3")) {
               if((friend.tagText == null || "".equals(friend.tagText)) && friend.signatureFetched == 0) {
                  LoginState.accountManager.signatureUpdateUtil.updateFriend(friend);
               }
            } else if(LoginState.accountManager.accountModel.getTouxiangdisplay()
                  && (friend.tagText == null || "".equals(friend.tagText)) && friend.signatureFetched == 0) {
               LoginState.accountManager.signatureUpdateUtil.updateFriend(friend);
            }

            // A missing or empty saved value counts as "true", so the full layout is the default.
            String showAvatars = Utils.getLocalSave(this.context, "aliww_config", "good_friend_list_touxiang");
            if(showAvatars == null || showAvatars.equals("")) {
               showAvatars = "true";
            }

            ChildViewHolder holder = (ChildViewHolder)view.getTag();
            View smallLayout = holder.smallLayout;
            View layout = holder.layout;
            AsyncImageView avatar;
            ImageView stateIcon;
            ImageView navigation;
            TextView unreadCount;
            TextView nickname;
            TextView signature;
            RelativeLayout contentLayout;
            // The full layout has a signature line. The compact one has none, so signature stays
            // null and is only written under the same check further down.
            if(showAvatars.equals("true")) {
               avatar = holder.avatar;
               stateIcon = holder.stateIcon;
               navigation = holder.navigation;
               unreadCount = holder.unreadCount;
               nickname = holder.nickname;
               signature = holder.signature;
               contentLayout = holder.contentLayout;
               layout.setVisibility(View.VISIBLE);
               smallLayout.setVisibility(View.GONE);
            } else {
               avatar = holder.smallAvatar;
               stateIcon = holder.smallStateIcon;
               navigation = holder.smallNavigation;
               unreadCount = holder.smallUnreadCount;
               nickname = holder.smallNickname;
               contentLayout = holder.smallContentLayout;
               layout.setVisibility(View.GONE);
               smallLayout.setVisibility(View.VISIBLE);
               signature = null;
            }

            ImageView navigationLine = holder.navigationLine;
            boolean online;
            if(friend.status.group == 1) {
               online = true;
            } else {
               online = false;
            }

            // Online means status.online is exactly 1.
            if(online) {
               stateIcon.setVisibility(View.VISIBLE);
               // 33: mobile; 2, 4, 6, 34: busy; 3, 5, 35: away; 1: online without a badge
               int stateImage = 0;
               if(friend.status.id == 33) {
                  stateImage = R.drawable.mobileonline;
               } else if(friend.status.id != 2 && friend.status.id != 4 && friend.status.id != 6 && friend.status.id != 34) {
                  if(friend.status.id != 3 && friend.status.id != 5 && friend.status.id != 35) {
                     if(friend.status.id == 1) {
                        stateImage = 0;
                     }
                  } else {
                     stateImage = R.drawable.leave;
                  }
               } else {
                  stateImage = R.drawable.busy;
               }

               // Codes outside the listed ones also leave stateImage at 0, which clears the icon.
               stateIcon.setImageResource(stateImage);
               // The nickname is dark grey online and light grey offline.
               nickname.setTextColor(Color.parseColor("#333333"));
            } else {
               stateIcon.setVisibility(View.GONE);
               nickname.setTextColor(Color.parseColor("#aaaaaa"));
            }

            if(LoginState.netType != null && LoginState.netType.equals("3")) {
               // The display name is GBK-encoded for the query string, and the loader is told the
               // online state.
               avatar.loadImage("http://avatars.example/headshow.htm?longId=" + URLEncoder.encode(friend.displayName, "GBK"), online, false);
            } else if(LoginState.accountManager.accountModel.getTouxiangdisplay()) {
               avatar.loadImage("http://avatars.example/headshow.htm?longId=" + URLEncoder.encode(friend.displayName, "GBK"), online, false);
            } else {
               // Without remote avatars, a cached file named by the same encoded display name is
               // used. Offline bitmaps are greyed, and a missing file falls back to the built-in
               // drawable for that state.
               Bitmap cached = ImageTools.readSDcardImage("/sdcard/mjww/GoodTouxiangImg/", URLEncoder.encode(friend.displayName, "GBK"));
               if(online) {
                  if(cached == null) {
                     avatar.setImageDrawable(this.onlineAvatar);
                  } else {
                     avatar.setImageBitmap(cached);
                  }
               } else if(cached == null) {
                  avatar.setImageDrawable(this.defaultAvatar);
               } else {
                  avatar.setImageBitmap(ImageTools.toGrayscale(cached));
               }
            }

            nickname.setText(friend.nickName);
            // Must match the layout check above, because in compact mode signature is null.
            if(showAvatars.equals("true")) {
               signature.setText(friend.getTag().text);
            }

            if(friend.count > 0) {
               unreadCount.setVisibility(View.VISIBLE);
               unreadCount.setBackgroundResource(R.drawable.xxts);
               unreadCount.setText(friend.getCountText());
               // addRule(0, …) is LEFT_OF and replaces the anchor in the reused params, so a
               // recycled row never keeps the earlier choice.
               RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
               params.addRule(0, unreadCount.getId());
               contentLayout.setLayoutParams(params);
            } else {
               unreadCount.setVisibility(View.GONE);
               RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
               params.addRule(0, navigationLine.getId());
               contentLayout.setLayoutParams(params);
            }

            // A new listener on every bind, so a recycled row opens the friend it now shows.
            navigation.setOnClickListener(new ManageActivityLauncher(this, friend));
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else if(item instanceof Region) {
         GroupViewHolder holder = (GroupViewHolder)view.getTag();
         View headerLayout = holder.headerLayout;
         TextView unreadCount = holder.unreadCount;
         TextView groupName = holder.groupName;
         TextView indicator = holder.indicator;
         headerLayout.setVisibility(View.VISIBLE);
         Region group = (Region)item;
         headerLayout.setBackgroundResource(R.drawable.bg_group_list);
         groupName.setText(this.buildLabel(group.name, group.getProgressText()));
         // The badge appears only while the group is collapsed, as in bindHeaderView.
         if(group.errorCount > 0 && !this.listView.isGroupExpanded(groupPosition)) {
            unreadCount.setVisibility(View.VISIBLE);
            unreadCount.setBackgroundResource(R.drawable.xxts);
            unreadCount.setText(FriendBase.formatCount(group.errorCount));
         } else {
            unreadCount.setVisibility(View.GONE);
         }

         indicator.setVisibility(View.VISIBLE);
         if(isExpanded) {
            indicator.setBackgroundResource(R.drawable.jt_down);
         } else {
            indicator.setBackgroundResource(R.drawable.jt_right);
         }
      }
   }
}
