/*
 * Callback interface through which a caller receives an order response as a string.
 */
package com.cynezo.menuorders;

public interface AsyncResponse {
	public void processFinish(String orderResponse);
}
