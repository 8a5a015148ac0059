// Stand-in: the trusted-domain list, GET http://download.im.alisoft.com/aliim/AliIM6/configs/configurations/
// safedomain.xm_ (TrustWebDownloadTask, at each start). Answers trusted-domains.txt as it is: one domain a
// line, as TrustWebListMgr.loadFromStream reads it; a domain trusts its sub-domains too.
package standin;

import java.io.File;
import java.nio.file.Files;

final class TrustedDomains implements HttpStandIn.Route {

	public byte[] answer(HttpStandIn.Request request) throws Exception {
		return Files.readAllBytes(new File("stubs/standin/trusted-domains.txt").toPath());
	}
}
