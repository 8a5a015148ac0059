package com.taobao.wwseller.goodfriend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.taobao.wwseller.R;

import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.packet2.SignaturePacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The signature limit: at most 64 GBK bytes, so 32 Chinese characters pass and 33 do not. */
@RunWith(RobolectricTestRunner.class)
public class EditQianmingActivityTest {

	private EditQianmingActivity save(String text) {
		EditQianmingActivity activity = Robolectric.buildActivity(EditQianmingActivity.class,
				new Intent().putExtra("sign", "old")).setup().get();
		((EditText) activity.findViewById(R.id.editText1)).setText(text);
		activity.findViewById(R.id.save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void signatureOverSixtyFourGbkBytesIsRefused() {
		EditQianmingActivity activity = save("签".repeat(33));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(SendQueue.queue.isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void signatureOfSixtyFourGbkBytesIsSent() {
		EditQianmingActivity activity = save("签".repeat(32));
		assertTrue(SendQueue.queue.poll() instanceof SignaturePacket);
		assertEquals(MyInforActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
