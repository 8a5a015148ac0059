package com.taobao.wwseller.talking.comparator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiConverterTest {

	@Test
	public void onlyKnownCodesBecomeTheirSmileAndTheTextStays() {
		SmileManager.context = RuntimeEnvironment.getApplication();
		EmojiConverter.init(SmileManager.context);
		String text = "hi " + EmojiConverter.names[1] + " /:099 /:12 " + EmojiConverter.names[98];
		Spanned shown = (Spanned) EmojiConverter.convert(text);
		ImageSpan[] smiles = shown.getSpans(0, shown.length(), ImageSpan.class);
		assertEquals(text, shown.toString());
		assertEquals(2, smiles.length);
		assertEquals(3, shown.getSpanStart(smiles[0]));
		assertSame(SmileManager.getSmile(1), smiles[0].getDrawable());
		assertSame(SmileManager.getSmile(98), smiles[1].getDrawable());
	}
}
