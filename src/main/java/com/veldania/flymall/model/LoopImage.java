/*
 * Plain data holder for one banner image, carrying only its img string.
 */
package com.veldania.flymall.model;

/**
 * One banner image of the home page.
 */
public class LoopImage {
	private String img;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
