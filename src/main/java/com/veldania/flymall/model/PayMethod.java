/*
 * Plain data holder for one way to pay. In CartCheckTest, choosing the second way puts "2" into
 * the order's payid.
 */
package com.veldania.flymall.model;

/**
 * A way to pay. pay_type 1 is cash on delivery.
 */
public class PayMethod {
	private long pay_id;
	private int pay_type;
	private String platform;

	public long getPay_id() {
		return pay_id;
	}

	public void setPay_id(long pay_id) {
		this.pay_id = pay_id;
	}

	public int getPay_type() {
		return pay_type;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
}
