/*
 * Holds one cart row as it moves between CartManager and its callers. addItem reads user_id,
 * stock_attr and price from it, and id is the row key that deleteByIds and getItemsByIds work
 * with.
 */
package com.veldania.flymall.db.entity;

/**
 * One row of the cart.
 */
public class CartItem {
	/**
	 * The SQLite row key; it is 0 on an item that was not read from the table.
	 */
	private long id;
	private long user_id;
	private long gd_id;
	private long article_id;
	private long act_id;
	private String name;
	private String img_remote;
	/**
	 * May be null before storing; CartManager stores it as "" and returns it that way.
	 */
	private String stock_attr;
	private double price;
	/**
	 * Filled from the table; addItem ignores it and starts new rows at 1.
	 */
	private int num;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public long getGd_id() {
		return gd_id;
	}

	public void setGd_id(long gd_id) {
		this.gd_id = gd_id;
	}

	public long getArticle_id() {
		return article_id;
	}

	public void setArticle_id(long article_id) {
		this.article_id = article_id;
	}

	public long getAct_id() {
		return act_id;
	}

	public void setAct_id(long act_id) {
		this.act_id = act_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImg_remote(String img_remote) {
		this.img_remote = img_remote;
	}

	public String getStock_attr() {
		return stock_attr;
	}

	public void setStock_attr(String stock_attr) {
		this.stock_attr = stock_attr;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
