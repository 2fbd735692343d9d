/*
 * Plain data holder for one delivery option. Its freight is added to the order total: 10067.90
 * becomes 10077.90 with the option of 10 in CartCheckTest, and 10082.90 with the option of 15
 * chosen for cash on delivery.
 */
package com.veldania.flymall.model;

/**
 * A delivery option with its freight. ship_type 4 is the one cash on delivery needs.
 */
public class PaymentOption {
	private long id;
	private String name;
	private int ship_type;
	private double freight;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getShip_type() {
		return ship_type;
	}

	public void setShip_type(int ship_type) {
		this.ship_type = ship_type;
	}

	public double getFreight() {
		return freight;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}
}
