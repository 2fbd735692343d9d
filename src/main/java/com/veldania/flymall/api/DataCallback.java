/*
 * onError gets the server's msg or an exception message, always on the main thread.
 */
package com.veldania.flymall.api;

/**
 * A screen that sends requests through AddressPresenter hears of a failed one here.
 */
public interface DataCallback {
	void onError(String msg);
}
