// Stand-in: starts, once per JVM, the servers that stand in for the app's outside services
// (the HTTP services on 127.0.0.1:80, the IM server on 16000 and the file server on 16001).
// The app reaches them by its own host names through stubs/hosts (-Djdk.net.hosts.file).
package standin;

import java.io.IOException;

public final class StandIns {

	private static boolean started;

	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		HttpStandIn.route("server.example", "/c/s", new StartConfig());
		HttpStandIn.route("jianghu.taobao.com", "/wangwang/headshow.htm", new Avatars());
		HttpStandIn.route("avatar.example", "/headshow.htm", new Avatars());
		HttpStandIn.route("avatars.example", "/headshow.htm", new Avatars());
		HttpStandIn.route("feedback.example", "/c/suggest", new Feedback());
		HttpStandIn.route("login.example", "/servers", new ServerListRoute());
		HttpStandIn.route("ww.shop-service.example", "/app/applist", new AppCentre(null));
		HttpStandIn.route("service.example", "/app/applist", new AppCentre(null));
		HttpStandIn.route("plugs.example", "/app/install", new AppCentre("install"));
		HttpStandIn.route("plugs.example", "/app/uninstall", new AppCentre("uninstall"));
		HttpStandIn.route("order.shop-service.example", "/order/list", new Orders());
		HttpStandIn.route("order.shop-service.example", "/order/price", new Orders());
		HttpStandIn.route("order.shop-service.example", "/order/memo", new Orders());
		HttpStandIn.route("tbskip.taobao.com", "/xml/commodityInfo.htm", new Items());
		HttpStandIn.route("a.m.taobao.com", "/*", new ItemPages());
		HttpStandIn.route("download.im.alisoft.com", "/aliim/AliIM6/configs/configurations/safedomain.xm_",
				new TrustedDomains());
		HttpStandIn.route("profile.im.alisoft.com", "/userprofile/getsignature", new Signatures());
		HttpStandIn.start(80);
		ImStandIn.start(ImStandIn.PORT);
		FileServer.start(FileServer.PORT);
		started = true;
	}

	public static void main(String[] args) throws Exception {
		start();
		Thread.currentThread().join();
	}
}
