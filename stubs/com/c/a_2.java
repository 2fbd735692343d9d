/*
 * Stand-in for an outside image loader that the home screen only constructs; the app loads its
 * images through DataManager.
 */
package com.c;

import android.content.Context;

public final class a_2 {

	public a_2(Context context) {
	}
}
