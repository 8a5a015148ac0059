package com.taobao.wwseller.login.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taobao.wwseller.login.model.GroupChildData;
import com.taobao.wwseller.login.model.ProfileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app list of the app centre and the plug-in screens (JsonUtil.parseAppList, appListToJson). */
@RunWith(RobolectricTestRunner.class)
public class AppListParsingTest {

	static String list(String... apps) {
		return "{\"app_response\":{\"apps\":{\"app\":[" + String.join(",", apps) + "]}}}";
	}

	static String app(String id, String installed) {
		return "{\"app_id\":\"" + id + "\",\"app_name\":\"App " + id + "\",\"app_url\":\"http://apps.example/" + id
				+ "\",\"authlogin\":\"1\",\"app_is_install\":\"" + installed + "\"}";
	}

	@Test
	public void installedAppsAndTheOthersAreSplit() {
		GroupChildData data = JsonUtil.parseAppList(list(app("1", "1"), app("2", "0"), app("3", "1")));
		assertEquals(2, data.getGroupList().size());
		assertEquals(1, data.getChildList().size());
		ProfileInfo second = (ProfileInfo) data.getChildList().get(0);
		assertEquals("2", second.getNickname());
		assertEquals("App 2", second.getAccountName());
		assertEquals("http://apps.example/2", second.getGender());
		assertEquals("1", second.getAddress());
	}

	@Test
	public void aListWithoutTheResponseOrWithAnAppWithoutItsInstallFlagIsNoList() {
		assertNull(JsonUtil.parseAppList("{\"apps\":{}}"));
		assertNull(JsonUtil.parseAppList(list(app("1", "1"), "{\"app_id\":\"2\"}")));
		assertNull(JsonUtil.parseAppList(""));
		assertEquals(0, JsonUtil.parseAppList("{\"app_response\":{}}").getGroupList().size());
	}

	@Test
	public void anInstalledAppReplacesItsEntryInTheList() {
		GroupChildData data = JsonUtil.parseAppList(list(app("1", "1"), app("2", "0")));
		ProfileInfo installed = JsonUtil.parseAppInfo(app("2", "1"));
		GroupChildData after = JsonUtil.parseAppList(JsonUtil.appListToJson(data, installed));
		assertEquals(2, after.getGroupList().size());
		assertEquals(0, after.getChildList().size());
	}
}
