package net.lorsatec.taobao.wangwang.out;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.ALiLoginUtils;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.AppManager;

import java.io.DataInputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.out.imservice.EventCallback;
import net.lorsatec.taobao.wangwang.out.imservice.ResultCallback;
import net.lorsatec.taobao.wangwang.out.model.ServiceBundle;
import net.lorsatec.taobao.wangwang.packet2.ConnectResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactSummary;
import net.lorsatec.taobao.wangwang.packet2.GroupInfo;
import net.lorsatec.taobao.wangwang.packet2.PacketHeader;
import net.lorsatec.taobao.wangwang.packet2.VersionPacket;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ImStandIn;
import standin.StandIns;

/**
 * Logs in over the app's protocol against the IM stand-in, with the server list the app fetches;
 * a second login of the same user forces the first connection offline.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {

	private final List<Object[]> results = new CopyOnWriteArrayList<Object[]>();
	private final List<Object> events = new CopyOnWriteArrayList<Object>();

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	private void login(String user, String password) {
		AppManager.getInstance(RuntimeEnvironment.getApplication());
		if (LoginState.accountManager == null) {
			LoginState.accountManager = new AccountManager();
		}
		ConnectionManager.initListener();
		ConnectionManager.addListener((ResultCallback) (state, code, data) -> results.add(new Object[] { state, code, data }));
		ConnectionManager.addListener((EventCallback) (id, target, type, data) -> events.add(data));
		ConnectionManager.connect(user, password, ALiLoginUtils.fetchServers(ImConstants.buildLoginUrl(user)));
	}

	private static void waitFor(List<?> list, Class<?> type) throws InterruptedException {
		for (int i = 0; i < 100 && list.stream().noneMatch(type::isInstance); i++) {
			Thread.sleep(100);
		}
	}

	@After
	public void disconnect() {
		ConnectionManager.onDisconnect("test");
	}

	@Test
	public void rightPasswordLogsInAndReceivesTheLists() throws Exception {
		login("alice", "alice123");
		waitFor(events, ServiceBundle.class);
		assertArrayEquals(new Object[] { 6, -1, "cntaobaoalice" }, results.get(0));
		ServiceBundle bundle = (ServiceBundle) events.stream().filter(ServiceBundle.class::isInstance).findFirst().get();
		assertEquals("cntaobaobob", ((ContactSummary) bundle.getContent().getContacts().get(0)).getContactId());
		assertEquals("Friends", ((GroupInfo) bundle.getHeader().getUserGroupList().get(0)).getGroupName());
		assertArrayEquals(new String[] { "cntaobaodave" }, bundle.getAttachment().getBlackList());
	}

	@Test
	public void loginElsewhereForcesThisConnectionOffline() throws Exception {
		login("bob", "bob123");
		waitFor(events, ServiceBundle.class);
		try (Socket other = new Socket("127.0.0.1", ImStandIn.PORT)) {
			VersionPacket version = new VersionPacket(ImConstants.clientVersion);
			version.getHeader().setEncrypt((byte) 0);
			other.getOutputStream().write(version.encode(null));
			DataInputStream in = new DataInputStream(other.getInputStream());
			byte[] header = new byte[24];
			in.readFully(header);
			byte[] body = new byte[PacketCodec.bytesToInt(header, 12)];
			in.readFully(body);
			ConnectResponse connect = new ConnectResponse();
			connect.setHeader(new PacketHeader());
			connect.parse(PacketCodec.concatBytes(header, body));
			String key = PacketCipher.toHex(PacketCipher.encrypt(ImConstants.keyBytes, PacketCipher.toBytes(connect.getPubKey()), 0));
			results.clear();
			other.getOutputStream().write(PacketUtil.buildLoginPacket(key, connect.getConnectNo(), "bob", "bob123").encodeWithDefaultKey());
			waitFor(results, Object[].class);
			assertEquals(5, results.get(0)[0]);
			assertEquals("Your account has logged in somewhere else.", results.get(0)[2]);
		}
	}

	@Test
	public void wrongPasswordGetsTheServersCode() throws Exception {
		login("alice", "wrong");
		waitFor(results, Object[].class);
		assertEquals(4, results.get(0)[0]);
		assertEquals(2, results.get(0)[1]);
		assertTrue(events.isEmpty());
	}
}
