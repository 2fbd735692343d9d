/*
 * Stand-in for the Alipay payment SDK, a billing service that is not rebuilt. It takes no payment
 * and always answers unpaid.
 */
package com.alipay;

import android.app.Activity;

public final class PayStandIn {

	public PayStandIn(Activity activity) {
	}

	/** Always answers that nothing was paid. */
	public String pay(String orderInfo) {
		return "unpaid";
	}
}
