/*
 * One static helper. Locale.US keeps the decimal point a dot and adds no grouping, so 10067.9
 * gives "¥10067.90".
 */
package com.veldania.flymall.util;

import java.util.Locale;

public final class PriceFormatter {

	/** "¥" and two decimals, e.g. 12.5 gives "¥12.50". */
	public static String formatPrice(double price) {
		return String.format(Locale.US, "¥%.2f", price);
	}
}
