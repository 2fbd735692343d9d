/*
 * Built either empty, to be filled through setters, or by hand with an id and name, which leaves
 * child_num at 0. CategoryAdapter shows only its name.
 */
package com.veldania.flymall.model;

/**
 * One product category. child_num counts its sub-categories.
 */
public class Category {
	private long id;
	private String name;
	private int child_num;

	public Category() {
	}

	public Category(long id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * child_num has only a setter and is read here. Zero or less means no sub-categories, as with
	 * any category built by hand.
	 */
	public boolean hasChildren() {
		return child_num > 0;
	}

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

	public void setChild_num(int child_num) {
		this.child_num = child_num;
	}
}
