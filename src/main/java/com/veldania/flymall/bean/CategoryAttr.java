/*
 * A name/value pair. A list of these is serialised into the attrs field of a category product
 * search.
 */
package com.veldania.flymall.bean;

import java.io.Serializable;

/**
 * One attribute filter of a category product list.
 */
public class CategoryAttr implements Serializable {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
