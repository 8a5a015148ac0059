/*
 * Mutable holder for one image choice, keeping a selected bitmap, a full image and a thumbnail,
 * with accessors for the first two and a setter for the thumbnail.
 */
package com.taobao.wwseller.common.ui;

import android.graphics.Bitmap;

public class SelectImageBean {

	private Bitmap selectedImage;
	
	private Bitmap image;
	
	private Bitmap thumbnail;

	public final Bitmap getSelectedImage() {
		return selectedImage;
	}

	public final void setSelectedImage(Bitmap selectedImage) {
		this.selectedImage = selectedImage;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}

	public final void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
	

}
