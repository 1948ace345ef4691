/*
 * Carries one settings reply as a mutable bean: a response header, a list of product discount
 * reasons, and arrays of outlet and tax details, each stored and returned by reference through
 * plain getters and setters.
 */
package com.cynezo.beans;

import java.util.List;

public class AppSettingsResponse
{
	private List<ProductDiscountReason> productDiscountReasons;
	private ResponseHeader responseHeader;

	private OutletDetails[] outletDetails;

	private TaxDetails[] taxDetails;

	public List<ProductDiscountReason> getProductDiscountReasons()
	{
		return productDiscountReasons;
	}

	public void setProductDiscountReasons(List<ProductDiscountReason> productDiscountReasons)
	{
		this.productDiscountReasons = productDiscountReasons;
	}

	public ResponseHeader getResponseHeader ()
	{
		return responseHeader;
	}

	public void setResponseHeader (ResponseHeader responseHeader)
	{
		this.responseHeader = responseHeader;
	}

	public OutletDetails[] getOutletDetails ()
	{
		return outletDetails;
	}

	public void setOutletDetails (OutletDetails[] outletDetails)
	{
		this.outletDetails = outletDetails;
	}

	public TaxDetails[] getTaxDetails()
	{
		return taxDetails;
	}

	public void setTaxDetails(TaxDetails[] taxDetails)
	{
		this.taxDetails = taxDetails;
	}

	/**
	 * Prints the header and both arrays but not the discount reasons; the arrays are concatenated
	 * directly, so they show as their default type-and-hash text rather than their elements.
	 */
	@Override
	public String toString() {
		return "ClassPojo [responseHeader = " + responseHeader + ", outletDetails = "
				+ outletDetails + ", taxDetails = " + taxDetails + "]";
	}
}
