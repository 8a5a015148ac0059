package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * The settings an AlertDialogBuilder collects until create() applies them to a dialog.
 */
final class AlertParams {

	final Context context;
	final LayoutInflater inflater;
	int iconId = -1;
	Drawable icon;
	CharSequence title;
	View customTitleView;
	CharSequence message;
	CharSequence positiveButtonText;
	DialogInterface.OnClickListener positiveButtonListener;
	CharSequence negativeButtonText;
	DialogInterface.OnClickListener negativeButtonListener;
	CharSequence neutralButtonText;
	DialogInterface.OnClickListener neutralButtonListener;
	boolean cancelable = true;
	DialogInterface.OnCancelListener onCancelListener;
	DialogInterface.OnKeyListener onKeyListener;
	CharSequence[] items;
	ListAdapter adapter;
	DialogInterface.OnClickListener onClickListener;
	View view;
	int viewPaddingLeft;
	int viewPaddingTop;
	int viewPaddingRight;
	int viewPaddingBottom;
	boolean viewSpecified;
	boolean[] checkedItems;
	boolean isMultiChoice;
	boolean isSingleChoice;
	int checkedItem = -1;
	DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
	Cursor cursor;
	String labelColumn;
	String isCheckedColumn;
	boolean forceRecycle;
	AdapterView.OnItemSelectedListener itemSelectedListener;
	DialogCallback onPrepareListView;
	boolean recycleOnMeasure = true;

	AlertParams(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
}
