package com.taobao.wwseller.talking.activity;

import static com.taobao.wwseller.talking.activity.FriendTalkingActivityTest.STYLE;
import static com.taobao.wwseller.talking.activity.FriendTalkingActivityTest.appLogin;
import static com.taobao.wwseller.talking.activity.FriendTalkingActivityTest.awaitShown;
import static com.taobao.wwseller.talking.activity.FriendTalkingActivityTest.idle;
import static com.taobao.wwseller.talking.activity.FriendTalkingActivityTest.openChat;
import static com.taobao.wwseller.talking.activity.FriendTalkingActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.grouptalking.activity.GroupTalkingActivity;
import com.taobao.wwseller.login.activity.BbDetailActivity;
import com.taobao.wwseller.login.activity.ShangpinActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** Rows of the chats beside text: animated emoticons, links and item cards. */
@RunWith(RobolectricTestRunner.class)
public class ChatRowsTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	/** The emoticon index of the row's GIF view, or -1 while it does not show one. */
	static int gifShown(Activity chat, Adapter rows) {
		View row = rows.getView(rows.getCount() - 1, null, (ViewGroup) chat.findViewById(R.id.Talk_History_ListView));
		View gif = row.findViewById(R.id.gif_list_talk);
		return gif != null && gif.getVisibility() == View.VISIBLE ? (Integer) gif.getTag() : -1;
	}

	@Test
	public void theGifPanelAddsAnAnimatedEmoticonThatPlaysInTheChatAndTheGroupChat() throws Exception {
		appLogin("kate", "kate123");
		FriendTalkingActivity chat = openChat("cntaobaoivy", "Ivy");
		chat.findViewById(R.id.dongtaiButton).performClick();
		AdapterView grid = (AdapterView) chat.findViewById(R.id.smile_grid);
		grid.performItemClick(null, 3, 3);
		assertEquals(3, gifShown(chat, chat.talkingAdapter));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupTalkingActivity.class);
		intent.putExtra("tribeid", "20001");
		intent.putExtra("tribename", "Shop owners");
		GroupTalkingActivity group = Robolectric.buildActivity(GroupTalkingActivity.class, intent).setup().get();
		group.findViewById(R.id.dongtaiButton).performClick();
		grid = (AdapterView) group.findViewById(R.id.smile_grid);
		grid.performItemClick(null, 5, 5);
		assertEquals(5, gifShown(group, ((ListView) group.findViewById(R.id.Talk_History_ListView)).getAdapter()));
	}

	@Test
	public void aLinkToATrustedDomainShowsWithoutTheUntrustedNoticeAndOneToAnotherHostWithIt() throws Exception {
		PeerClient una = new PeerClient("una", "una123");
		appLogin("tom", "tom123");
		FriendTalkingActivity chat = openChat("cntaobaouna", "Una");
		una.send("cntaobaotom", 1, 0, 80, STYLE + "New in: http://www.shop.example/new");
		una.send("cntaobaotom", 1, 0, 81, STYLE + "Cheaper at http://elsewhere.org/deal");
		String shown = awaitShown(chat, "elsewhere.org/deal");
		String notice = chat.getString(R.string.TalkUntrustedUrl);
		assertTrue(shown, shown.indexOf(notice) > shown.indexOf("elsewhere.org") && shown.indexOf(notice) == shown.lastIndexOf(notice));
		una.close();
	}

	@Test
	public void anItemLinkFromThePeerBecomesAnItemCardAndItsMenuOpensTheItemAndItsDetails() throws Exception {
		PeerClient una = new PeerClient("una", "una123");
		appLogin("tom", "tom123");
		FriendTalkingActivity chat = openChat("cntaobaouna", "Una");
		una.send("cntaobaotom", 1, 0, 78, STYLE + "Still in stock? http://item.example/item.htm?id=3001");
		String shown = awaitShown(chat, "Blue cotton shirt");
		assertTrue(shown, shown.contains("Blue cotton shirt") && shown.contains("59.90"));
		// the buyer's page shows it on its goods tab
		TextView goods = (TextView) ShangpinActivity.instance.findViewById(R.id.goodsTitle);
		for (int i = 0; i < 100 && !"Blue cotton shirt".equals(goods.getText().toString()); i++) {
			idle(100);
			Thread.sleep(50);
		}
		assertEquals("Blue cotton shirt", goods.getText().toString());

		// the message (the row before its card) offers the item's info
		ListView list = (ListView) chat.findViewById(R.id.Talk_History_ListView);
		list.getOnItemLongClickListener().onItemLongClick(list, null, chat.talkingAdapter.getCount() - 2, 0);
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		int info = 0;
		while (!menu.getListView().getAdapter().getItem(info).toString().startsWith("\u67e5\u770b\u5b9d\u8d1d\u4fe1\u606f")) {
			info++;
		}
		shadowOf(menu).clickOnItem(info);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("3001", opened.getStringExtra("bbid"));
		assertEquals("cntaobaouna", opened.getStringExtra("contactId"));
		BBinfoActivity item = Robolectric.buildActivity(BBinfoActivity.class, opened).setup().get();
		for (int i = 0; i < 100 && !"Blue cotton shirt".equals(item.titleView.getText().toString()); i++) {
			idle(100);
			Thread.sleep(50);
		}
		assertEquals("Blue cotton shirt", item.titleView.getText().toString());
		assertTrue(item.priceView.getText().toString(), item.priceView.getText().toString().contains("59.90"));
		item.findViewById(R.id.scan_detail_button).performClick();
		opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BbDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://a.m.taobao.com/i3001.htm", opened.getStringExtra("url"));

		// the chat rebuilt from its stored rows, as after a row is deleted, keeps the card
		chat.loadMessages(true);
		assertTrue(shown(chat), shown(chat).contains("Blue cotton shirt"));
		una.close();
	}
}
