package com.taobao.wwseller.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.listener.OnUpdateOrderDataRefreshListener;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.ProgressDialog2;
import com.taobao.wwseller.login.utils.DdPageBean;
import com.taobao.wwseller.login.utils.MemberOrderUtils;
import com.taobao.wwseller.talking.parser.ProductXmlHandler;

import net.lorsatec.taobao.wangwang.out.model.ChatConfig;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * 聊天的第二页: the buyer's orders, one order a page (its goods, total, postage, memo and flag,
 * with price and memo changes), and the goods the buyer asked about. Extras "contactId",
 * "nickname".
 */
public class ShangpinActivity extends ALiCommonActivityEx implements OnUpdateOrderDataRefreshListener {

	public static ShangpinActivity instance;
	public static int accountType = ChatConfig.defaultType;
	static int selectedTabId;

	String contactId;
	String shopUrl;
	boolean showGoodsLayout = false;
	MemberOrderUtils.OrderData orderData;
	DdPageBean pageBean = new DdPageBean(1, 1);
	Handler handler = new ShangpinHandler(this);
	ProgressDialog2 loadingDialog;
	private BaseAlertDialog errorDialog;

	LinearLayout orderTabLayout, goodsTabLayout, goodsLayout;
	private LinearLayout orderLayout;
	TextView contentNullText, titleText, priceText;
	private TextView orderNoText, totalText, postFeeText, memoText, pageCountText;
	AsyncImageView pictureView;
	EditText currentPageEdit;
	private SubOrderAdapter subOrderAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taoshangpin);
		instance = this;
		contactId = getIntent().getStringExtra("contactId");
		orderTabLayout = (LinearLayout) findViewById(R.id.orderTab);
		goodsTabLayout = (LinearLayout) findViewById(R.id.goodsTab);
		orderLayout = (LinearLayout) findViewById(R.id.orderLayout);
		goodsLayout = (LinearLayout) findViewById(R.id.goodsLayout);
		contentNullText = (TextView) findViewById(R.id.searchNullText);
		orderNoText = (TextView) findViewById(R.id.orderNo);
		totalText = (TextView) findViewById(R.id.orderTotal);
		postFeeText = (TextView) findViewById(R.id.orderPostFee);
		memoText = (TextView) findViewById(R.id.orderMemo);
		pageCountText = (TextView) findViewById(R.id.pageCount);
		currentPageEdit = (EditText) findViewById(R.id.currentPage);
		pictureView = (AsyncImageView) findViewById(R.id.goodsPicture);
		titleText = (TextView) findViewById(R.id.goodsTitle);
		priceText = (TextView) findViewById(R.id.goodsPrice);
		subOrderAdapter = new SubOrderAdapter(this, this, new ArrayList());
		((ListView) findViewById(R.id.orderList)).setAdapter(subOrderAdapter);

		TabClick tabClick = new TabClick();
		orderTabLayout.setOnClickListener(tabClick);
		goodsTabLayout.setOnClickListener(tabClick);
		goodsLayout.setOnClickListener(new OpenDetailClickListener(this));
		findViewById(R.id.chat_button).setOnClickListener(new ScrollToTopClickListener(this));
		findViewById(R.id.updateOrderPrice).setOnClickListener(new OrderPriceClickListener(this));
		findViewById(R.id.updateOrderMemo).setOnClickListener(new OrderMemoClickListener(this));
		findViewById(R.id.button_pre).setOnClickListener(new PreClickListener(this));
		findViewById(R.id.button_next).setOnClickListener(new NextClickListener(this));
		findViewById(R.id.button_go).setOnClickListener(new RefreshClickListener(this));

		// A dialog of a screen inside the chat's ActivityGroup needs the group's window.
		loadingDialog = new ProgressDialog2(dialogContext());
		loadingDialog.setMessage("正在加载数据,请稍后...");
		loadingDialog.setCancelable(true);
		switchTab(orderTabLayout.getId());
		if (LoginState.accountManager != null) {
			LoginState.accountManager.setUpdateOrderDataRefreshListener(this);
		}
		new Thread(new InitialFetchRunnable(this)).start();
	}

	private Context dialogContext() {
		return getParent() != null ? getParent() : this;
	}

	final class TabClick implements View.OnClickListener {
		public void onClick(View v) {
			switchTab(v.getId());
		}
	}

	final void switchTab(int tabId) {
		selectedTabId = tabId;
		boolean orders = tabId == orderTabLayout.getId();
		orderTabLayout.setSelected(orders);
		goodsTabLayout.setSelected(!orders);
		orderLayout.setVisibility(orders && orderData != null && orderData.getOrders() != null ? View.VISIBLE : View.GONE);
		goodsLayout.setVisibility(!orders && showGoodsLayout ? View.VISIBLE : View.GONE);
		boolean empty = orders ? orderLayout.getVisibility() != View.VISIBLE : !showGoodsLayout;
		contentNullText.setVisibility(empty ? View.VISIBLE : View.GONE);
	}

	public final void selectOrderTab() {
		switchTab(orderTabLayout.getId());
	}

	/** An order of this buyer changed: page 1 is loaded again. */
	public final void loadOrderMessage() {
		handler.sendEmptyMessage(7);
	}

	@Override
	public void onOrderDataRefresh() {
		loadOrderMessage();
	}

	/** Shows the goods with this item id on the goods tab (loaded on a thread of its own). */
	public final void showShopInfo(String nid) {
		new Thread(new ShowTextRunnable(this, nid)).start();
	}

	final void loadShopInfo(String nid) {
		try {
			String xml = HttpUtils.getReqS("http://tbskip.taobao.com/xml/commodityInfo.htm?t=auction&nid=" + nid
					+ "&uid=" + nid + "&ver=1");
			ProductXmlHandler xmlHandler = new ProductXmlHandler();
			SAXParserFactory.newInstance().newSAXParser()
					.parse(new ByteArrayInputStream(xml.trim().getBytes("GBK")), xmlHandler);
			shopUrl = "http://a.m.taobao.com/i" + nid + ".htm";
			handler.obtainMessage(2, xmlHandler.bean).sendToTarget();
		} catch (Exception e) {
			LogUtlis.e("loadShopInfo", e);
			handler.sendEmptyMessage(4);
		}
	}

	final void updateOrderList(MemberOrderUtils.OrderData data) {
		orderData = data;
		if (data != null && data.getOrders() != null) {
			pageBean = new DdPageBean(data.getPage(), data.getPageCount());
			currentPageEdit.setText(String.valueOf(data.getPage()));
			pageCountText.setText("/" + data.getPageCount());
			MemberOrderUtils.OrderInfo order = data.getOrder();
			DecimalFormat df = new DecimalFormat("#0.00");
			orderNoText.setText(order.getOrderNo());
			totalText.setText(df.format(data.getData().getPayOrderInfo().getActualTotalFee() / 100.0));
			postFeeText.setText(df.format(data.getData().getLogisticsOrderInfo().getPostFee() / 100.0));
			memoText.setText(order.getMemo() + " [" + order.getFlag() + "]");
			subOrderAdapter.subOrders = data.getOrders();
			subOrderAdapter.notifyDataSetChanged();
		}
		if (selectedTabId == orderTabLayout.getId()) {
			switchTab(selectedTabId);
		}
	}

	final void showErrorDialog(String message) {
		if (errorDialog != null) {
			errorDialog.dismiss();
		}
		errorDialog = new AlertDialogBuilder(dialogContext()).setTitle(R.string.IError).setMessage(message)
				.setPositiveButton(R.string.CYes, null).create();
		errorDialog.show();
		addDialog(errorDialog);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
			if (LoginState.accountManager != null) {
				LoginState.accountManager.setUpdateOrderDataRefreshListener(null);
			}
		}
		super.onDestroy();
	}
}
