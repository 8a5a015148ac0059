package com.taobao.wwseller.login.utils;

import android.widget.EditText;

import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.LogUtlis;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 买家订单: one order a page from the order service, and the seller's price and memo changes.
 * Requests go as JSON in the "content" field (HttpUtils.httpRequest); money is in cents (分).
 */
public final class MemberOrderUtils {

	private static final String orderHost = "http://order.shop-service.example";

	private static MemberOrderUtils instance;

	public static synchronized MemberOrderUtils getInstance() {
		if (instance == null) {
			instance = new MemberOrderUtils();
		}
		return instance;
	}

	/**
	 * Page "page" of the buyer's orders, or null when the service cannot be reached.
	 */
	public final OrderData fetchOrderData(String sessionKey, String contactId, int page) {
		try {
			JSONObject request = new JSONObject();
			request.put("sessionKey", sessionKey);
			request.put("buyer", contactId);
			request.put("page", page);
			JSONObject json = new JSONObject(HttpUtils.httpRequest(orderHost + "/order/list", request.toString()));
			OrderData orderData = new OrderData();
			orderData.page = json.optInt("page", page);
			orderData.pageCount = json.optInt("pageCount", 0);
			orderData.data = new OrderResult();
			orderData.data.success = json.optBoolean("success");
			orderData.data.message = json.optString("message");
			JSONObject order = json.optJSONObject("order");
			if (order != null) {
				OrderInfo info = new OrderInfo();
				info.orderNo = order.optString("orderNo");
				info.flag = order.optInt("flag");
				info.memo = order.optString("memo");
				JSONObject buyer = order.optJSONObject("buyer");
				info.user = new BuyerInfo();
				info.user.id = buyer.optLong("id");
				info.user.nick = buyer.optString("nick");
				info.subOrders = new ArrayList();
				JSONArray items = order.optJSONArray("subOrders");
				for (int i = 0; items != null && i < items.length(); i++) {
					JSONObject item = items.getJSONObject(i);
					SubOrderInfo sub = new SubOrderInfo();
					sub.id = item.optLong("id");
					sub.title = item.optString("title");
					sub.picUrl = item.optString("picUrl");
					sub.auctionPrice = item.optLong("auctionPrice");
					sub.buyAmount = item.optInt("buyAmount");
					info.subOrders.add(sub);
				}
				orderData.data.orderInfo = info;
				orderData.data.payOrderInfo = new PayOrderInfo();
				orderData.data.payOrderInfo.actualTotalFee = json.getJSONObject("payOrder").optLong("actualTotalFee");
				orderData.data.logisticsOrderInfo = new LogisticsOrderInfo();
				orderData.data.logisticsOrderInfo.postFee = json.getJSONObject("logisticsOrder").optLong("postFee");
			}
			return orderData;
		} catch (Exception e) {
			LogUtlis.e("fetchOrderData", e);
			return null;
		}
	}

	/**
	 * Changes the sub-order prices (each by its discount) and the postage (in yuan) of one order.
	 */
	public final UpdatePriceBean updateOrderPrice(List items, float postFee, long buyerId, String sessionKey,
			String buyer, String orderNo) {
		try {
			JSONObject request = buildRequest(buyerId, sessionKey, buyer, orderNo);
			request.put("postFee", Math.round(postFee * 100));
			JSONArray subOrders = new JSONArray();
			for (int i = 0; i < items.size(); i++) {
				ClassOrder classOrder = (ClassOrder) items.get(i);
				JSONObject item = new JSONObject();
				item.put("sid", classOrder.sid);
				item.put("amount", classOrder.amount);
				item.put("discount", classOrder.discount);
				item.put("single", classOrder.single);
				subOrders.put(item);
			}
			request.put("subOrders", subOrders);
			return post("/order/price", request, new UpdatePriceBean());
		} catch (Exception e) {
			LogUtlis.e("updateOrderPrice", e);
			return null;
		}
	}

	/**
	 * Sets the seller's memo and flag (1-5) of one order.
	 */
	public final UpdateMermoBean updateOrderMemo(String memo, int flag, long buyerId, String sessionKey,
			String buyer, String orderNo) {
		try {
			JSONObject request = buildRequest(buyerId, sessionKey, buyer, orderNo);
			request.put("memo", memo);
			request.put("flag", flag);
			return post("/order/memo", request, new UpdateMermoBean());
		} catch (Exception e) {
			LogUtlis.e("updateOrderMemo", e);
			return null;
		}
	}

	private static JSONObject buildRequest(long buyerId, String sessionKey, String buyer, String orderNo)
			throws Exception {
		JSONObject request = new JSONObject();
		request.put("sessionKey", sessionKey);
		request.put("buyer", buyer);
		request.put("buyerId", buyerId);
		request.put("orderNo", orderNo);
		return request;
	}

	/** Sends the change and fills the bean with the reply's status and message. */
	private static <T extends UpdatePriceBean> T post(String path, JSONObject request, T bean) throws Exception {
		JSONObject json = new JSONObject(HttpUtils.httpRequest(orderHost + path, request.toString()));
		bean.status = json.optString("status");
		bean.message = json.optString("message");
		return bean;
	}

	/** One page of the buyer's orders: the order shown and the page numbers. */
	public static final class OrderData implements Serializable {
		OrderResult data;
		int page;
		int pageCount;

		public final OrderResult getData() {
			return data;
		}

		public final OrderInfo getOrder() {
			return data.orderInfo;
		}

		/** The goods of the order shown, or null when the buyer has no order. */
		public final List getOrders() {
			return data.orderInfo == null ? null : data.orderInfo.subOrders;
		}

		public final int getPage() {
			return page;
		}

		public final int getPageCount() {
			return pageCount;
		}
	}

	public static final class OrderResult implements Serializable {
		boolean success;
		String message;
		OrderInfo orderInfo;
		PayOrderInfo payOrderInfo;
		LogisticsOrderInfo logisticsOrderInfo;

		public final boolean isSuccess() {
			return success;
		}

		public final String getMessage() {
			return message;
		}

		public final OrderInfo getOrderInfo() {
			return orderInfo;
		}

		public final PayOrderInfo getPayOrderInfo() {
			return payOrderInfo;
		}

		public final LogisticsOrderInfo getLogisticsOrderInfo() {
			return logisticsOrderInfo;
		}
	}

	public static final class OrderInfo implements Serializable {
		String orderNo;
		int flag;
		String memo;
		BuyerInfo user;
		List subOrders;

		public final String getOrderNo() {
			return orderNo;
		}

		public final int getFlag() {
			return flag;
		}

		public final String getMemo() {
			return memo;
		}

		public final BuyerInfo getUser() {
			return user;
		}

		public final List getSubOrders() {
			return subOrders;
		}
	}

	public static final class BuyerInfo implements Serializable {
		long id;
		String nick;

		public final long getId() {
			return id;
		}

		public final String getNick() {
			return nick;
		}
	}

	public static final class SubOrderInfo implements Serializable {
		long id;
		String title;
		String picUrl;
		long auctionPrice;
		int buyAmount;
		/** The price input of this goods' row on the price screen. */
		public transient EditText editText;

		public final long getId() {
			return id;
		}

		public final String getTitle() {
			return title;
		}

		public final String getPicUrl() {
			return picUrl;
		}

		public final long getAuctionPrice() {
			return auctionPrice;
		}

		public final int getBuyAmount() {
			return buyAmount;
		}
	}

	public static final class PayOrderInfo implements Serializable {
		long actualTotalFee;

		public final long getActualTotalFee() {
			return actualTotalFee;
		}
	}

	public static final class LogisticsOrderInfo implements Serializable {
		long postFee;

		public final long getPostFee() {
			return postFee;
		}
	}

	/** One goods line of a price change: its price changes by discount (may be negative). */
	public static final class ClassOrder {
		long sid;
		int amount;
		long discount;
		long single;

		public final void setSid(long sid) {
			this.sid = sid;
		}

		public final void setAmount(int amount) {
			this.amount = amount;
		}

		public final void setDiscount(long discount) {
			this.discount = discount;
		}

		public final void setSingle(long single) {
			this.single = single;
		}
	}

	public static class UpdatePriceBean {
		String status;
		String message;

		public final String getStatus() {
			return status;
		}

		public final String getMessage() {
			return message;
		}
	}

	/** The reply to a memo change, of the same shape as a price change's. */
	public static final class UpdateMermoBean extends UpdatePriceBean {
	}
}
