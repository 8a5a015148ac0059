package com.taobao.wwseller.talking.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.talking.adapter.MessageViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorsatec.taobao.wangwang.packet2.ContentPacket;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class PictureInfoActivityTest {

	@BeforeClass
	public static void servers() throws Exception {
		StandIns.start();
	}

	private PeerClient bob;

	/** alice's chat with bob, both logged in, the phone's storage mounted. */
	private FriendTalkingActivity aliceChatsWithBob() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		bob = new PeerClient("bob", "bob123");
		FriendTalkingActivityTest.appLogin("alice", "alice123");
		return FriendTalkingActivityTest.openChat("cntaobaobob", "Bob");
	}

	@After
	public void bobLeaves() throws Exception {
		bob.close();
	}

	static String tag(String xparam, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xparam);
		return m.find() ? m.group(1) : null;
	}

	static byte[] jpeg(int color) {
		Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** The next screen the app starts, waited for. */
	static Intent nextStarted() throws Exception {
		Intent started = null;
		for (int i = 0; i < 100 && started == null; i++) {
			FriendTalkingActivityTest.idle(100);
			Thread.sleep(50);
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull(started);
		return started;
	}

	/** The preview the chat started sends the picture; bob gets it from the file server byte for byte. */
	private void previewSendsToBob() throws Exception {
		PictureInfoActivity previewScreen = Robolectric.buildActivity(PictureInfoActivity.class, nextStarted()).setup().get();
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
			xparam = bob.nextMessage(34, 500);
		}
		assertNotNull(xparam);
		String text = xparam.getContent();
		int size = Integer.parseInt(tag(text, "dwImageSize"));
		byte[] bytes = PeerClient.download(bob.id, "cntaobaoalice", Long.parseLong(tag(text, "llSID")),
				tag(text, "strImageHash"), tag(text, "strImageExtend"), size);
		byte[] sent = Files.readAllBytes(new File(uploaded).toPath());
		assertTrue(sent.length == size);
		assertArrayEquals(Arrays.copyOfRange(sent, 10, sent.length), bytes);
	}

	/** The quick bar's picture button, then a row of its list (0 album, 1 camera): what that starts. */
	static Intent pictureFrom(FriendTalkingActivity chat, int source) {
		chat.quickActionBar.getFourthButton().performClick();
		((ListView) chat.userDialog.findViewById(R.id.users)).performItemClick(null, source, source);
		return shadowOf(chat).getNextStartedActivityForResult().intent;
	}

	/** The chat's last row as its adapter draws it (a picture row's holder). */
	static MessageViewHolder lastRow(FriendTalkingActivity chat) {
		ListView list = (ListView) chat.findViewById(R.id.Talk_History_ListView);
		return (MessageViewHolder) chat.talkingAdapter.getView(chat.talkingAdapter.getCount() - 1, null, list).getTag();
	}

	@Test
	public void aGalleryPictureFromAliceReachesBobThroughTheFileServer() throws Exception {
		FriendTalkingActivity chat = aliceChatsWithBob();
		File picture = new File(Environment.getExternalStorageDirectory(), "shelf.jpg");
		Files.write(picture.toPath(), jpeg(Color.rgb(200, 120, 40)));

		// "from the album"; the gallery answers with the file
		Intent album = pictureFrom(chat, 0);
		shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		previewSendsToBob();
	}

	@Test
	public void aCameraPictureFromAliceReachesBobThroughTheFileServer() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		FriendTalkingActivity chat = aliceChatsWithBob();

		// "take a picture": the app makes a row in the media store (Robolectric's) and hands its
		// uri to the camera, which writes the shot there
		Intent camera = pictureFrom(chat, 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		try (OutputStream shot = chat.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			shot.write(jpeg(Color.rgb(40, 120, 200)));
		}
		shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
		previewSendsToBob();
	}

	@Test
	public void bobsPictureIsShownOpensInTheViewerAndIsSavedToTheAlbum() throws Exception {
		FriendTalkingActivity chat = aliceChatsWithBob();
		byte[] picture = jpeg(Color.rgb(60, 160, 60));
		bob.sendPicture("cntaobaoalice", "counter.jpg", picture);
		assertTrue(FriendTalkingActivityTest.awaitShown(chat, "点击接收(").contains("点击接收("));

		// a tap receives it from the file server; the row then shows it, and a tap opens the viewer
		lastRow(chat).imageView.performClick();
		for (int i = 0; i < 100 && !"4".equals(lastRow(chat).message.remark); i++) {
			FriendTalkingActivityTest.idle(100);
			Thread.sleep(100);
		}
		MessageViewHolder row = lastRow(chat);
		assertEquals(View.GONE, row.contentItemView.getVisibility());
		assertFalse(FriendTalkingActivityTest.shown(chat).contains("Receive failed"));
		row.imageView.performClick();
		Intent viewer = nextStarted();
		assertEquals("readok", viewer.getStringExtra("jumptype"));
		PictureInfoActivity viewerScreen = Robolectric.buildActivity(PictureInfoActivity.class, viewer).setup().get();
		for (int i = 0; i < 50 && viewerScreen.bitmap == null; i++) {
			FriendTalkingActivityTest.idle(100);
			Thread.sleep(50);
		}
		assertNotNull(viewerScreen.bitmap);
		assertArrayEquals(picture, Files.readAllBytes(new File(viewerScreen.pictureBean.getSoursePicture()).toPath()));

		// Save: the album (Robolectric's media store) has no such picture yet and takes it
		assertEquals("保存", viewerScreen.sendButton.getText().toString());
		viewerScreen.sendButton.performClick();
		assertEquals("该图片成功保存至相册", ShadowToast.getTextOfLatestToast());
		Cursor album = viewerScreen.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		assertTrue(album.moveToFirst());
		assertEquals(320, BitmapFactory.decodeFile(album.getString(0)).getWidth());
	}
}
