package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.goodfriend.entry.Matchable;

/**
 * Keeps its items in compareTo order. An item that matches one already held is refused.
 */
public class SortedArrayList extends AliArrayList
{
    @Override
    public final boolean acceptItem(Matchable t)
    {
        int index = size();
        for (int i = 0; i < size(); i++) {
            Matchable item = (Matchable) get(i);
            if (item.matches(t))
                return false;
            // Equal items keep their arrival order: t goes before the first greater item.
            if (index == size() && item.compareTo(t) > 0)
                index = i;
        }
        super.add(index, t);
        return true;
    }
}
