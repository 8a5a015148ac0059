package com.taobao.wwseller.login.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taobao.wwseller.login.model.AccountInfo;
import com.taobao.wwseller.login.model.AccountInfo2;
import com.taobao.wwseller.login.model.LabelValuePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parsing of the start configuration that StartLoadThread fetches from the HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

	@Test
	public void envelopeGivesCommandAndBodyWithEmptyDefaults() throws Exception {
		LabelValuePair reply = JsonUtil.parseCmdMessage("{\"cmd\":\"1\",\"bd\":\"abc\"}");
		assertEquals("1", reply.getLabel());
		assertEquals("abc", reply.getText());
		assertEquals("", JsonUtil.parseCmdMessage("{}").getText());
	}

	@Test
	public void loginResultCarriesSessionIdSessionKeyAndVersion() throws Exception {
		AccountInfo2 result = JsonUtil.parseLoginResult("{\"sessionid\":\"sid-1\",\"bussinessData\":\"{\\\"sekey\\\":\\\"k\\\"}\","
				+ "\"ext\":\"{\\\"v\\\":\\\"1\\\",\\\"url\\\":\\\"http://x/a.apk\\\",\\\"force\\\":\\\"1\\\"}\"}");
		assertEquals("sid-1", result.getMobile());
		assertEquals("k", JsonUtil.parseSessionKey(result.getSessionKey()).getValue());
		AccountInfo version = JsonUtil.parseVersionInfo(result.getToken());
		assertEquals("1", version.getAccountName());
		assertEquals("http://x/a.apk", version.getToken());
		assertEquals("1", version.getDeviceId());
		assertEquals("", version.getSessionId());
		assertNull(JsonUtil.parseVersionInfo(""));
	}
}
