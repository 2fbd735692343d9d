package com.veldania.flymall.model;

/**
 * One banner image of the home page and the product it belongs to.
 */
public class LoopImage {
	private long gd_id;
	private String img;

	public long getGd_id() {
		return gd_id;
	}

	public void setGd_id(long gd_id) {
		this.gd_id = gd_id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
