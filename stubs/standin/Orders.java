// Stand-in: the order service of a buyer's orders in chat (MemberOrderUtils), on
// http://order.shop-service.example. The form field "content" is the request JSON. /order/list
// {"sessionKey","buyer","page"} answers page "page" (one order a page) of the buyer's orders from
// shop.json: {"success","message","page","pageCount","order":{"id","orderNo","flag","memo",
// "buyer":{"id","nick"},"subOrders":[{"id","title","picUrl","auctionPrice","buyAmount"}]},
// "payOrder":{"actualTotalFee"},"logisticsOrder":{"postFee"}}, money in cents; the total is the
// goods' prices, each changed by its discount, plus the postage. /order/price {"buyer","orderNo",
// "postFee","subOrders":[{"sid","discount",...}]} and /order/memo {"buyer","orderNo","memo","flag"}
// change that order and answer {"status":"success"|"fail","message"}. The buyer is a contact id
// ("cntaobao" + nick) or a nick.
package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Orders implements HttpStandIn.Route {

	private static JSONObject data;

	static synchronized JSONObject data() throws Exception {
		if (data == null) {
			data = new JSONObject(new String(Files.readAllBytes(new File("stubs/standin/shop.json").toPath()),
					StandardCharsets.UTF_8));
		}
		return data;
	}

	static JSONObject item(long id) throws Exception {
		JSONArray items = data().getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getLong("id") == id) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	private static List<JSONObject> ordersOf(String buyer) throws Exception {
		String nick = buyer == null ? "" : buyer.replaceFirst("^cntaobao", "");
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray orders = data().getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).getString("buyer").equals(nick)) {
				list.add(orders.getJSONObject(i));
			}
		}
		return list;
	}

	public byte[] answer(HttpStandIn.Request request) throws Exception {
		JSONObject in = new JSONObject(request.param("content"));
		JSONObject out;
		synchronized (Orders.class) {
			if (in.optString("sessionKey").length() == 0) {
				out = request.path.equals("/order/list") ? new JSONObject().put("success", false) : new JSONObject().put("status", "fail");
				out.put("message", "Not signed in");
			} else if (request.path.equals("/order/list")) {
				out = list(ordersOf(in.getString("buyer")), in.optInt("page", 1));
			} else {
				out = change(request.path, in);
			}
		}
		// Plain ASCII: the client reads the answer without a charset.
		StringBuilder text = new StringBuilder();
		for (char c : out.toString().toCharArray()) {
			text.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
		}
		return text.toString().getBytes("US-ASCII");
	}

	private static JSONObject list(List<JSONObject> orders, int page) throws Exception {
		JSONObject out = new JSONObject();
		out.put("pageCount", orders.size());
		if (orders.isEmpty()) {
			return out.put("success", false).put("message", "No orders").put("page", 1);
		}
		page = Math.max(1, Math.min(page, orders.size()));
		JSONObject order = orders.get(page - 1);
		JSONObject shown = new JSONObject();
		shown.put("orderNo", order.getString("orderNo"));
		shown.put("flag", order.getInt("flag"));
		shown.put("memo", order.getString("memo"));
		shown.put("buyer", new JSONObject().put("id", order.getLong("buyerId")).put("nick", order.getString("buyer")));
		JSONArray subOrders = new JSONArray();
		long total = order.getLong("postFee");
		JSONArray lines = order.getJSONArray("lines");
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			JSONObject item = item(line.getLong("item"));
			total += item.getLong("price") * line.getInt("amount") + line.optLong("discount");
			subOrders.put(new JSONObject().put("id", line.getLong("id")).put("title", item.getString("title"))
					.put("picUrl", "http://jianghu.taobao.com/wangwang/headshow.htm?longId=item" + item.getLong("id"))
					.put("auctionPrice", item.getLong("price")).put("buyAmount", line.getInt("amount")));
		}
		shown.put("subOrders", subOrders);
		out.put("success", true).put("message", "").put("page", page).put("order", shown);
		out.put("payOrder", new JSONObject().put("actualTotalFee", total));
		out.put("logisticsOrder", new JSONObject().put("postFee", order.getLong("postFee")));
		return out;
	}

	private static JSONObject change(String path, JSONObject in) throws Exception {
		JSONObject order = null;
		for (JSONObject o : ordersOf(in.optString("buyer"))) {
			if (o.getString("orderNo").equals(in.optString("orderNo"))) {
				order = o;
			}
		}
		if (order == null) {
			return new JSONObject().put("status", "fail").put("message", "No such order");
		}
		if (path.equals("/order/memo")) {
			String memo = in.optString("memo");
			int flag = in.optInt("flag");
			if (memo.length() > 200 || flag < 0 || flag > 5) {
				return new JSONObject().put("status", "fail").put("message", "Memo too long or bad flag");
			}
			order.put("memo", memo).put("flag", flag);
			return new JSONObject().put("status", "success").put("message", "Memo saved");
		}
		JSONArray lines = order.getJSONArray("lines");
		JSONArray changes = in.getJSONArray("subOrders");
		long[] discounts = new long[lines.length()];
		for (int i = 0; i < lines.length(); i++) {
			JSONObject line = lines.getJSONObject(i);
			discounts[i] = line.optLong("discount");
			for (int j = 0; j < changes.length(); j++) {
				if (changes.getJSONObject(j).getLong("sid") == line.getLong("id")) {
					discounts[i] = changes.getJSONObject(j).getLong("discount");
				}
			}
			if (item(line.getLong("item")).getLong("price") * line.getInt("amount") + discounts[i] < 0
					|| in.getLong("postFee") < 0) {
				return new JSONObject().put("status", "fail").put("message", "A price would be below zero");
			}
		}
		for (int i = 0; i < lines.length(); i++) {
			lines.getJSONObject(i).put("discount", discounts[i]);
		}
		order.put("postFee", in.getLong("postFee"));
		return new JSONObject().put("status", "success").put("message", "Price changed");
	}
}
