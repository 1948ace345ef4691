/*
 * Keeps one set of product, offer and billing lists plus a bill id in static fields, so every part
 * of the process reads the same values rather than per-instance copies. The constructor is the
 * only writer here: each new instance replaces all of them at once and sets isListExists.
 */
package com.cynezo.utils;

import java.util.ArrayList;

public class ProductInfo{
	public static ArrayList<String> skuId;
	public static ArrayList<String> productName;
	public static ArrayList<String>  productDescription;
	public static ArrayList<String>  productUnitPrice;
	public static ArrayList<String>  itemTotalPrice;
	public static ArrayList<String>  productQty;
	public static ArrayList<String>  productTotatQty;
	public static ArrayList<String>  cardValue;
	public static ArrayList<String>  offer;
	public static ArrayList<String>  offerPriceList;
	public static ArrayList<String> mBillingId;
	public static ArrayList<String> mProductDealinfo;
	public static String billID="";
	/**
	 * Stays false, and the lists stay null, until the constructor first runs; nothing here sets it
	 * back to false.
	 */
	public static boolean isListExists = false;
	
	public ProductInfo( ArrayList<String> SKUid,
						ArrayList<String> PName,
						ArrayList<String> PDescription,
						ArrayList<String>  PQty,
						ArrayList<String>  PTotatQty,
						ArrayList<String>  PUunitPrice,
						ArrayList<String>  ItemTotalPrice,
						ArrayList<String>  cardVal ,
						ArrayList<String>  off ,
						ArrayList<String> offerPrice,
						ArrayList<String> billingId,
						ArrayList<String> productDealinfo,
						String billingID){
		
			// Only the caller's list references are stored, so later edits the caller makes to
			// those lists are seen through these fields.
			skuId 				= SKUid;
			productName			= PName;
			productDescription	= PDescription;
			productQty			= PQty;
			productTotatQty		= PTotatQty;
			productUnitPrice	= PUunitPrice;
			itemTotalPrice		= ItemTotalPrice;
			cardValue			= cardVal;
			offer				= off;
			offerPriceList 		= offerPrice;
			mBillingId 			= billingId;
			mProductDealinfo	= productDealinfo;
			billID  			= billingID;
			isListExists 		= true;
	}
}
