package com.taobao.wwseller.goodfriend;

import static com.taobao.wwseller.goodfriend.FriendsSession.await;
import static com.taobao.wwseller.goodfriend.FriendsSession.login;
import static com.taobao.wwseller.goodfriend.FriendsSession.nextStarted;
import static com.taobao.wwseller.goodfriend.FriendsSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.AppUtils;
import com.taobao.wwseller.goodfriend.activity.AddFriendActivity;
import com.taobao.wwseller.goodfriend.activity.AddFriendDetailActivity;
import com.taobao.wwseller.goodfriend.activity.EditDisplayNameActivity;
import com.taobao.wwseller.goodfriend.activity.EditQianmingActivity;
import com.taobao.wwseller.goodfriend.activity.GoodFridList;
import com.taobao.wwseller.goodfriend.activity.ManageBlackActivity;
import com.taobao.wwseller.goodfriend.activity.ManageFriendActivity;
import com.taobao.wwseller.goodfriend.activity.ManageStrangerActivity;
import com.taobao.wwseller.goodfriend.activity.MoveFriendActivity;
import com.taobao.wwseller.goodfriend.activity.MyInforActivity;
import com.taobao.wwseller.goodfriend.activity.SerchFriendActivity;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.LoginErrorParse;
import com.taobao.wwseller.talking.activity.PeerClient;

import net.lorsatec.taobao.wangwang.packet2.GroupMessageRequest;

import java.util.stream.IntStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.ImData;
import standin.ImRequest;
import standin.ImStandIn;
import standin.PeerStatus;
import standin.StandIns;

/** The friend jobs, each through its screens after a real login of alice on the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // all rows of the friend list fit on the screen
public class FriendJobsTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	private static ImData.User user(String id) {
		return ImStandIn.data.users.get(id);
	}

	private static void confirm() {
		((BaseAlertDialog) ShadowDialog.getLatestDialog()).getButton().performClick();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent extras) {
		return Robolectric.buildActivity(screen, extras).setup().get();
	}

	private static Intent contact(String id, String group) {
		return new Intent().putExtra("contact", "cntaobao" + id).putExtra("contactName", id).putExtra("nickName", id)
				.putExtra("groupid", group);
	}

	/** Whether the image view shows the picture the app fetched from url. */
	private static boolean shows(View view, String url) {
		Drawable shown = ((ImageView) view).getDrawable();
		Bitmap fetched = AppUtils.getImageCache(view.getContext()).get(url);
		return fetched != null && shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() == fetched;
	}

	/** The rows of the friend list's group whose header starts with name, all groups expanded. */
	private static String group(GoodFridList list, String name) {
		for (int i = 0; i < GoodFridList.talkingRecentList.getExpandableListAdapter().getGroupCount(); i++) {
			GoodFridList.talkingRecentList.expandGroup(i);
		}
		String rows = texts(list);
		int start = rows.indexOf(name + "    [");
		int end = rows.indexOf("    [", start + name.length() + 5);
		return start < 0 ? "" : rows.substring(start, end < 0 ? rows.length() : rows.lastIndexOf('\n', end));
	}

	/** Opens the add-friend screen that started and sends the request with text, which then waits for the peer. */
	private static void askToAdd(String text) throws Exception {
		Intent detail = nextStarted();
		assertEquals(AddFriendDetailActivity.class.getName(), detail.getComponent().getClassName());
		Activity add = Robolectric.buildActivity(AddFriendDetailActivity.class, detail).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
		((EditText) add.findViewById(R.id.requestcon)).setText(text);
		add.findViewById(R.id.save).performClick();
		confirm();
		assertTrue(await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("等待验证")));
	}

	@Test
	public void friendListShowsGroupsSignaturesAvatarsAndPresenceChanges() throws Exception {
		// the list fetches the signatures and the avatars on wifi
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// the app applies friends' status changes in its status run, every 3 minutes: here every second
		LoginState.accountManager = new AccountManager();
		ReflectionHelpers.setField(LoginState.accountManager.userStatus, "period", 1L);
		GoodFridList list = login("alice", "alice123");
		for (int i = 0; i < GoodFridList.talkingRecentList.getExpandableListAdapter().getGroupCount(); i++) {
			GoodFridList.talkingRecentList.expandGroup(i);
		}
		assertTrue(await(() -> texts(list).contains("Friends    [1/1]") && texts(list).contains("Open 9 to 5")));
		ListView rows = GoodFridList.talkingRecentList;
		View bob = IntStream.range(0, rows.getChildCount()).mapToObj(rows::getChildAt)
				.filter(row -> texts(row).contains("Bob")).findFirst().get().findViewById(R.id.image_main_icon);
		assertTrue(await(() -> shows(bob, "http://avatars.example/headshow.htm?longId=bob") && shows(
				list.findViewById(R.id.touxiang), "http://avatar.example/headshow.htm?longId=alice&timestamp=" + LoginState.headTimestamp)));
		PeerStatus.set("bob", 0, 0);
		assertTrue(texts(list), await(() -> texts(list).contains("Friends    [0/1]")));
	}

	@Test
	public void ownStatusIsSentAndKept() throws Exception {
		GoodFridList list = login("alice", "alice123");
		list.findViewById(R.id.taostate).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.mlz_layout).performClick();
		assertTrue(await(() -> user("alice").predef == 2));
		assertEquals(1, user("alice").basic);
	}

	@Test
	public void invisibleShowsAsOfflineToFriends() throws Exception {
		PeerClient carol = new PeerClient("carol", "carol123");
		GoodFridList list = login("alice", "alice123");
		list.findViewById(R.id.taostate).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ys_layout).performClick();
		int basic;
		int predef;
		do { // carol is told alice's status: online from her login, then what invisible shows
			ImRequest told = carol.next(0x0102000F);
			told.body.setPosition(8); // past the field count, the struct array's header and member count
			assertEquals("cntaobaoalice", told.string());
			basic = told.single();
			predef = told.single();
		} while (basic == 1 && predef == 1);
		assertEquals(0, basic);
		assertEquals(0, predef);
		carol.close();
	}

	@Test
	public void searchAMemberAndAskToAddThem() throws Exception {
		login("alice", "alice123");
		AddFriendActivity search = open(AddFriendActivity.class, new Intent());
		((EditText) search.findViewById(R.id.AutoCompleteTextView01)).setText("frank");
		search.findViewById(R.id.cananl).performClick();
		ListView results = (ListView) search.findViewById(R.id.search_back_helper);
		// the result row, not the typed name in the search field
		assertTrue(await(() -> texts(results).contains("frank")));
		results.getChildAt(0).findViewById(R.id.add_friend).performClick();
		askToAdd("Hello from Alice");
		// frank is not logged in: the request waits among his offline messages.
		assertTrue(user("frank").offline.get(0).text.contains("Hello from Alice"));
	}

	@Test
	public void localSearchByName() throws Exception {
		login("alice", "alice123");
		SerchFriendActivity search = open(SerchFriendActivity.class, new Intent());
		((EditText) search.findViewById(R.id.AutoCompleteTextView01)).setText("car");
		assertTrue(await(() -> texts(search).contains("Carol") && !texts(search).contains("Bob")));
	}

	@Test
	public void acceptedRequestTakesTheStrangerIntoTheDefaultGroup() throws Exception {
		PeerClient frank = new PeerClient("frank", "frank123");
		GoodFridList list = login("alice", "alice123");
		frank.send("cntaobaoalice", 1, 0, 1, "\\TIs the red one still in stock?");
		assertTrue(await(() -> group(list, "Strangers").contains("frank")));
		// the open group's header pinned at the top of the list shows its counts too
		View pinned = ReflectionHelpers.getField(GoodFridList.talkingRecentList, "headerView");
		assertTrue(await(() -> group(list, "Strangers").startsWith(((TextView) pinned.findViewById(R.id.text_li_1)).getText() + "\n")));
		open(ManageStrangerActivity.class, contact("frank", "-1111")).findViewById(R.id.addfriend).performClick();
		askToAdd("Hello from Alice"); // into the default group, 未分组联系人
		assertNotNull(frank.nextMessage(5)); // the request
		GroupMessageRequest accept = new GroupMessageRequest();
		accept.setContactId("cntaobaoalice");
		accept.setNickname("");
		accept.setSzMessage("");
		frank.write(accept);
		assertTrue(texts(list), await(() -> group(list, "未分组联系人").contains("frank")));
		assertTrue(texts(list), texts(list).contains("Strangers    [0/0]") && !group(list, "Strangers").contains("frank"));
		frank.close();
	}

	@Test
	public void aRefusedRequestIsNamedOnce() {
		assertEquals("对方拒绝被添加", LoginErrorParse.getContactErrorText(785, null));
		assertEquals("对方拒绝被添加:busy", LoginErrorParse.getContactErrorText(770, "busy"));
	}

	@Test
	public void aFriendListThatReplacesAnotherKeepsItsRefreshes() throws Exception {
		login("alice", "alice123");
		ActivityController<GoodFridList> old = Robolectric.buildActivity(GoodFridList.class).setup();
		GoodFridList list = Robolectric.buildActivity(GoodFridList.class).setup().get();
		old.pause().stop().destroy();
		Object[] refreshed = ReflectionHelpers.getField(LoginState.accountManager, "dataRefreshListeners");
		assertSame(list, refreshed[0]);
	}

	@Test
	public void deleteBlacklistAndUnblock() throws Exception {
		GoodFridList list = login("alice", "alice123");
		assertTrue(texts(list), await(() -> texts(list).contains("Black list    [0/1]"))); // dave
		open(ManageFriendActivity.class, contact("carol", "2")).findViewById(R.id.deletefriend).performClick();
		confirm();
		open(ManageFriendActivity.class, contact("ivan", "2")).findViewById(R.id.moveheiming).performClick();
		confirm();
		assertTrue(texts(list), await(() -> group(list, "Black list").contains("Ivan") && texts(list).contains("Black list    [0/2]")));
		open(ManageBlackActivity.class, contact("dave", "-11")).findViewById(R.id.deletefriend).performClick();
		confirm();
		assertTrue(texts(list), await(() -> texts(list).contains("Black list    [0/1]")));
		assertTrue(await(() -> user("alice").blacklist.contains("ivan") && !user("alice").blacklist.contains("dave")));
		assertTrue(user("alice").contacts.stream().noneMatch(c -> c.id.equals("carol") || c.id.equals("ivan")));
	}

	@Test
	public void moveAFriendToAnotherGroup() throws Exception {
		GoodFridList list = login("alice", "alice123");
		MoveFriendActivity move = open(MoveFriendActivity.class, contact("erin", "2"));
		ListView groups = (ListView) move.findViewById(R.id.friendlist);
		shadowOf(groups).populateItems();
		groups.getChildAt(0).findViewById(R.id.groupitem_li).performClick();
		confirm();
		assertTrue(await(() -> user("alice").contacts.stream().anyMatch(c -> c.id.equals("erin") && c.groupId == 1)));
		assertTrue(texts(list), await(() -> group(list, "Friends").contains("Erin") && texts(list).contains("Friends    [1/2]")
				&& texts(list).contains("Customers    [1/2]")));
	}

	@Test
	public void everyUserSeesTheirContacts() throws Exception {
		GoodFridList list = login("bob", "bob123");
		assertTrue(texts(list), await(() -> group(list, "Friends").contains("Alice Shop")));
	}

	@Test
	public void profileAndSignature() throws Exception {
		login("alice", "alice123");
		MyInforActivity info = open(MyInforActivity.class, new Intent().putExtra("contactId", "cntaobaobob")
				.putExtra("contactname", "bob").putExtra("nickname", "Bob"));
		assertTrue(await(() -> texts(info).contains("Bob Li") && texts(info).contains("Hangzhou")));
		EditQianmingActivity sign = open(EditQianmingActivity.class, new Intent().putExtra("sign", ""));
		((EditText) sign.findViewById(R.id.editText1)).setText("Back on Monday");
		sign.findViewById(R.id.save).performClick();
		assertTrue(await(() -> "Back on Monday".equals(user("alice").signature)));
	}

	@Test
	public void displayNameScreensSaveNothing() throws Exception {
		EditDisplayNameActivity edit = open(EditDisplayNameActivity.class, new Intent());
		edit.findViewById(R.id.save).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// a typed name is checked as typed
		ShadowDialog.getLatestDialog().dismiss();
		((EditText) edit.findViewById(R.id.displayname)).setText("Alice");
		edit.findViewById(R.id.save).performClick();
		assertEquals(MyInforActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
	}
}
