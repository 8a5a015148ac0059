// Stand-in: the signature web service, GET http://profile.im.alisoft.com/userprofile/getsignature
// ?toids=<ids, each followed by \001>. Answers, in GBK, one part per known user with a signature:
// "cntaobao<id>\001<SigOp><CI>0</CI><Sig>text</Sig></SigOp>", from the IM stand-in's data (ImData).
package standin;

final class Signatures implements HttpStandIn.Route {

	public byte[] answer(HttpStandIn.Request request) throws Exception {
		String ids = request.param("toids");
		if (ids == null) {
			return null;
		}
		StringBuilder out = new StringBuilder();
		synchronized (ImStandIn.data) {
			for (String id : ids.split("\001")) {
				ImData.User user = ImStandIn.data.users.get(id.replaceFirst("^" + ImData.SITE, ""));
				if (user != null && user.signature.length() > 0) {
					out.append(ImData.SITE).append(user.id).append("\001<SigOp><CI>0</CI><Sig>").append(user.signature)
							.append("</Sig></SigOp>");
				}
			}
		}
		return out.toString().getBytes("GBK");
	}
}
