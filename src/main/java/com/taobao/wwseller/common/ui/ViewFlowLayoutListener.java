/*
 * One-shot layout listener: on a global layout it unregisters viewFlow.layoutListener, then
 * selects the saved currentAdapterIndex after that layout pass.
 */
package com.taobao.wwseller.common.ui;

import android.view.ViewTreeObserver;

final class ViewFlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ViewFlow viewFlow;
	
	ViewFlowLayoutListener(ViewFlow viewflow)
	{
		viewFlow = viewflow;
	}
	
	public final void onGlobalLayout()
	{
		viewFlow.getViewTreeObserver().removeGlobalOnLayoutListener(viewFlow.layoutListener);
		viewFlow.setSelection(viewFlow.currentAdapterIndex);
	}
}
