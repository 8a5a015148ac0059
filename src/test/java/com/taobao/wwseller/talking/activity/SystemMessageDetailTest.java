package com.taobao.wwseller.talking.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.wangwang.packet2.ContactAddRequest;
import net.lorsatec.taobao.wangwang.packet2.ContactSummary;
import net.lorsatec.taobao.wangwang.packet2.ContentPacket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ImStandIn;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageDetailTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	/** The peer asks the user to add it as a friend. */
	static void requestFriend(PeerClient from, String to) throws Exception {
		ContactAddRequest request = new ContactAddRequest();
		request.setContactInfo(new ContactSummary(to, "", "0", 1L));
		request.setType((byte) 0);
		request.setMessage("Walt from the market");
		request.markSupported();
		from.write(request);
	}

	@Test
	public void acceptingAFriendRequestTellsTheRequesterAndAddsBothSides() throws Exception {
		FriendTalkingActivityTest.appLogin("tom", "tom123");
		PeerClient walt = new PeerClient("walt", "walt123");
		requestFriend(walt, "cntaobaotom");

		// the request arrives as a system message of type 14
		String sql = "select id from MessageModel where contactname='systemmsg' and type=14 and accountid="
				+ LoginState.accountManager.accountModel.getId();
		int id = 0;
		for (int i = 0; i < 100 && id == 0; i++) {
			FriendTalkingActivityTest.idle(100);
			Thread.sleep(100);
			id = AppManagerSqlDao.getInstance().queryInt(sql);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageDetail.class).putExtra("id", id);
		SystemMessageDetail detail = Robolectric.buildActivity(SystemMessageDetail.class, intent).setup().get();
		detail.findViewById(R.id.query).performClick();

		ContentPacket answer = walt.nextMessage(5);
		assertNotNull(answer);
		assertTrue(answer.getContent(), answer.getContent().contains("<Result>786</Result>"));
		synchronized (ImStandIn.data) {
			assertTrue(ImStandIn.data.users.get("tom").contacts.stream().anyMatch(c -> c.id.equals("walt")));
			assertTrue(ImStandIn.data.users.get("walt").contacts.stream().anyMatch(c -> c.id.equals("tom")));
		}
		walt.close();
	}
}
