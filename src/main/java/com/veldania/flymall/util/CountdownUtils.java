/*
 * Stateless helpers that turn millisecond values into countdown text and a calendar day.
 */
package com.veldania.flymall.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CountdownUtils {

	/** Splits ms into whole hours and the minutes left over, e.g. 5400000 gives "01" and "30". */
	public static CountdownTime getCountdown(long ms) {
		// Negative input counts as 0. Hours do not wrap at 24, so 90000000 ms gives 1500 minutes,
		// shown as "25" and "00".
		long minutes = Math.max(ms, 0) / 60000;
		return new CountdownTime(String.format(Locale.US, "%02d", minutes / 60),
				String.format(Locale.US, "%02d", minutes % 60));
	}

	/** The day of ms as "yyyy-MM-dd". */
	public static String formatDate(long ms) {
		// The format uses the default time zone, so the same ms can fall on a different day
		// elsewhere.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(ms));
	}
}
