/*
 * Shows an order's memo and flag from the OrderData passed under "memocontent", and finishes at
 * once if that extra is missing. Otherwise onCreate checks one of five radio buttons from the
 * order's flag, fills the memo field and prepares a cancelable progress dialog. Clicks, radio
 * changes and handler messages go to UpdateMemoClickListener, MemoRadioListener and
 * UpdateMemoHandler, each built with this activity. showResult and showErrorDialog share the one
 * dialog field, so a new dialog dismisses the old one.
 */
package com.taobao.wwseller.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.ProgressDialog2;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.MemberOrderUtils.OrderData;

public class UpdateOrderMemoActivity extends ALiCommonActivityEx {

	BaseAlertDialog dialog;
	
	ProgressDialog2 loadingDialog;
	
	EditText orderMemoEdit;
	OrderData orderData = null;
	
	/**
	 * Stays 0 when the order info is missing. Any value outside 1 to 5 leaves all the radio
	 * buttons unchecked.
	 */
	int orderStatus = 0;

	Handler handler = new UpdateMemoHandler(this);

	private ImageView chatButton;
	private Button updateButton;

	private RadioGroup radioGroup;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;
	private RadioButton radioButton4;
	private RadioButton radioButton5;

	private View.OnClickListener clickListener = new UpdateMemoClickListener(this);

	/**
	 * The OK button runs UpdateMemoCloseListener. Any dialog already open is dismissed first, so
	 * only one stays shown.
	 */
	static void showResult(UpdateOrderMemoActivity activity, String message) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle(R.string.IError);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.CYes, new UpdateMemoCloseListener(activity));
		if (activity.dialog != null) {
			activity.dialog.dismiss();
			activity.dialog = null;
		}
		activity.dialog = builder.create();
		activity.dialog.show();
		activity.addDialog(activity.dialog);
	}

	static void showToast(UpdateOrderMemoActivity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same as showResult, but OK has no listener and only closes the dialog.
	 */
	static void showErrorDialog(UpdateOrderMemoActivity activity, String message) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle(R.string.IError);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.CYes, null);
		if (activity.dialog != null) {
			activity.dialog.dismiss();
			activity.dialog = null;
		}
		activity.dialog = builder.create();
		activity.dialog.show();
		activity.addDialog(activity.dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_order_memo);

		orderData = (OrderData) getIntent().getSerializableExtra(
				"memocontent");

		// finish() does not end onCreate, so the return is needed to keep the null orderData from
		// being read below.
		if (orderData == null) {
			this.finish();
			return;
		}

		chatButton = (ImageView) findViewById(R.id.chat_button);
		orderMemoEdit = (EditText) findViewById(R.id.orderMemo);
		updateButton = (Button) findViewById(R.id.updateOrderMemo);

		radioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
		radioButton1 = (RadioButton) findViewById(R.id.mRadioButton1);
		radioButton2 = (RadioButton) findViewById(R.id.mRadioButton2);
		radioButton3 = (RadioButton) findViewById(R.id.mRadioButton3);
		radioButton4 = (RadioButton) findViewById(R.id.mRadioButton4);
		radioButton5 = (RadioButton) findViewById(R.id.mRadioButton5);

		if (orderData.getData().getOrderInfo() != null)
			orderStatus = orderData.getData().getOrderInfo().getFlag();

		switch (orderStatus) {
		case 1:
			radioButton1.setChecked(true);
			break;
		case 2:
			radioButton2.setChecked(true);
			break;
		case 3:
			radioButton3.setChecked(true);
			break;
		case 4:
			radioButton4.setChecked(true);
			break;
		case 5:
			radioButton5.setChecked(true);
			break;
		}

		radioGroup.setOnCheckedChangeListener(new MemoRadioListener(this));
		chatButton.setOnClickListener(clickListener);
		updateButton.setOnClickListener(clickListener);
		
		String ordermemo = orderData.getData().getOrderInfo() != null ? orderData.getData().getOrderInfo().getMemo() : null;
		// A memo that is just "null" counts as empty. replaceFirst strips only the first match,
		// and the unstripped memo is what gets shown: "null note" passes the test and appears as
		// "null note".
		if (ordermemo != null && !ordermemo.replaceFirst("null", "").equals("")) {
			orderMemoEdit.setText(orderData.getData().getOrderInfo().getMemo());
		}
		
		// Created once here but not shown by this method. Its message and cancelable setting are
		// fixed up front.
		loadingDialog = new ProgressDialog2(this);
		loadingDialog.setMessage("正在提交...");
		loadingDialog.setCancelable(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
