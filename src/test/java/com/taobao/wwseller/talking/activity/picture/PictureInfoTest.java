package com.taobao.wwseller.talking.activity.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureInfoTest {

	@Test
	public void theJsonOfAMessageBodyKeepsPathsStateTypeAndDirection() {
		PictureInfo info = new PictureInfo();
		info.setSoursePicture("/sd/a.jpg");
		info.setThumbnailPicture("/sd/a_t.jpg");
		info.setSendPicture("/sd/a_S.jpg");
		info.setLastSend("/sd/a.jpg");
		info.setPictureType(1);
		info.setState(4);
		info.markNotSent();
		PictureInfo back = PictureInfo.fromJson(info.toJsonString());
		assertEquals("/sd/a.jpg", back.getSoursePicture());
		assertEquals("/sd/a_t.jpg", back.getThumbnailPicture());
		assertEquals("/sd/a_S.jpg", back.getSendPicture());
		assertEquals("/sd/a.jpg", back.getLastSend());
		assertEquals(1, back.getPictureType());
		assertFalse(back.isSend());
		assertEquals(info.toJsonString(), back.toJsonString());
	}

	@Test
	public void withoutLastSendTheSendPictureGoesAndAMissingKeyGivesNull() throws Exception {
		PictureInfo info = new PictureInfo();
		info.setSendPicture("/sd/b_S.jpg");
		JSONObject json = new JSONObject(info.toJsonString());
		json.remove("lastsend");
		assertEquals("/sd/b_S.jpg", PictureInfo.fromJson(json.toString()).getLastSend());
		json.remove("state");
		assertNull(PictureInfo.fromJson(json.toString()));
	}
}
