/*
 * Shaped for fastjson: field and setter names follow the server's snake_case keys. Prices are
 * formatted through PriceFormatter. The stock list may be null or empty for a product without
 * stock choices, and the helpers below check for that before reading it.
 */
package com.veldania.flymall.bean;

import com.veldania.flymall.util.PriceFormatter;

import java.util.List;

/**
 * The full product that the product screens show. A product with stock values (colours, sizes)
 * is added to the cart per chosen value.
 */
public class ProductDetail {
	private long gd_id;
	private long article_id;
	private long act_id;
	private String title;
	private String name;
	private double price;
	private double market_price;
	private float discount;
	private double freight;
	private String split_name;
	private String split_value;
	private String stock_name;
	/**
	 * May be null when no stock values were sent; hasStockAttr and getStockValString both allow
	 * for that.
	 */
	private List<StockValue> stock_vals;
	private String order_act;
	private List<String> imgs;

	/**
	 * True only for a non-null, non-empty list. Check it before using getStock_vals, which can
	 * return null.
	 */
	public boolean hasStockAttr() {
		return stock_vals != null && stock_vals.size() > 0;
	}

	public String getPriceText() {
		return PriceFormatter.formatPrice(price);
	}

	public String getFreightStr() {
		// A freight of zero or less shows the fixed text instead of a price. For example, 0 gives
		// that text, while 8.5 gives PriceFormatter's form of 8.5.
		return freight > 0 ? PriceFormatter.formatPrice(freight) : "免运费";
	}

	/** The stock values joined by spaces, e.g. "红 蓝". */
	public String getStockValString() {
		// A null list gives the empty string. A value that is itself null is appended as the text
		// "null".
		StringBuilder sb = new StringBuilder();
		if (stock_vals != null) {
			for (StockValue val : stock_vals) {
				sb.append(sb.length() > 0 ? " " : "").append(val.getValue());
			}
		}
		return sb.toString();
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public double getMarket_price() {
		return market_price;
	}

	public void setMarket_price(double market_price) {
		this.market_price = market_price;
	}

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	/**
	 * Freight has only a setter here; it is read through getFreightStr.
	 */
	public void setFreight(double freight) {
		this.freight = freight;
	}

	public String getSplit_name() {
		return split_name;
	}

	public void setSplit_name(String split_name) {
		this.split_name = split_name;
	}

	public String getSplit_value() {
		return split_value;
	}

	public void setSplit_value(String split_value) {
		this.split_value = split_value;
	}

	public String getStock_name() {
		return stock_name;
	}

	public void setStock_name(String stock_name) {
		this.stock_name = stock_name;
	}

	public List<StockValue> getStock_vals() {
		return stock_vals;
	}

	public void setStock_vals(List<StockValue> stock_vals) {
		this.stock_vals = stock_vals;
	}

	public String getOrder_act() {
		return order_act;
	}

	public void setOrder_act(String order_act) {
		this.order_act = order_act;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}
}
