package com.taobao.wwseller.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taobao.wwseller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Test
	public void topicOpensItsPageAndThePagesTurn() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.findViewById(R.id.help7_re).performClick();
		Intent intent = shadowOf(help).getNextStartedActivity();
		HelpDetailActivity detail = Robolectric.buildActivity(HelpDetailActivity.class, intent).setup().get();
		TextView title = (TextView) detail.findViewById(R.id.title);
		assertEquals(detail.getString(R.string.help7), title.getText().toString());

		detail.findViewById(R.id.button_next).performClick();
		assertEquals(detail.getString(R.string.help8), title.getText().toString());
		assertEquals("共8页（第8页）", ((TextView) detail.findViewById(R.id.pagehead)).getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.content2).getVisibility());
		// the last page goes no further
		detail.findViewById(R.id.button_next).performClick();
		assertEquals(8, detail.currentPage);

		detail.findViewById(R.id.button_head).performClick();
		assertEquals(detail.getString(R.string.help1), title.getText().toString());
		detail.findViewById(R.id.button_pre).performClick();
		assertEquals(1, detail.currentPage);
	}
}
