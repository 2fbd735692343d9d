/*
 * A holder of plain strings filled through setters; time and level stay as text and are never
 * parsed. answer may be null while the question is still unanswered.
 */
package com.veldania.flymall.model;

/**
 * A question asked about a product, with its answer once given.
 */
public class Consult {
	private String question;
	private String name;
	private String level;
	private String time;
	private String answer;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
