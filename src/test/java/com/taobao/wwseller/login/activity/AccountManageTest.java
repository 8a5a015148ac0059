package com.taobao.wwseller.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AccountManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;
import standin.StartConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

	private Application app;

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	/** alice is logged in (the current account); ned is saved beside her. */
	@Before
	public void accounts() {
		app = RuntimeEnvironment.getApplication();
		LoginState.accountManager = new AccountManager();
		LoginState.accountManager.accountModel = save("alice", "alice123", 2000);
		LoginState.userName = "alice";
		save("ned", "ned123", 1000);
	}

	static AccountModel save(String name, String password, long time) {
		AccountModel model = new AccountModel(name);
		model.putPass(password);
		model.setLastlogintime(time);
		AppManagerSqlDao.getInstance(RuntimeEnvironment.getApplication()).replaceInfo("AccountModel", model, -1);
		return saved(name);
	}

	static AccountModel saved(String name) {
		return (AccountModel) AppManagerSqlDao.getInstance().queryObject(
				"select * from AccountModel where contactname= ?", new String[] { name }, AccountModel.class);
	}

	static List<String> names() {
		List<String> names = new ArrayList<String>();
		for (Object model : AppManagerSqlDao.getInstance().queryList("select * from AccountModel order by lastlogintime desc", null,
				AccountModel.class)) {
			names.add(((AccountModel) model).getContactname());
		}
		return names;
	}

	private static void run(int millis) throws Exception {
		for (int i = 0; i < millis / 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
	}

	private static ListView list(android.app.Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.accountlist);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list;
	}

	@Test
	public void managerListsTheSavedAccountsWithTheirAvatars() throws Exception {
		AccountManage manage = Robolectric.buildActivity(AccountManage.class).setup().get();
		ListView list = list(manage);
		assertEquals(2, list.getAdapter().getCount());
		ImageView avatar = (ImageView) list.getChildAt(0).findViewById(R.id.touxiang);
		run(3000);
		// the stand-in's placeholder (40 x 40) has replaced the default picture
		assertEquals(40, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
		assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.select).getVisibility());
		assertEquals(android.view.View.GONE, list.getChildAt(1).findViewById(R.id.select).getVisibility());
	}

	@Test
	public void addSavesTheAccountWithItsPassword() {
		AccountAddActivity add = Robolectric.buildActivity(AccountAddActivity.class).setup().get();
		((EditText) add.findViewById(R.id.username)).setText("carol");
		((EditText) add.findViewById(R.id.password)).setText("carol123");
		add.findViewById(R.id.save).performClick();
		assertEquals("carol123", saved("carol").takePass());
		assertEquals(AccountManage.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addIsRefusedAtTenAccounts() {
		for (int i = 0; i < 8; i++) {
			save("user" + i, "pw", 100 + i);
		}
		AccountManage manage = Robolectric.buildActivity(AccountManage.class).setup().get();
		manage.findViewById(R.id.addAccount).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("10"));
		assertNull(shadowOf(manage).getNextStartedActivity());
	}

	@Test
	public void deleteRemovesTheCheckedAccountsButNeverTheCurrentOne() {
		AccountDelActivity delete = Robolectric.buildActivity(AccountDelActivity.class).setup().get();
		ListView list = list(delete);
		list.getChildAt(0).performClick();
		list.getChildAt(1).performClick();
		delete.findViewById(R.id.deleteButton).performClick();
		assertEquals(app.getString(R.string.DelAccount), ShadowToast.getTextOfLatestToast());
		assertEquals(1, names().size());
		assertEquals("alice", names().get(0));
	}

	@Test
	public void aRecycledRowShowsItsOwnAccountsCheck() {
		save("carol", "carol123", 500);
		AccountDelActivity delete = Robolectric.buildActivity(AccountDelActivity.class).setup().get();
		ListView list = list(delete);
		list.getChildAt(1).performClick();
		// ned's checked row is reused for carol, who is not checked
		View row = list.getAdapter().getView(2, list.getChildAt(1), list);
		assertFalse(((CheckBox) row.findViewById(R.id.delete)).isChecked());
		delete.findViewById(R.id.deleteButton).performClick();
		assertEquals(Arrays.asList("alice", "carol"), names());
	}

	@Test
	public void tappingTheCurrentAccountDoesNotSwitch() {
		AccountManage manage = Robolectric.buildActivity(AccountManage.class).setup().get();
		list(manage).getChildAt(0).performClick();
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(manage).getNextStartedActivity());
	}

	@Test
	public void tappingAnotherAccountUploadsTheStatisticsAndLogsInAsThatUser() throws Exception {
		int before = StartConfig.received.size();
		ActivityController<AccountManage> screen = Robolectric.buildActivity(AccountManage.class).setup();
		list(screen.get()).getChildAt(1).performClick();
		Intent relogin = shadowOf(screen.get()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
		assertTrue(relogin.getBooleanExtra("idnowlogin", false));
		// the app has logged out and closed the manager
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
		run(2000);
		assertTrue(StartConfig.received.size() > before);

		Robolectric.buildActivity(LoginActivity.class, relogin).setup();
		Intent next = LoginActivityTest.nextScreen();
		assertNotNull(next);
		assertEquals(ListTabActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ned", LoginState.accountManager.accountModel.getContactname());
	}
}
