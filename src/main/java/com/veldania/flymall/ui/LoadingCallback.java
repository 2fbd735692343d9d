/*
 * One-method callback that LoadingDialog calls when its retry button is tapped.
 */
package com.veldania.flymall.ui;

/**
 * Called by the retry button of a LoadingDialog in its failure state.
 */
public interface LoadingCallback {
	void onRetry();
}
