package com.taobao.wwseller.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.ProgressDialog2;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** The buyer's orders on the chat's second page, and the price and memo screens opened from them. */
@RunWith(RobolectricTestRunner.class)
public class ShangpinActivityTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	/** Runs the main looper (and the app's threads) until the condition holds, or 20 s pass. */
	static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static ShangpinActivity orders(String buyer) throws Exception {
		LoginActivityTest.login("alice", "alice123");
		LoginActivityTest.nextScreen();
		ShangpinActivity orders = Robolectric.buildActivity(ShangpinActivity.class,
				new Intent().putExtra("contactId", "cntaobao" + buyer).putExtra("nickname", buyer)).setup().get();
		waitFor(() -> text(orders, R.id.orderNo).length() > 0);
		return orders;
	}

	/** Opens the screen the orders page starts (price or memo) with its intent. */
	static <T extends Activity> T open(ShangpinActivity orders, int button, Class<T> screen) {
		orders.findViewById(button).performClick();
		Intent intent = shadowOf(orders).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The latest message dialog showing (not a progress dialog), or null. */
	static BaseAlertDialog messageDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog dialog = shown.get(i);
			if (dialog instanceof BaseAlertDialog && !(dialog instanceof ProgressDialog2) && dialog.isShowing()) {
				return (BaseAlertDialog) dialog;
			}
		}
		return null;
	}

	/** Waits for the result dialog and confirms it. */
	static String confirmResult() throws Exception {
		waitFor(() -> messageDialog() != null);
		BaseAlertDialog dialog = messageDialog();
		String message = LoginActivityTest.texts(dialog.getWindow().getDecorView()).toString();
		dialog.getButton().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	@Test
	public void ordersPageThroughAndAPriceChangeShowsInTheList() throws Exception {
		ShangpinActivity orders = orders("bob");
		assertEquals("T10001", text(orders, R.id.orderNo));
		assertEquals("/2", text(orders, R.id.pageCount));
		assertEquals(2, ((ListView) orders.findViewById(R.id.orderList)).getAdapter().getCount());
		orders.findViewById(R.id.button_next).performClick();
		waitFor(() -> "T10002".equals(text(orders, R.id.orderNo)));
		orders.findViewById(R.id.button_pre).performClick();
		waitFor(() -> "T10001".equals(text(orders, R.id.orderNo)));

		UpdateOrderPriceActivity price = open(orders, R.id.updateOrderPrice, UpdateOrderPriceActivity.class);
		LinearLayout rows = (LinearLayout) price.findViewById(R.id.hy_list);
		((EditText) rows.getChildAt(0).findViewById(R.id.updatePrice)).setText("-5.50");
		((EditText) price.findViewById(R.id.postFree)).setText("8");
		price.findViewById(R.id.updateOrderPrice).performClick();
		assertTrue(confirmResult().contains("Price changed"));
		assertTrue(price.isFinishing());
		// 2 x 59.90 - 5.50 + 25.50 + 8.00 postage
		waitFor(() -> "147.80".equals(text(orders, R.id.orderTotal)));
		assertEquals("8.00", text(orders, R.id.orderPostFee));

		// a price with cents is sent to the cent: -4.99 is -499, not -498
		price = open(orders, R.id.updateOrderPrice, UpdateOrderPriceActivity.class);
		rows = (LinearLayout) price.findViewById(R.id.hy_list);
		((EditText) rows.getChildAt(0).findViewById(R.id.updatePrice)).setText("-4.99");
		((EditText) price.findViewById(R.id.postFree)).setText("8");
		price.findViewById(R.id.updateOrderPrice).performClick();
		assertTrue(confirmResult().contains("Price changed"));
		waitFor(() -> "148.31".equals(text(orders, R.id.orderTotal)));
	}

	@Test
	public void anEmptyPageNumberShowsTheFirstPage() throws Exception {
		ShangpinActivity orders = orders("bob");
		orders.findViewById(R.id.button_next).performClick();
		waitFor(() -> "T10002".equals(text(orders, R.id.orderNo)));
		((EditText) orders.findViewById(R.id.currentPage)).setText("");
		orders.findViewById(R.id.button_go).performClick();
		waitFor(() -> "T10001".equals(text(orders, R.id.orderNo)) && !orders.loadingDialog.isShowing());
	}

	@Test
	public void theGoodsTabShowsTheItemAndOpensItsDetails() throws Exception {
		ShangpinActivity orders = orders("bob");
		orders.showShopInfo("3001");
		waitFor(() -> "Blue cotton shirt".equals(text(orders, R.id.goodsTitle)));
		assertEquals("59.90", text(orders, R.id.goodsPrice));
		assertTrue(orders.findViewById(R.id.goodsLayout).isShown());
		BbDetailActivity detail = open(orders, R.id.goodsLayout, BbDetailActivity.class);
		assertEquals("http://a.m.taobao.com/i3001.htm", shadowOf(detail.webView).getLastLoadedUrl());
		// the page it loads names the item and its price
		String page = new String(new URL(shadowOf(detail.webView).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
		assertTrue(page, page.contains("Blue cotton shirt") && page.contains("59.90"));
	}

	@Test
	public void aMemoAndFlagShowInTheList() throws Exception {
		ShangpinActivity orders = orders("carol");
		UpdateOrderMemoActivity memo = open(orders, R.id.updateOrderMemo, UpdateOrderMemoActivity.class);
		memo.findViewById(R.id.mRadioButton3).performClick();
		((EditText) memo.findViewById(R.id.orderMemo)).setText("Ship on Monday");
		memo.findViewById(R.id.updateOrderMemo).performClick();
		assertTrue(confirmResult().contains("Memo saved"));
		waitFor(() -> "Ship on Monday [3]".equals(text(orders, R.id.orderMemo)));
	}

	@Test
	public void thePriceScreenRefusesBadInputAndShowsTheServersRefusal() throws Exception {
		ShangpinActivity orders = orders("bob");
		UpdateOrderPriceActivity price = open(orders, R.id.updateOrderPrice, UpdateOrderPriceActivity.class);
		EditText row = (EditText) ((LinearLayout) price.findViewById(R.id.hy_list)).getChildAt(1).findViewById(R.id.updatePrice);
		EditText postage = (EditText) price.findViewById(R.id.postFree);
		String places = "\u5c0f\u6570\u70b9\u540e\u53ea\u80fd\u8f93\u51652\u4f4d";
		String format = "\u8f93\u5165\u7684\u683c\u5f0f\u4e0d\u6b63\u786e";
		String[][] refused = { { "1.255", "10", places }, { "1-2", "10", format }, { "1", "3.141", places } };
		for (String[] input : refused) {
			row.setText(input[0]);
			postage.setText(input[1]);
			price.findViewById(R.id.updateOrderPrice).performClick();
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
			assertFalse(price.submitDialog.isShowing());
		}

		// the canvas bag (25.50) cannot go below zero: the service refuses and nothing changes
		row.setText("-30");
		postage.setText("10");
		price.findViewById(R.id.updateOrderPrice).performClick();
		assertTrue(confirmResult().contains("\u4fee\u6539\u8ba2\u5355\u4ef7\u683c\u5931\u8d25"));
	}

	@Test
	public void aMemoOver200CharactersIsRefused() throws Exception {
		ShangpinActivity orders = orders("carol");
		UpdateOrderMemoActivity memo = open(orders, R.id.updateOrderMemo, UpdateOrderMemoActivity.class);
		((EditText) memo.findViewById(R.id.orderMemo)).setText(new String(new char[201]).replace('\0', 'x'));
		memo.findViewById(R.id.updateOrderMemo).performClick();
		waitFor(() -> "\u8f93\u5165\u7684\u5185\u5bb9\u4e0d\u80fd\u8d85\u8fc7200\u4e2a\u5b57".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(memo.loadingDialog.isShowing());
	}

	@Test
	public void decimalPlacesOfAPrice() {
		for (String ok : new String[] { "12", "12.", "12.5", "-0.25" }) {
			assertTrue(ok, UpdateOrderPriceActivity.isValidPrice(ok));
		}
		assertFalse(UpdateOrderPriceActivity.isValidPrice("12.345"));
	}
}
