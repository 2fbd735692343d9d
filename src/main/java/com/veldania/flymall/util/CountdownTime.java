/*
 * Immutable pair of two-digit strings. Its constructor is package-private, so only code in
 * com.veldania.flymall.util can create one.
 */
package com.veldania.flymall.util;

/**
 * Hours and minutes left, each as two digits.
 */
public final class CountdownTime {
	private final String hours;
	private final String minutes;

	CountdownTime(String hours, String minutes) {
		this.hours = hours;
		this.minutes = minutes;
	}

	public String getHours() {
		return hours;
	}

	public String getMinutes() {
		return minutes;
	}
}
