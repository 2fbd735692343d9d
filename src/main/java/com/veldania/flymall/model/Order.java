/*
 * Holds an order that the checkout screen fills in field by field and sends. Every value, amounts
 * included, is a String, and CartCheckTest reads the stored copy back under the same keys, such as
 * goods_amount, total_amount, couid and artis. Nothing here checks or totals the fields. In
 * CartCheckTest total_amount is goods_amount plus freight minus the coupon, e.g. 10067.90 + 10 -
 * 50 = 10027.90.
 */
package com.veldania.flymall.model;

import java.util.List;

/**
 * The order that the checkout screen builds and sends. Its values are strings as the server takes them.
 */
public class Order {
	private String userid;
	/**
	 * Checkout starts this at the default address, "1" in CartCheckTest. An empty value makes
	 * CheckActivity.validateOrder return 3.
	 */
	private String addrid;
	private List<OrderItem> artis;
	/**
	 * This is an empty string when no coupon is chosen.
	 */
	private String couid;
	private String coupon_amount;
	/**
	 * CartCheckTest asserts "1" with an invoice and "0" without one.
	 */
	private String hasinv;
	private String invt;
	private String invc;
	private String payid;
	private String payt;
	private String shipid;
	private String shipt;
	private String freight;
	private String goods_amount;
	private String total_amount;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getAddrid() {
		return addrid;
	}

	public void setAddrid(String addrid) {
		this.addrid = addrid;
	}

	public List<OrderItem> getArtis() {
		return artis;
	}

	public void setArtis(List<OrderItem> artis) {
		this.artis = artis;
	}

	public String getCouid() {
		return couid;
	}

	public void setCouid(String couid) {
		this.couid = couid;
	}

	public String getCoupon_amount() {
		return coupon_amount;
	}

	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}

	public String getHasinv() {
		return hasinv;
	}

	public void setHasinv(String hasinv) {
		this.hasinv = hasinv;
	}

	public String getInvt() {
		return invt;
	}

	public void setInvt(String invt) {
		this.invt = invt;
	}

	public String getInvc() {
		return invc;
	}

	public void setInvc(String invc) {
		this.invc = invc;
	}

	public String getPayid() {
		return payid;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}

	public String getPayt() {
		return payt;
	}

	public void setPayt(String payt) {
		this.payt = payt;
	}

	public String getShipid() {
		return shipid;
	}

	public void setShipid(String shipid) {
		this.shipid = shipid;
	}

	public String getShipt() {
		return shipt;
	}

	public void setShipt(String shipt) {
		this.shipt = shipt;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getGoods_amount() {
		return goods_amount;
	}

	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}
}
