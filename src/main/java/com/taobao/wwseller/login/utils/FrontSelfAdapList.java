package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.goodfriend.entry.Matchable;

public class FrontSelfAdapList extends AliArrayList
{
    @Override
    public final boolean acceptItem(Matchable t)
    {
        // Every item is accepted and inserted at index 0, so the most recently accepted item comes
        // first.
        super.add(0, t);
        return true;
    }
}
