/*
 * Shop store data. It is Serializable so it can travel in an Intent extra, which AboutTest reads
 * back under the key "mendian".
 */
package com.veldania.flymall.model;

import java.io.Serializable;

/**
 * The shop's store, passed to the store screen.
 */
public class Store implements Serializable {
	private String name;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
