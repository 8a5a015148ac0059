package com.taobao.wwseller.goodfriend.adapter;

import android.view.View;
import android.widget.Filter;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Filters ContactListAdapter rows by name. The first run copies list into originalList, and every
 * later run filters that copy.
 */
final class ContactFilter extends Filter {
    final ContactListAdapter parent;

    ContactFilter(ContactListAdapter parent) {
        this.parent = parent;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence prefix) {
        FilterResults localFilterResults = new FilterResults();
        // A null prefix returns results with null values and a count of 0.
        if (prefix != null) {
            // 被比较的文字都已转成小写
            String pre = prefix.toString().toLowerCase();
            // A query containing Chinese is compared with displayName and the nickname. Otherwise
            // it is compared with their pinyin, all lowercased. For example, "zhang" matches a
            // name whose pinyin contains "zhang".
            boolean isContainChinese = ContactListAdapter.chinesePattern.matcher(pre).find();
            LogUtlis.e("是否有中文汉字", "isContainChinese===>" + isContainChinese + "====prefix===>" + prefix);
            if (parent.originalList == null) {
                parent.originalList = new ArrayList(parent.list);
            }
            // An empty query keeps every entry except those dropped by the groupId -11111 rule.
            if ((prefix != null) && (prefix.length() != 0)) {

                ArrayList localArrayList1 = parent.originalList;
                int localInt1 = localArrayList1.size();
                ArrayList localArrayList2 = new ArrayList(localInt1);
                for (int i = 0; i < localInt1; i++) {
                    Map map = (Map) localArrayList1.get(i);
                    Friend user = (Friend) map.get("user");
                    // Entries with no Friend are skipped. Entries with groupId -11111 are kept only
                    // when blacklisted, the same rule the empty-query branch uses.
                    if (user == null || (user.groupId == -11111 && !user.blacklisted)) {
                        continue;
                    }
                    if (map != null) {
                        if (!isContainChinese) {//无中文汉字
                            if (user.getDisplayPinyin().toLowerCase()
                                    .indexOf(pre) >= 0) {
                                localArrayList2.add(map);
                            } else if (user.getNickPinyin()
                                    .toLowerCase().indexOf(pre) >= 0) {
                                localArrayList2.add(map);
                            }

                        } else {//含有中文汉字的情况
                            String display = user.displayName;
                            if (display.toLowerCase().indexOf(pre) >= 0) {
                                localArrayList2.add(map);
                            } else if (user.getNickName().toLowerCase()
                                    .indexOf(pre) >= 0) {
                                localArrayList2.add(map);
                            }
                        }
                    }
                }
                localFilterResults.values = localArrayList2;
                localFilterResults.count = localArrayList2.size();

            } else {
                ArrayList localArrayList1 = parent.originalList;
                int localInt1 = localArrayList1.size();

                ArrayList localArrayList2 = new ArrayList(localInt1);
                for (int i = 0; i < localInt1; i++) {
                    Map map = (Map) localArrayList1.get(i);
                    Friend localContact = (Friend) map.get("user");
                    if (localContact == null) {
                        continue;
                    }

                    if (localContact.groupId != -11111 || localContact.blacklisted) {
                        localArrayList2.add(map);
                    }
                }
                localFilterResults.values = localArrayList2;
                localFilterResults.count = localArrayList2.size();
            }
        }

        return localFilterResults;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter's list becomes the filtered results, while originalList still holds the full
        // data.
        parent.list = (List) results.values;
        // Matches trigger notifyDataSetChanged. No matches trigger notifyDataSetInvalidated.
        if (results.count > 0) {
            parent.emptyView.setVisibility(View.VISIBLE);
            parent.notifyDataSetChanged();
        } else {
            parent.emptyView.setVisibility(View.GONE);
            parent.notifyDataSetInvalidated();
        }
    }
}
