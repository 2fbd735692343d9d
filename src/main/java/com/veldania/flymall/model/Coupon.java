/*
 * Plain data holder for one coupon. The setters store any value, with no check that btime comes
 * before etime or that the amounts are positive.
 */
package com.veldania.flymall.model;

/**
 * A coupon: its amount, the least order amount it needs and its validity in milliseconds.
 */
public class Coupon {
	private long id;
	/**
	 * This is the amount taken off the order total. In CartCheckTest a coupon of 50 turns 10077.90
	 * into 10027.90.
	 */
	private double price;
	private double minAmount;
	private long btime;
	private long etime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

	public long getBtime() {
		return btime;
	}

	public void setBtime(long btime) {
		this.btime = btime;
	}

	public long getEtime() {
		return etime;
	}

	public void setEtime(long etime) {
		this.etime = etime;
	}
}
