/*
 * Shows an order so its prices can be edited. onCreate reads the serialized OrderData from the
 * "orderdata" extra and closes the screen if it is absent. It fills in the postage and total
 * fields, and inflates one row per sub-order with its title, unit price times quantity, line
 * total, and an input field. Each row's input is stored on its sub-order's editText. Both buttons
 * share one UpdatePriceClickListener, and UpdatePriceHandler is created with the activity. The
 * static helpers show dialogs or toasts and check a price's decimal places.
 */
package com.taobao.wwseller.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.ProgressDialog2;
import com.taobao.wwseller.login.utils.MemberOrderUtils;

import java.text.DecimalFormat;
import java.util.List;

public class UpdateOrderPriceActivity extends ALiCommonActivityEx {

	/**
	 * Built and configured at the end of onCreate, but not shown there.
	 */
	ProgressDialog2 submitDialog;

	/**
	 * 聊天按钮
	 */
	private ImageView chatButton;
	/**
	 * 宝贝列表布局
	 */
	private LinearLayout itemsLayout;
	/**
	 * 显示应收运费
	 */
	EditText postFreeInput;
	/**
	 * 应收总额
	 */
	private TextView totalPriceView;
	/**
	 * 提交
	 */
	private Button updatePriceButton;
	/**
	 * 订单信息
	 */
	MemberOrderUtils.OrderData orderData;

	/**
	 * Holds at most one error dialog. Each show helper dismisses the previous one before assigning
	 * a new one.
	 */
	BaseAlertDialog messageDialog;
	/**
	 * 屏幕分辨率
	 */
	private DisplayMetrics displayMetrics = null;
	/**
	 * 购物车中的数据
	 */
	public List subOrders = null;

	/**
	 * Created during construction, so the Handler is bound to the looper of the thread that builds
	 * the activity.
	 */
	Handler handler = new UpdatePriceHandler(this);

	/**
	 * 弹出错误提示框,确认后交给 UpdatePriceCloseListener(关闭本页) 处理
	 */
	static void showResult(UpdateOrderPriceActivity activity, String message) {
		// The confirm button hands control to UpdatePriceCloseListener instead of just
		// closing the dialog.
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle(R.string.IError);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.CYes, new UpdatePriceCloseListener(activity));
		// Dismissing the old dialog first keeps two error dialogs from stacking on screen.
		if (activity.messageDialog != null) {
			activity.messageDialog.dismiss();
			activity.messageDialog = null;
		}
		activity.messageDialog = builder.create();
		activity.messageDialog.show();
		activity.addDialog(activity.messageDialog);
	}

	static void showToast(UpdateOrderPriceActivity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 没有小数点或小数位数不超过两位
	 */
	static boolean isValidPrice(String value) {
		int indexOf = value.indexOf(".");
		return indexOf == -1 || value.length() - indexOf - 1 <= 2;
	}

	/**
	 * 弹出错误提示框,确认后只关闭
	 */
	static void showErrorDialog(UpdateOrderPriceActivity activity, String message) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle(R.string.IError);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.CYes, null);
		if (activity.messageDialog != null) {
			activity.messageDialog.dismiss();
			activity.messageDialog = null;
		}
		activity.messageDialog = builder.create();
		activity.messageDialog.show();
		activity.addDialog(activity.messageDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_order_price);
		orderData = (MemberOrderUtils.OrderData) getIntent().getSerializableExtra("orderdata");
		// The rest of onCreate dereferences orderData, so it returns right after finish.
		if (orderData == null) {
			finish();
			return;
		}
		displayMetrics = this.getResources().getDisplayMetrics();
		chatButton = (ImageView) this.findViewById(R.id.chat_button);
		itemsLayout = (LinearLayout) this.findViewById(R.id.hy_list);
		postFreeInput = (EditText) this.findViewById(R.id.postFree);
		totalPriceView = (TextView) this.findViewById(R.id.sh);
		updatePriceButton = (Button) this.findViewById(R.id.updateOrderPrice);
		MemberOrderUtils.OrderInfo order = orderData.getData().getOrderInfo();
		DecimalFormat df = new DecimalFormat("#0.00");
		MemberOrderUtils.LogisticsOrderInfo logisticsInfo = orderData.getData().getLogisticsOrderInfo();
		// Fees are divided by 100 and formatted with two decimals. Example: 1250 becomes "12.50"
		// and 5 becomes "0.05".
		postFreeInput.setText(String.valueOf(df.format((logisticsInfo.getPostFee() * 1.0 / 100.0))));
		MemberOrderUtils.PayOrderInfo payInfo = orderData.getData().getPayOrderInfo();
		totalPriceView.setText(String.valueOf(df.format((payInfo.getActualTotalFee() * 1.0 / 100.0))));
		// 初始化子订单列表
		subOrders = order.getSubOrders();
		// A null or empty sub-order list adds no rows.
		if (subOrders != null && subOrders.size() > 0) {
			for (int i = 0; i < subOrders.size(); i++) {
				MemberOrderUtils.SubOrderInfo subordr = (MemberOrderUtils.SubOrderInfo) subOrders.get(i);
				View ree = LayoutInflater.from(UpdateOrderPriceActivity.this).inflate(R.layout.update_order_price_item, null);
				TextView tv1 = (TextView) ree.findViewById(R.id.title);
				TextView tv2 = (TextView) ree.findViewById(R.id.pricnumber);
				TextView tv3 = (TextView) ree.findViewById(R.id.result);
				EditText updatePrice = (EditText) ree.findViewById(R.id.updatePrice);
				updatePrice.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// Item price inputs also accept '-', while the postage input further down allows
				// only digits and '.'.
				updatePrice.setKeyListener(DigitsKeyListener.getInstance("0123456789-."));
				ImageView line = (ImageView) ree.findViewById(R.id.line);
				tv1.setText(subordr.getTitle());
				DecimalFormat df1 = new DecimalFormat("#0.00");
				// Example: auction price 1999 with amount 3 shows "19.99x3" here and "59.97" as
				// the line total below.
				tv2.setText(String.valueOf(df1.format((subordr.getAuctionPrice() * 1.0 / 100.0))) + "x" + String.valueOf(subordr.getBuyAmount()));
				tv3.setText(String.valueOf(df1.format((subordr.getAuctionPrice() * 1.0 / 100.0) * subordr.getBuyAmount())));
				// Keeping the field on the sub-order lets code holding subOrders read each row's
				// entered price later.
				subordr.editText = updatePrice;
				// Only the last row hides its divider line.
				if (i == (subOrders.size() - 1)) {
					line.setVisibility(View.GONE);
				}
				itemsLayout.addView(ree);
			}
		}
		// One listener instance serves both the chat and submit buttons.
		chatButton.setOnClickListener(clickListener);
		updatePriceButton.setOnClickListener(clickListener);
		postFreeInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
		postFreeInput.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
		submitDialog = new ProgressDialog2(UpdateOrderPriceActivity.this);
		submitDialog.setMessage("正在提交...");
		submitDialog.setCancelable(true);
	}

	/**
	 * Although this field is declared after onCreate, it is initialized at construction, so it is
	 * already non-null when onCreate uses it.
	 */
	private View.OnClickListener clickListener = new UpdatePriceClickListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
