/*
 * Wraps one quantity value, kept as an unparsed string.
 */
package com.cynezo.beans;

public class Quantity {
	private String quant;

	public void setQuant(String quant) {
		this.quant = quant;
	}

	public String getQuant() {
		return quant;
	}

}
