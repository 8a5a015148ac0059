// Stand-in: the IM server list, GET http://login.example/servers?uid=<user> (ImConstants.buildLoginUrl,
// fetched by ALiLoginUtils.fetchServers before each login). It answers "host:port" items, comma
// separated: the IM stand-in on this machine.
package standin;

public final class ServerListRoute implements HttpStandIn.Route {

	public byte[] answer(HttpStandIn.Request request) throws Exception {
		return ("127.0.0.1:" + ImStandIn.PORT).getBytes("UTF-8");
	}
}
