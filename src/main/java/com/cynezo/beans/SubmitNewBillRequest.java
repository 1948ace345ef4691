/*
 * Holds the data for one new bill as a mutable bean: customer contact, card details, cashier and
 * counter, payment amounts, discount, tax, status, store location and a RequestHeader. Every value
 * except the header is a String that is neither parsed nor checked, so amounts and dates keep
 * whatever text callers set. Each getter returns what its setter last received, or null if it was
 * never set.
 */
package com.cynezo.beans;

public class SubmitNewBillRequest {

	private String customerName;
	private String phoneNumber;
	private String emailId;
	
	private String card_type;
	private String card_sub_type;
	private String card_number;
		
	/**
	 * DateAndTime and date_and_time below are two separate fields with their own accessors.
	 * Setting one leaves the other unchanged, so callers must fill the one their reader expects.
	 */
	private String DateAndTime;
	private String CashierId;
	private String CounterId;
	
	private String date_and_time;
	/**
	 * No code here ties Paid_amount, TotalPrice, DueAmount, TotalDiscount, Tax and cash together,
	 * so any sum or balance has to be worked out by the code that sets or reads them.
	 */
	private String Paid_amount;
	private String mode_of_payment;
	private String TotalPrice;
	private String DueAmount;
	private String transactionID;
	
	private String sku_id;
	
	private String TotalDiscount;
	private String DiscountType;
	private String DiscountTypeId;
	private String Tax;
	private String cash;
	private String status;
	private String store_location;
	
	 /**
	  * This field has no access modifier, so classes in this package can read or replace it
	  * directly without going through the accessors below.
	  */
	 RequestHeader requestHeader;
	 
	 
	/**
	 * Returns null until setRequestHeader has been called, because the class has no constructor
	 * that fills it.
	 */
	public RequestHeader getRequestHeader()
	{
		return requestHeader;
	}
	public void setRequestHeader(RequestHeader requestHeader) 
	{
		this.requestHeader = requestHeader;
	}	 
	 
	public String getDateAndTime() {
		return DateAndTime;
	}
	public void setDateAndTime(String dateAndTime) {
		DateAndTime = dateAndTime;
	}
	public String getCashierId() {
		return CashierId;
	}
	public void setCashierId(String cashierId) {
		CashierId = cashierId;
	}
	public String getCounterId() {
		return CounterId;
	}
	public void setCounterId(String counterId) {
		CounterId = counterId;
	}
	public String getCard_type() {
		return card_type;
	}
	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}
	public String getCard_sub_type() {
		return card_sub_type;
	}
	public void setCard_sub_type(String card_sub_type) {
		this.card_sub_type = card_sub_type;
	}
	public String getCard_number() {
		return card_number;
	}
	public void setCard_number(String card_number) {
		this.card_number = card_number;
	}
	public String getDate_and_time() {
		return date_and_time;
	}
	public void setDate_and_time(String date_and_time) {
		this.date_and_time = date_and_time;
	}
	public String getPaid_amount() {
		return Paid_amount;
	}
	/**
	 * The parameter name differs from the field name Paid_amount, so the assignment needs no this
	 * prefix. The capitalized fields are set the same way.
	 */
	public void setPaid_amount(String paidAmount) {
		Paid_amount = paidAmount;
	}
	public String getMode_of_payment() {
		return mode_of_payment;
	}
	public void setMode_of_payment(String mode_of_payment) {
		this.mode_of_payment = mode_of_payment;
	}
	public String getTotalPrice() {
		return TotalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}
	public String getDueAmount() {
		return DueAmount;
	}
	public void setDueAmount(String dueAmount) {
		DueAmount = dueAmount;
	}
	public String getTransactionID() {
		return transactionID;
	}
	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}
	public String getSku_id() {
		return sku_id;
	}
	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}
	public String getTotalDiscount() {
		return TotalDiscount;
	}
	public void setTotalDiscount(String totalDiscount) {
		TotalDiscount = totalDiscount;
	}
	public String getDiscountType() {
		return DiscountType;
	}
	public void setDiscountType(String discountType) {
		DiscountType = discountType;
	}
	public String getDiscountTypeId() {
		return DiscountTypeId;
	}
	public void setDiscountTypeId(String discountTypeId) {
		DiscountTypeId = discountTypeId;
	}
	public String getCash() {
		return cash;
	}
	public void setCash(String cash) {
		this.cash = cash;
	}
	public String getTax() {
		return Tax;
	}
	public void setTax(String tax) {
		Tax = tax;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStore_location() {
		return store_location;
	}
	public void setStore_location(String store_location) {
		this.store_location = store_location;
	}
	
}
