/*
 * Carries the size, hash, sid and extension string of an image and converts them to and from a
 * JSON object. The JSON constructor and toJson use the same four keys, so toJson output can be
 * passed back into the constructor.
 */
package net.lorsatec.taobao.wangwang.packet;

import com.taobao.wwseller.common.utils.LogUtlis;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.json.JSONObject;

public final class ImageInfo {
	private int size;
	private String hash;
	private String sid;
	private String extend;

	public ImageInfo() {
	}

	/**
	 * Each key is read only if it is present, so a missing key leaves size at 0 or the string
	 * null. A value of the wrong type throws, the error is logged, and the keys after it are
	 * skipped. For example, a non-numeric dwImageSize leaves all four fields unset.
	 */
	public ImageInfo(String json) {
		try {

			JSONObject object = new JSONObject(json);
			if (object.has("dwImageSize"))
				this.size = object.getInt("dwImageSize");
			if (object.has("strImageHash"))
				this.hash = object.getString("strImageHash");
			if (object.has("llSID"))
				this.sid = object.getString("llSID");
			if (object.has("strImageExtend"))
				this.extend = object.getString("strImageExtend");
		} catch (Exception e) {
			LogUtlis.e("XparamError", e);
		}

	}

	/**
	 * org.json drops a key when its value is null, so unset strings are left out of the output.
	 * The int size is always written. A failure is logged and the JSON built so far is still
	 * returned.
	 */
	public final String toJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("dwImageSize", this.size);
			object.put("strImageHash", this.hash);
			object.put("llSID", this.sid);
			object.put("strImageExtend", this.extend);

		} catch (Exception e) {
			LogUtlis.e("XptoJsonStringError", e);
		}
		return object.toString();
	}

	public final void setSize(int size) {
		this.size = size;
	}

	public final void setHash(String hash) {
		this.hash = hash;
	}

	public final int getSize() {
		return this.size;
	}

	public final void setSid(String sid) {
		this.sid = sid;
	}

	public final String getHash() {
		return this.hash;
	}

	public final void setExtend(String extend) {
		this.extend = extend;
	}

	public final String getSid() {
		return this.sid;
	}

	public final String getExtend() {
		return this.extend;
	}

	@Override
	public final String toString() {
		return new ToStringBuilder(this).append("dwImageSize", this.size)
				.append("strImageHash", this.hash).append("llSID", this.sid)
				.append("strImageExtend", this.extend).toString();
	}
}
