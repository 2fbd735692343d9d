/*
 * Sent whole by saveAddress as a single JSON string, so every field here, id and user_id included,
 * reaches the server. Getters and setters follow the server's snake_case keys. The default flag is
 * an int, not a boolean, so callers compare it with 1 rather than testing it as true.
 */
package com.veldania.flymall.model;

import java.io.Serializable;

/**
 * A delivery address of the user; is_default is 1 for the default one.
 */
public class Address implements Serializable {
	private long id;
	private long user_id;
	private String name;
	private String phone;
	private String address;
	private int is_default;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getIs_default() {
		return is_default;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}
}
