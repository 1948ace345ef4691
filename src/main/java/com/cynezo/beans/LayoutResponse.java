/*
 * Holds a layout lookup response made of a ResponseHeader, the available level names, a Layout,
 * outlet entries, a store code, a location id and a record count, each passed through plain
 * accessors. storeDetails is a raw List, so its element type is not checked at compile time and
 * readers must cast the elements they get.
 */
package com.cynezo.beans;

import java.util.List;

public class LayoutResponse {
	private ResponseHeader responseHeader;
	private List<String> availableLevels;
	private Layout layoutDetails;
	private List storeDetails;
	private String storeCode;
	private String locationId;
	/**
	 * Set separately and never derived from the size of outlets or storeDetails.
	 */
	private int totalRecords;

	private List<OutletInfo> outlets ;

	public List<OutletInfo> getOutlets() {
		return outlets;
	}

	public void setOutlets(List<OutletInfo> outlets) {
		this.outlets = outlets;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}

	public List<String> getAvailableLevels() {
		return availableLevels;
	}

	public void setAvailableLevels(List<String> availableLevels) {
		this.availableLevels = availableLevels;
	}

	public Layout getLayoutDetails() {
		return layoutDetails;
	}

	public void setLayoutDetails(Layout layoutDetails) {
		this.layoutDetails = layoutDetails;
	}

	public void setResponseHeader(ResponseHeader responseHeader) {
		this.responseHeader = responseHeader;
	}

	public ResponseHeader getResponseHeader() {
		return responseHeader;
	}

	public List getStoreDetails() {
		return storeDetails;
	}
	public void setStoreDetails(List storeDetails) {
		this.storeDetails = storeDetails;
	}
	public String getStoreCode() {
		return storeCode;
	}
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
	public String getLocationId() {
		return locationId;
	}
	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
	
}
