package com.taobao.wwseller.talking.adapter;

import static org.junit.Assert.assertEquals;

import com.taobao.wwseller.login.model.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TalkingAdapterTest {

	static int viewType(int showType, int messageType) {
		List rows = new ArrayList();
		Map row = new HashMap();
		row.put("Msg", new ChatMessage("cntaobaobob", 1L, "x", 1L, messageType));
		rows.add(row);
		return new TalkingAdapter(RuntimeEnvironment.getApplication(), rows, null, "me", "bob", showType, null)
				.getItemViewType(0);
	}

	@Test
	public void eachMessageTypeGetsTheRowOfItsStyle() {
		// mobile style (2): received, sent, item card, sent picture, received picture
		assertEquals(0, viewType(2, 1));
		assertEquals(1, viewType(2, 0));
		assertEquals(4, viewType(2, 5));
		assertEquals(5, viewType(2, 6));
		assertEquals(6, viewType(2, 7));
		// classic style (1)
		assertEquals(3, viewType(1, 1));
		assertEquals(2, viewType(1, 0));
		assertEquals(4, viewType(1, 5));
		assertEquals(7, viewType(1, 6));
		assertEquals(8, viewType(1, 7));
	}
}
