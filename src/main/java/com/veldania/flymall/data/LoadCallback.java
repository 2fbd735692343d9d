/*
 * Implemented by screens with paged lists; GridScrollListener calls it when the end of the list is
 * reached.
 */
package com.veldania.flymall.data;

/**
 * A screen's way to load the next page of its list.
 */
public interface LoadCallback {
	void loadNextPage();
}
