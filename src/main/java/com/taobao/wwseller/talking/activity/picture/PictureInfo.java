/*
 * Holds the file paths and status of a chat picture and converts it to and from a JSON string.
 * fromJson and toJsonString use the same keys, so one can read what the other writes; both log
 * failures and return null.
 */
package com.taobao.wwseller.talking.activity.picture;

import com.taobao.wwseller.common.utils.LogUtlis;

import org.json.JSONObject;

public final class PictureInfo {
	/**
	 * remotePath, localPath and timestamp are public and are left out of the JSON form.
	 */
	public String remotePath = null;
	public String localPath = null;
	public Long timestamp = null;
	private String filename = "";// 文件名
	private String soursePicture = "";// 原始文件位置
	private String thumbnailPicture = "";// 缩略图文件位置
	private String sendPicture = "";// 发送的文件位置
	/**
	 * pictureType and state stay -99 until they are set.
	 */
	private int pictureType = -99;// 文件类型

	/**
	 * A new instance counts as sent until markNotSent runs or the JSON says otherwise.
	 */
	private boolean isSend = true;
	private int state = -99;

	private String lastSend;

	/**
	 * Every key except lastsend is required. A missing key or an unconvertible value throws, is
	 * logged, and null is returned; the instance is only built after all reads succeed.
	 */
	public static PictureInfo fromJson(String pictureJson) {
		PictureInfo pictureInfo = null;
		try {
			JSONObject json = new JSONObject(pictureJson);
			String filename = json.getString("filename"); // 文件名
			String soursePicture = json.getString("soursePicture");
			String thumbnailPicture = json.getString("thumbnailPicture");
			String sendPictrue = json.getString("sendPictrue");
			int pictureType = json.getInt("picturetype");
			boolean isSend = json.getBoolean("isSend");
			int state = json.getInt("state");
			pictureInfo = new PictureInfo();

			pictureInfo.filename = filename;
			pictureInfo.setSoursePicture(soursePicture);
			pictureInfo.setSendPicture(sendPictrue);
			pictureInfo.setThumbnailPicture(thumbnailPicture);
			pictureInfo.setPictureType(pictureType);
			pictureInfo.isSend = isSend;
			pictureInfo.setState(state);
			// Without lastsend the send path is used; for example, "sendPictrue":"a.jpg" gives
			// lastSend "a.jpg".
			if (json.has("lastsend")) {
				pictureInfo.setLastSend(json.getString("lastsend"));
			} else {
				pictureInfo.setLastSend(sendPictrue);
			}

		} catch (Exception e) {
			LogUtlis.e("toJsonStringError", e);
		}
		return pictureInfo;
	}

	public String getSoursePicture() {
		return soursePicture;
	}

	public void setPictureType(int pictureType) {
		this.pictureType = pictureType;
	}

	public void setSoursePicture(String soursePicture) {
		this.soursePicture = soursePicture;
	}

	public String getThumbnailPicture() {
		return thumbnailPicture;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setThumbnailPicture(String thumbnailPicture) {
		this.thumbnailPicture = thumbnailPicture;
	}

	public String getSendPicture() {
		return sendPicture;
	}

	public void setSendPicture(String sendPicture) {
		this.sendPicture = sendPicture;
	}

	public int getPictureType() {
		return pictureType;
	}

	public void setLastSend(String lastSend) {
		this.lastSend = lastSend;
	}

	public boolean isSend() {
		return isSend;
	}

	public void markNotSent() {
		this.isSend = false;
	}

	public String getFilename() {
		return filename;
	}

	/**
	 * sendPicture is written under "sendPictrue" to match fromJson. A null lastSend drops the
	 * lastsend key, since JSONObject.put with null removes it, so reading it back falls back to
	 * the send path.
	 */
	public String toJsonString() {
		String result = null;
		try {
			JSONObject json = new JSONObject();
			json.put("filename", filename);
			json.put("soursePicture", soursePicture);
			json.put("thumbnailPicture", thumbnailPicture);
			json.put("sendPictrue", sendPicture);
			json.put("picturetype", pictureType);
			json.put("isSend", isSend);
			json.put("state", state);
			json.put("lastsend", lastSend);
			result = json.toString();
		} catch (Exception e) {
			LogUtlis.e("toJsonStringError", e);
		}

		return result;
	}

	public String getLastSend() {
		return lastSend;
	}
}
