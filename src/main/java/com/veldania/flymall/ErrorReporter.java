/*
 * Lets an error object present itself to the user through a Context.
 */
package com.veldania.flymall;

import android.content.Context;

/**
 * Something that can tell the user about an error it carries.
 */
public interface ErrorReporter {
	void report(Context context);
}
