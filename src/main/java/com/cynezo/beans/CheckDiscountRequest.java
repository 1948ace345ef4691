/*
 * Carries the inputs of a discount check (phone number, product and SKU ids, quantity, item and
 * bill totals, store location) as strings, plus a request header, all through plain accessors.
 */
package com.cynezo.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields changes it; serializing also needs a non-null requestHeader to be Serializable itself.
 */
public class CheckDiscountRequest implements Serializable
{
	private String phonenumber;

	private String productID;

	private String sku_id;

	/**
	 * Numbers arrive as text and are not parsed or validated here.
	 */
	private String quantity;

	private String item_total_price;

	private String storeLocation;

	private String totalBillAmount;

	private RequestHeader requestHeader;

	public String getPhonenumber() {
		return phonenumber;
	}

	public void setPhonenumber(String phonenumber) {
		this.phonenumber = phonenumber;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getSku_id() {
		return sku_id;
	}

	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getItem_total_price() {
		return item_total_price;
	}

	public void setItem_total_price(String item_total_price) {
		this.item_total_price = item_total_price;
	}

	public String getStoreLocation() {
		return storeLocation;
	}

	public void setStoreLocation(String storeLocation) {
		this.storeLocation = storeLocation;
	}

	public String getTotalBillAmount() {
		return totalBillAmount;
	}

	public void setTotalBillAmount(String totalBillAmount) {
		this.totalBillAmount = totalBillAmount;
	}

	public RequestHeader getRequestHeader ()
	{
		return requestHeader;
	}

	public void setRequestHeader (RequestHeader requestHeader)
	{
		this.requestHeader = requestHeader;
	}
}
