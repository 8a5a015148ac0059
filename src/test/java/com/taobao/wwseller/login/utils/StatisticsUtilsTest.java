package com.taobao.wwseller.login.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The usage counters sent with each HTTP request, kept in SharedPreferences "aliww_config". */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUtilsTest {

	@Before
	public void setUp() {
		StatisticsUtils.clearCmds();
		StatisticsUtils.clearCmdSizes();
		StatisticsUtils.clearModels();
		StatisticsUtils.clearSpeeds();
	}

	private static String saved(String key) {
		return AppManager.context.getSharedPreferences("aliww_config", Context.MODE_PRIVATE).getString(key, null);
	}

	@Test
	public void countersAddUpAndArePersisted() throws Exception {
		StatisticsUtils.recordCommand("16842753");
		StatisticsUtils.recordCommand("16842753");
		StatisticsUtils.recordBytes("16842753", 30);
		StatisticsUtils.recordBytes("16842753", 12);
		StatisticsUtils.recordModelCount(33);
		assertEquals(2, new JSONObject(StatisticsUtils.getCmdsJson()).getInt("16842753"));
		assertEquals(42, new JSONObject(StatisticsUtils.getCmdSizesJson()).getInt("16842753"));
		assertEquals(1, new JSONObject(saved("model")).getInt("33"));
		assertEquals(StatisticsUtils.getCmdsJson(), saved("cmds"));
	}

	@Test
	public void onlyTheLastTenSpeedsAreKept() {
		for (int i = 1; i <= 12; i++)
			StatisticsUtils.addSpeed(i + ".00");
		assertEquals("3.00,4.00,5.00,6.00,7.00,8.00,9.00,10.00,11.00,12.00", StatisticsUtils.getRecentSpeeds());
		assertEquals(StatisticsUtils.getRecentSpeeds(), saved("speeds"));
	}

	@Test
	public void clearingEmptiesMemoryAndPreferences() {
		StatisticsUtils.recordModelCount(8);
		StatisticsUtils.clearModels();
		assertEquals("{}", StatisticsUtils.getModelsJson());
		assertEquals("", saved("model"));
	}
}
