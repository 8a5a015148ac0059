/*
 * Keeps a ViewFlow's adapter position in step when its adapter data changes, then rebuilds its
 * views.
 */
package com.taobao.wwseller.common.ui;

import android.database.DataSetObserver;
import android.view.View;

final class ViewFlowDataObserver extends DataSetObserver {
	final ViewFlow viewFlow;
	
	ViewFlowDataObserver(ViewFlow viewflow)
	{
		super();
		viewFlow = viewflow;
	}
	
	public final void onChanged()
	{
		View view = viewFlow.getChildAt(viewFlow.currentBufferIndex);
		if(view != null)
		{
			// The first adapter item equal to the view in the current buffer slot becomes
			// currentAdapterIndex; with no match the old index stays.
			for(int i = 0; i < viewFlow.adapter.getCount(); i++)
			{
				if(!view.equals(viewFlow.adapter.getItem(i)))
					continue;
				
				viewFlow.currentAdapterIndex = i;
				break;
			}
		
		}
		viewFlow.reloadViews();
	}
	
	public final void onInvalidated()
	{}
}
