/*
 * One line of an order as it is sent, with every value a String. In CartCheckTest three cart
 * additions of two articles arrive as two artis entries, so repeats of one article share a single
 * line.
 */
package com.veldania.flymall.model;

/**
 * One line of an order as it is sent.
 */
public class OrderItem {
	private String artid;
	private String count;
	private String price;
	private String gdid;
	private String actid;

	public String getArtid() {
		return artid;
	}

	public void setArtid(String artid) {
		this.artid = artid;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGdid() {
		return gdid;
	}

	public void setGdid(String gdid) {
		this.gdid = gdid;
	}

	public String getActid() {
		return actid;
	}

	public void setActid(String actid) {
		this.actid = actid;
	}
}
