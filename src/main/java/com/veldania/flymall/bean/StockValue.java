/*
 * Holds one stock choice. StockAttrAdapter shows its value and price, and ProductDetail joins the
 * values of all choices into one string.
 */
package com.veldania.flymall.bean;

/**
 * One value of a product's stock attribute (a colour, a size), with its own article and price.
 */
public class StockValue {
	private long article_id;
	private String value;
	private double price;

	public long getArticle_id() {
		return article_id;
	}

	public void setArticle_id(long article_id) {
		this.article_id = article_id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
