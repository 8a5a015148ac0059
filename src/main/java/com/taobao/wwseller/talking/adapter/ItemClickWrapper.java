/*
 * Adapts a plain view click to an AdapterView item-click callback, passing a null parent, position
 * 0 and the stored id as the item id.
 */
package com.taobao.wwseller.talking.adapter;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickWrapper
    implements View.OnClickListener
{

    public ItemClickWrapper(Long long1, AdapterView.OnItemClickListener onitemclicklistener)
    {
        itemId = Long.valueOf(-99L);
        itemId = long1;
        listener = onitemclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
        listener.onItemClick(null, view, 0, itemId.longValue());
    }

    private AdapterView.OnItemClickListener listener;
    private Long itemId;
}
