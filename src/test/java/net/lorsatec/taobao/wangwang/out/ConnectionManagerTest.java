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
import java.util.function.Predicate;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.out.imservice.EventCallback;
import net.lorsatec.taobao.wangwang.out.imservice.ResultCallback;
import net.lorsatec.taobao.wangwang.out.model.ServiceBundle;
import net.lorsatec.taobao.wangwang.packet2.ConnectResponse;
import net.lorsatec.taobao.wangwang.packet2.ContactSummary;
import net.lorsatec.taobao.wangwang.packet2.EmptyRequest;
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
 * a user marked for the phone check code gets in with that code only; a second login of the same
 * user forces the first connection offline.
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

	private static void waitFor(List<?> list, Predicate<Object> wanted) throws InterruptedException {
		for (int i = 0; i < 100 && list.stream().noneMatch(wanted); i++) {
			Thread.sleep(100);
		}
	}

	@After
	public void disconnect() {
		ConnectionManager.onDisconnect("test");
	}

	@Test
	public void rightPasswordLogsInReceivesTheListsAndItsHeartbeatIsAnswered() throws Exception {
		login("alice", "alice123");
		waitFor(events, ServiceBundle.class::isInstance);
		List<Integer> received = new CopyOnWriteArrayList<Integer>();
		ConnectionManager.reader.setListener((cmd, data) -> received.add(cmd));
		SendQueue.queue.put(new EmptyRequest());
		waitFor(received, Integer.valueOf(0x01000001)::equals);
		assertTrue(received.contains(0x01000001));
		assertArrayEquals(new Object[] { 6, -1, "cntaobaoalice" }, results.get(0));
		ServiceBundle bundle = (ServiceBundle) events.stream().filter(ServiceBundle.class::isInstance).findFirst().get();
		assertEquals("cntaobaobob", ((ContactSummary) bundle.getContent().getContacts().get(0)).getContactId());
		assertEquals("Friends", ((GroupInfo) bundle.getHeader().getUserGroupList().get(0)).getGroupName());
		assertArrayEquals(new String[] { "cntaobaodave" }, bundle.getAttachment().getBlackList());
	}

	@Test
	public void loginElsewhereForcesThisConnectionOffline() throws Exception {
		login("bob", "bob123");
		waitFor(events, ServiceBundle.class::isInstance);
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
			PacketHeader plain = new PacketHeader();
			plain.setEncrypt((byte) 0);
			connect.setHeader(plain);
			connect.parse(PacketCodec.concatBytes(header, body));
			String key = PacketCipher.toHex(PacketCipher.encrypt(ImConstants.keyBytes, PacketCipher.toBytes(connect.getPubKey()), 0));
			results.clear();
			other.getOutputStream().write(PacketUtil.buildLoginPacket(key, connect.getConnectNo(), "bob", "bob123").encodeWithDefaultKey());
			waitFor(results, Object[].class::isInstance);
			assertEquals(5, results.get(0)[0]);
			assertEquals("Your account has logged in somewhere else.", results.get(0)[2]);
		}
	}

	@Test
	public void checkCodeUserLogsInOnlyWithItsCode() throws Exception {
		login("erin", "erin123");
		waitFor(results, Object[].class::isInstance);
		assertArrayEquals(new Object[] { 15, 0, "cntaobaoerin" }, results.get(0));
		results.clear();
		CommandSender.loginByCheckCode("111111");
		waitFor(results, Object[].class::isInstance);
		assertArrayEquals(new Object[] { 15, 1, "Wrong check code" }, results.get(0));
		results.clear();
		CommandSender.loginByCheckCode("246810");
		waitFor(events, ServiceBundle.class::isInstance);
		assertArrayEquals(new Object[] { 6, -1, "cntaobaoerin" }, results.get(0));
		assertEquals(2, results.get(1)[1]);
	}

	@Test
	public void wrongPasswordGetsTheServersCode() throws Exception {
		login("alice", "wrong");
		waitFor(results, Object[].class::isInstance);
		assertEquals(4, results.get(0)[0]);
		assertEquals(2, results.get(0)[1]);
		assertTrue(events.isEmpty());
	}
}
