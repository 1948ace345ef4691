/*
 * Holds the details of a single current order in static fields behind static getters and setters,
 * so every caller in the process reads and overwrites the same values. Nothing is computed or
 * validated: subtotal, tax and grand total are kept as the strings they were given, and each
 * setter simply replaces the previous value.
 */
package com.cynezo.menuorders;

/**
 * All state is class-level, so an instance adds nothing; setting a field for one order replaces it
 * for every screen that reads it afterwards.
 */
public class OrderInfo {

	/**
	 * Every field except orderReference starts as null, and its getter returns null until the
	 * matching setter is called.
	 */
	private static String status;
	/**
	 * Unlike the other fields it is initialised, so its getter returns a non-null value unless
	 * null is set explicitly.
	 */
	private static String orderReference = "";
	private static String email;
	private static String mobileNumber;
	private static String salesExecutive;
	private static String orderType;
	private static String shipmentAddress1;
	private static String shipmentAddress2;
	private static String shipmentContact;
	private static String salesLocation;
	/**
	 * Totals are stored as text; callers that need arithmetic must parse them, and no consistency
	 * between subtotal, tax and grand total is checked here.
	 */
	private static String subTotal;
	private static String tax;
	private static String grandTotal;

	public static String getStatus() {
		return status;
	}

	public static void setStatus(String status) {
		OrderInfo.status = status;
	}

	public static String getOrderReference() {
		return orderReference;
	}

	public static void setOrderReference(String orderReference) {
		OrderInfo.orderReference = orderReference;
	}

	public static String getEmail() {
		return email;
	}

	public static void setEmail(String email) {
		OrderInfo.email = email;
	}

	public static String getMobileNumber() {
		return mobileNumber;
	}

	public static void setMobileNumber(String mobileNumber) {
		OrderInfo.mobileNumber = mobileNumber;
	}

	public static String getSalesExecutive() {
		return salesExecutive;
	}

	public static void setSalesExecutive(String salesExecutive) {
		OrderInfo.salesExecutive = salesExecutive;
	}

	public static String getOrderType() {
		return orderType;
	}

	public static void setOrderType(String orderType) {
		OrderInfo.orderType = orderType;
	}

	public static String getShipmentAddress1() {
		return shipmentAddress1;
	}

	public static void setShipmentAddress1(String shipmentAddress1) {
		OrderInfo.shipmentAddress1 = shipmentAddress1;
	}

	public static String getShipmentAddress2() {
		return shipmentAddress2;
	}

	public static void setShipmentAddress2(String shipmentAddress2) {
		OrderInfo.shipmentAddress2 = shipmentAddress2;
	}

	public static String getShipmentContact() {
		return shipmentContact;
	}

	public static void setShipmentContact(String shipmentContact) {
		OrderInfo.shipmentContact = shipmentContact;
	}

	public static String getSalesLocation() {
		return salesLocation;
	}

	public static void setSalesLocation(String salesLocation) {
		OrderInfo.salesLocation = salesLocation;
	}

	public static String getSubTotal() {
		return subTotal;
	}

	public static void setSubTotal(String subTotal) {
		OrderInfo.subTotal = subTotal;
	}

	public static String getTax() {
		return tax;
	}

	public static void setTax(String tax) {
		OrderInfo.tax = tax;
	}

	public static String getGrandTotal() {
		return grandTotal;
	}

	public static void setGrandTotal(String grandTotal) {
		OrderInfo.grandTotal = grandTotal;
	}

}
