// Stand-in: the item page, GET http://a.m.taobao.com/i<id>.htm (BbDetailActivity, opened from the item info
// screen BBinfoActivity and from ShangpinActivity). Answers a plain HTML page of the item of shop.json: its
// title, price and postage; an unknown item gets 404.
package standin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

final class ItemPages implements HttpStandIn.Route {

	private static final Pattern PATH = Pattern.compile("/i(\\d+)\\.htm");

	public byte[] answer(HttpStandIn.Request request) throws Exception {
		Matcher path = PATH.matcher(request.path);
		JSONObject item = path.matches() ? Orders.item(Long.parseLong(path.group(1))) : null;
		if (item == null) {
			return null;
		}
		String title = item.getString("title");
		return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
				+ "</h1><p>Price: " + Items.yuan(item.getLong("price")) + " yuan</p><p>Postage: "
				+ Items.yuan(item.getLong("postFee")) + " yuan</p></body></html>").getBytes("UTF-8");
	}
}
