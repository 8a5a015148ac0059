// Stand-in: the item info service, GET http://tbskip.taobao.com/xml/commodityInfo.htm?nid=<id>
// (ShopInfoLoader, BBinfoActivity, ShangpinActivity). Answers the item of shop.json as the XML the
// app parses (ProductXmlHandler): rescontent img1 (picture URL), txt2 (title), txt3 ("price: x
// yuan"), txt4 ("postage: x yuan"), each Base64 of GBK text; an unknown item gets 404.
package standin;

import java.util.Base64;

import org.json.JSONObject;

public final class Items implements HttpStandIn.Route {

	public byte[] answer(HttpStandIn.Request request) throws Exception {
		String nid = request.param("nid");
		JSONObject item = nid != null && nid.matches("\\d+") ? Orders.item(Long.parseLong(nid)) : null;
		if (item == null) {
			return null;
		}
		String xml = "<?xml version='1.0' encoding='gb2312'?><res>"
				+ node("img1", "http://jianghu.taobao.com/wangwang/headshow.htm?longId=item" + nid)
				+ node("txt2", item.getString("title"))
				+ node("txt3", "\u4EF7\u683C\uFF1A" + yuan(item.getLong("price")) + "\u5143")
				+ node("txt4", "\u8FD0\u8D39\uFF1A" + yuan(item.getLong("postFee")) + "\u5143") + "</res>";
		return xml.getBytes("US-ASCII");
	}

	private static String node(String id, String text) throws Exception {
		return "<rescontent id=\"" + id + "\">" + Base64.getEncoder().encodeToString(text.getBytes("GBK"))
				+ "</rescontent>";
	}

	static String yuan(long cents) {
		return String.format("%d.%02d", cents / 100, cents % 100);
	}
}
