/*
 * A plain holder filled through its setters. KillProAdapter reads its image and price. Differences
 * such as end_time - now_time stay within the server's clock, so the phone's own time setting does
 * not enter them.
 */
package com.veldania.flymall.model;

/**
 * One flash-sale (kill) item. The three times are milliseconds taken from the server's clock.
 */
public class ActGoods {
	private long gd_id;
	private String gd_name;
	private String image;
	private double price;
	/**
	 * Kept as text, unlike the numeric price.
	 */
	private String discount;
	private int num;
	private long start_time;
	private long end_time;
	private long now_time;

	public long getGd_id() {
		return gd_id;
	}

	public void setGd_id(long gd_id) {
		this.gd_id = gd_id;
	}

	public String getGd_name() {
		return gd_name;
	}

	public void setGd_name(String gd_name) {
		this.gd_name = gd_name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public long getNow_time() {
		return now_time;
	}

	public void setNow_time(long now_time) {
		this.now_time = now_time;
	}
}
