/*
 * Plain data holder for one product row in the lists. gd_id is a long, the same type as the
 * "gd_id" extra that BetaProductTest sends to the product screen. price is the value LaunchApp
 * formats beside each name. promote, img and actInfo are plain strings whose format is not checked
 * here.
 */
package com.veldania.flymall.model;

/**
 * A product as the lists show it: home sections, search results, recommendations and discounts.
 */
public class Product {
	private long gd_id;
	private String name;
	private double price;
	private double mprice;
	private String promote;
	private String img;
	private String actInfo;

	public long getGd_id() {
		return gd_id;
	}

	public void setGd_id(long gd_id) {
		this.gd_id = gd_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getMprice() {
		return mprice;
	}

	public void setMprice(double mprice) {
		this.mprice = mprice;
	}

	public String getPromote() {
		return promote;
	}

	public void setPromote(String promote) {
		this.promote = promote;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getActInfo() {
		return actInfo;
	}

	public void setActInfo(String actInfo) {
		this.actInfo = actInfo;
	}
}
