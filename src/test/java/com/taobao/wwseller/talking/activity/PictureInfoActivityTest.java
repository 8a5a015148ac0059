package com.taobao.wwseller.talking.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.taobao.wwseller.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorsatec.taobao.wangwang.packet2.ContentPacket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
// pictures are decoded as when the app runs (the start's graphics): that needs java.io opened (pom.xml)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureInfoActivityTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	static String tag(String xparam, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xparam);
		return m.find() ? m.group(1) : null;
	}

	@Test
	public void aPictureSentInTheChatArrivesByteForByteAtThePeer() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PeerClient una = new PeerClient("una", "una123");
		FriendTalkingActivityTest.appLogin("tom", "tom123");
		FriendTalkingActivity chat = FriendTalkingActivityTest.openChat("cntaobaouna", "Una");

		File picture = new File(Environment.getExternalStorageDirectory(), "shelf.jpg");
		picture.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(200, 120, 40));
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		// the quick bar's picture button, then "from the album"; the gallery answers with the file
		chat.quickActionBar.getFourthButton().performClick();
		ListView sources = (ListView) chat.userDialog.findViewById(R.id.users);
		sources.performItemClick(null, 0, 0);
		Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
		shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent preview = null;
		for (int i = 0; i < 100 && preview == null; i++) {
			FriendTalkingActivityTest.idle(100);
			Thread.sleep(50);
			preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull(preview);
		PictureInfoActivity previewScreen = Robolectric.buildActivity(PictureInfoActivity.class, preview).setup().get();
		for (int i = 0; i < 50 && previewScreen.sendPath == null; i++) {
			FriendTalkingActivityTest.idle(100);
			Thread.sleep(50);
		}
		String uploaded = previewScreen.sendPath;
		assertNotNull(uploaded);
		previewScreen.sendButton.performClick();

		ContentPacket xparam = null;
		for (int i = 0; i < 60 && xparam == null; i++) {
			FriendTalkingActivityTest.idle(500);
			xparam = una.nextMessage(34, 500);
		}
		assertNotNull(xparam);
		String text = xparam.getContent();
		int size = Integer.parseInt(tag(text, "dwImageSize"));
		byte[] bytes = PeerClient.download(una.id, "cntaobaotom", Long.parseLong(tag(text, "llSID")),
				tag(text, "strImageHash"), tag(text, "strImageExtend"), size);
		byte[] sent = Files.readAllBytes(new File(uploaded).toPath());
		assertTrue(sent.length == size);
		assertArrayEquals(Arrays.copyOfRange(sent, 10, sent.length), bytes);
		una.close();
	}
}
