/*
 * Plain data holder for one product review. Every field is a String, so nothing here parses the
 * rating or the time, and any field never set stays null.
 */
package com.veldania.flymall.model;

/**
 * A review of a product; grades is the star rating as a number string.
 */
public class Discuss {
	private String name;
	private String level;
	private String grades;
	private String title;
	private String content;
	private String time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getGrades() {
		return grades;
	}

	public void setGrades(String grades) {
		this.grades = grades;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
