/*
 * Describes one deal as a flat mutable bean: mostly string fields for ids, names, SKU and product
 * lists, claim options, priority, status, category, store location, image and two pairs of dates,
 * plus an array of RangeList entries. No field is parsed, split or validated here, so lists held
 * in one string and dates keep whatever format the source gave, and the getters return the array
 * by reference.
 */
package com.cynezo.beans;

public class DealsList
{
	/**
	 * Named for several SKUs but stored as a single string; any splitting happens outside this
	 * class.
	 */
	private String dealSkus;

	/**
	 * dealName and dealDescription default to an empty string, so their getters return "" rather
	 * than null before a set; every other field starts null.
	 */
	private String dealName = "";

	private String dealProducts;

	private String sellSkuids;

	private RangeList[] rangeList;

	/**
	 * startDate and endDate are separate from dealStartDate and dealEndDate, so setting one pair
	 * leaves the other pair unchanged.
	 */
	private String startDate;

	private String sellProducts;

	private String endDate;

	private String dealID;

	private String claimLoyaltypoints;

	private String dealDescription = "";

	private String claimCoupons;

	/**
	 * Priority is text, so comparing deals by it as strings puts "10" before "9"; parse it first
	 * to get numeric order.
	 */
	private String priority;

	private String dealStartDate;

	private String dealCategory;

	private String storeLocation;

	private String claimgiftvouchers;

	private String dealStatus;

	private String dealEndDate;

	private String deal_image;

	public String getDeal_image() {
		return deal_image;
	}

	public void setDeal_image(String deal_image) {
		this.deal_image = deal_image;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getDealSkus ()
	{
		return dealSkus;
	}

	public void setDealSkus (String dealSkus)
	{
		this.dealSkus = dealSkus;
	}

	public String getDealName()
	{
		return dealName;
	}

	public void setDealName (String dealName)
	{
		this.dealName = dealName;
	}

	public String getDealProducts ()
	{
		return dealProducts;
	}

	public void setDealProducts (String dealProducts)
	{
		this.dealProducts = dealProducts;
	}

	public String getSellSkuids ()
	{
		return sellSkuids;
	}

	public void setSellSkuids (String sellSkuids)
	{
		this.sellSkuids = sellSkuids;
	}

	public RangeList[] getRangeList ()
	{
		return rangeList;
	}

	/**
	 * Stores the caller's array itself, so later edits to that array show through this bean.
	 */
	public void setRangeList (RangeList[] rangeList)
	{
		this.rangeList = rangeList;
	}

	public String getSellProducts ()
	{
		return sellProducts;
	}

	public void setSellProducts (String sellProducts)
	{
		this.sellProducts = sellProducts;
	}

	public String getEndDate ()
	{
		return endDate;
	}

	public void setEndDate (String endDate)
	{
		this.endDate = endDate;
	}

	public String getDealID ()
	{
		return dealID;
	}

	public void setDealID (String dealID)
	{
		this.dealID = dealID;
	}

	public String getClaimLoyaltypoints ()
	{
		return claimLoyaltypoints;
	}

	public void setClaimLoyaltypoints (String claimLoyaltypoints)
	{
		this.claimLoyaltypoints = claimLoyaltypoints;
	}

	public String getDealDescription ()
	{
		return dealDescription;
	}

	public void setDealDescription (String dealDescription)
	{
		this.dealDescription = dealDescription;
	}

	public String getClaimCoupons ()
	{
		return claimCoupons;
	}

	public void setClaimCoupons (String claimCoupons)
	{
		this.claimCoupons = claimCoupons;
	}

	public String getPriority ()
	{
		return priority;
	}

	public void setPriority (String priority)
	{
		this.priority = priority;
	}

	public String getDealStartDate ()
	{
		return dealStartDate;
	}

	public void setDealStartDate (String dealStartDate)
	{
		this.dealStartDate = dealStartDate;
	}

	public String getDealCategory ()
	{
		return dealCategory;
	}

	public void setDealCategory (String dealCategory)
	{
		this.dealCategory = dealCategory;
	}

	public String getStoreLocation () {
		return storeLocation;
	}

	public void setStoreLocation (String storeLocation) {
		this.storeLocation = storeLocation;
	}

	public String getClaimgiftvouchers ()
	{
		return claimgiftvouchers;
	}

	public void setClaimgiftvouchers (String claimgiftvouchers)
	{
		this.claimgiftvouchers = claimgiftvouchers;
	}

	public String getDealStatus ()
	{
		return dealStatus;
	}

	public void setDealStatus (String dealStatus)
	{
		this.dealStatus = dealStatus;
	}

	public String getDealEndDate ()
	{
		return dealEndDate;
	}

	public void setDealEndDate (String dealEndDate)
	{
		this.dealEndDate = dealEndDate;
	}

	/**
	 * Lists every field except deal_image; rangeList appears as its default array text (type and
	 * hash), not its entries.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [startDate = "+startDate+", dealSkus = "+dealSkus+", dealName = "+dealName+", dealProducts = "+dealProducts+", sellSkuids = "+sellSkuids+", rangeList = "+rangeList+", sellProducts = "+sellProducts+", endDate = "+endDate+", dealID = "+dealID+", claimLoyaltypoints = "+claimLoyaltypoints+", dealDescription = "+dealDescription+", claimCoupons = "+claimCoupons+", priority = "+priority+", dealStartDate = "+dealStartDate+", dealCategory = "+dealCategory+", storeLocation = "+storeLocation+", claimgiftvouchers = "+claimgiftvouchers+", dealStatus = "+dealStatus+", dealEndDate = "+dealEndDate+"]";
	}
}
