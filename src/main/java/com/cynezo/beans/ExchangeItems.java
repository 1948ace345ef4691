/*
 * Records one exchanged item as eleven string fields (serial number, bill and exchanged-bill ids,
 * counter, SKU, item name, quantity, price, cost, reason and timestamp), each read and written
 * through plain accessors with no conversion.
 */
package com.cynezo.beans;

public class ExchangeItems
{
	/**
	 * price and cost are separate fields set on their own; nothing here derives either one from
	 * the other or from quantity.
	 */
	private String price;

	private String s_no;

	private String reason;

	private String counter_id;

	private String item_name;

	private String quantity;

	private String sku_id;

	/**
	 * The date and time stay as unparsed text, so ordering or comparing them depends on the format
	 * the caller supplies.
	 */
	private String date_and_time;

	private String cost;

	private String bill_id;

	/**
	 * Paired with bill_id but never checked against it; the two may hold the same value or any
	 * other.
	 */
	private String exchanged_bill_id;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getS_no() {
		return s_no;
	}

	public void setS_no(String s_no) {
		this.s_no = s_no;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCounter_id() {
		return counter_id;
	}

	public void setCounter_id(String counter_id) {
		this.counter_id = counter_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getSku_id() {
		return sku_id;
	}

	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}

	public String getDate_and_time() {
		return date_and_time;
	}

	public void setDate_and_time(String date_and_time) {
		this.date_and_time = date_and_time;
	}

	public String getCost()
	{
		return cost;
	}

	public void setCost (String cost)
	{
		this.cost = cost;
	}

	public String getBill_id ()
	{
		return bill_id;
	}

	public void setBill_id (String bill_id)
	{
		this.bill_id = bill_id;
	}

	public String getExchanged_bill_id ()
	{
		return exchanged_bill_id;
	}

	public void setExchanged_bill_id (String exchanged_bill_id)
	{
		this.exchanged_bill_id = exchanged_bill_id;
	}

	/**
	 * Prints all eleven fields in declaration order, showing unset ones as null.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [price = "+price+", s_no = "+s_no+", reason = "+reason+", counter_id = "+counter_id+", item_name = "+item_name+", quantity = "+quantity+", sku_id = "+sku_id+", date_and_time = "+date_and_time+", cost = "+cost+", bill_id = "+bill_id+", exchanged_bill_id = "+exchanged_bill_id+"]";
	}
}
